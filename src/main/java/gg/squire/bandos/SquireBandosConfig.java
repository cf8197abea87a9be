/*
 * Four on/off settings under the squirebandos group that choose how the plug-in leaves the boss
 * room and how it fights and loots; each default body gives the value used until the user changes
 * it.
 */
package gg.squire.bandos;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The group name must match the one that SceneTest.config writes under, or the tests' changes
 * would not reach these settings.
 */
@ConfigGroup("squirebandos")
public interface SquireBandosConfig extends Config
{
    @ConfigItem(keyName = "pickupCannon", name = "Pick up cannon", description = "Leave by picking up the cannon while in the boss room")
    default boolean pickupCannon()
    {
        return true;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Altar teleport", description = "Leave through the altar, else by the teleport item or spell")
    default boolean altarTeleport()
    {
        return false;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Use the blowpipe and the special attack on the minions")
    default boolean useBlowpipe()
    {
        return false;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Turn run off while looting")
    default boolean turnOffRun()
    {
        return false;
    }
}
