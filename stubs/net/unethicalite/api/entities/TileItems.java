// Stand-in for the scripting API: look-ups of the items on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems
{
    private TileItems()
    {
    }

    public static TileItem getNearest(Predicate<TileItem> filter)
    {
        return Players.nearest(Static.getClient().getGroundItems(), filter);
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter)
    {
        return Static.getClient().getGroundItems().stream().filter(filter).collect(Collectors.toList());
    }
}
