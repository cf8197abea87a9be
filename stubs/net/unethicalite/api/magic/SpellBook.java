// Stand-in for the scripting API: the spells that the plug-in casts, with the magic level each needs.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class SpellBook
{
    private SpellBook()
    {
    }

    public enum Standard
    {
        TELEPORT_TO_HOUSE(40),
        BONES_TO_PEACHES(60);

        private final int level;

        Standard(int level)
        {
            this.level = level;
        }

        public boolean canCast()
        {
            return Skills.getBoostedLevel(Skill.MAGIC) >= level;
        }
    }
}
