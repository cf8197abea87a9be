// Stand-in for the scripting API: look-ups of the client's game objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
    private TileObjects()
    {
    }

    /**
     * Private in this stub, where the scripting API makes the filter look-up public.
     */
    private static TileObject getNearest(Predicate<TileObject> filter)
    {
        return Players.nearest(Static.getClient().getObjects(), filter);
    }

    public static TileObject getNearest(int... ids)
    {
        return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getNearest(String... names)
    {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }
}
