// Stand-in for the client API: the event posted when an NPC appeared.
package net.runelite.api.events;

import net.runelite.api.NPC;

public record NpcSpawned(NPC npc)
{
    public NPC getNpc() { return npc; }
}
