// Stand-in for the client API: the prayers that the plug-in names.
package net.runelite.api;

public enum Prayer
{
    PROTECT_ITEM,
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE
}
