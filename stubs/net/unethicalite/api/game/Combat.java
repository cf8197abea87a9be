// Stand-in for the scripting API: health from the hitpoints level and its boost, and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat
{
    private Combat()
    {
    }

    public static int getCurrentHealth()
    {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth()
    {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    public static int getSpecEnergy()
    {
        return Static.getClient().getSpecEnergy();
    }

    public static boolean isSpecEnabled()
    {
        return Static.getClient().isSpecEnabled();
    }

    /**
     * Flips the flag at once and records it; the real API clicks the orb.
     */
    public static void toggleSpec()
    {
        Client client = Static.getClient();
        client.setSpecEnabled(!client.isSpecEnabled());
        client.record("toggleSpec", client.isSpecEnabled());
    }
}
