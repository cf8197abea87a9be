// Stand-in for the client API: the skills that the plug-in reads.
package net.runelite.api;

public enum Skill
{
    HITPOINTS,
    RANGED,
    MAGIC
}
