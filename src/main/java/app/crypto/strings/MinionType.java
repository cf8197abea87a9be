/*
 * Maps each of three minion NPC ids to the protection prayer against it, its attack animation and
 * its projectile id, and finds the minion behind an NPC or a projectile by a linear search over
 * the constants in declaration order.
 */
package app.crypto.strings;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

public enum MinionType
{
    /**
     * With a projectile id of -1, fromProjectile finds this constant only for a projectile whose
     * own id is -1.
     */
    STRONGSACK(2216, Prayer.PROTECT_FROM_MELEE, 6154, -1),
    STEELWILL(2217, Prayer.PROTECT_FROM_MAGIC, 7071, 1203),
    GRIMSPIKE(2218, Prayer.PROTECT_FROM_MISSILES, 7073, 1206);

    private final int id;
    private final Prayer prayer;
    private final int attackAnimation;
    /**
     * Has no getter and is read only by fromProjectile.
     */
    private final int projectileId;

    MinionType(int id, Prayer prayer, int attackAnimation, int projectileId)
    {
        this.id = id;
        this.prayer = prayer;
        this.attackAnimation = attackAnimation;
        this.projectileId = projectileId;
    }

    public int getId()
    {
        return id;
    }

    public Prayer getPrayer()
    {
        return prayer;
    }

    public int getAttackAnimation()
    {
        return attackAnimation;
    }

    public static MinionType fromNpc(NPC npc)
    {
        for (MinionType type : values())
        {
            if (type.id == npc.getId())
            {
                return type;
            }
        }
        // Any NPC id outside the three, the boss's 2215 among them, gives null rather than an
        // exception, so callers must check for it.
        return null;
    }

    public static MinionType fromProjectile(Projectile projectile)
    {
        for (MinionType type : values())
        {
            if (type.projectileId == projectile.getId())
            {
                return type;
            }
        }
        return null;
    }
}
