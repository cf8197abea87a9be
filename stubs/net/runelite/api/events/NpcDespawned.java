// Stand-in for the client API: the event posted when an NPC went away.
package net.runelite.api.events;

import net.runelite.api.NPC;

public record NpcDespawned(NPC npc)
{
    public NPC getNpc() { return npc; }
}
