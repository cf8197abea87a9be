// Stand-in for the scripting API: look-ups of the client's inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
    private Inventory()
    {
    }

    public static boolean isFull()
    {
        return Static.getClient().getItems().size() >= 28;
    }

    public static List<Item> getAll(Predicate<Item> filter)
    {
        return Static.getClient().getItems().stream().filter(filter).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return Static.getClient().getItems().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names)
    {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static boolean contains(String... names)
    {
        return getFirst(names) != null;
    }
}
