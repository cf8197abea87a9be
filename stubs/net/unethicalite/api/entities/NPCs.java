// Stand-in for the scripting API: look-ups of the client's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
    private NPCs()
    {
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return Players.nearest(Static.getClient().getNpcs(), filter);
    }

    public static NPC getNearest(int... ids)
    {
        return getNearest(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
