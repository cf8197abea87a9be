// Stand-in for the client API: an inventory item.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions)
    {
        this.id = id;
        this.name = name;
        this.actions = List.of(actions);
    }

    public int getId() { return id; }
    public String getName() { return name; }

    public boolean hasAction(Predicate<String> filter)
    {
        return actions.stream().anyMatch(filter);
    }

    /**
     * Only records the item id and action on the client; the real item sends the click to the
     * game.
     */
    public void interact(String action)
    {
        Static.getClient().record("item " + id, action);
    }
}
