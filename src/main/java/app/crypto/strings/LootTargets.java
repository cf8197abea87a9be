package app.crypto.strings;

import com.google.inject.Inject;

import java.util.Comparator;
import java.util.Map;
import java.util.Optional;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

/**
 * Ranks loot by the name-to-priority table; an item that is not listed ranks 0.
 */
public class LootTargets
{
    private final Map<String, Integer> priorities;

    @Inject
    public LootTargets(PriorityItemFinder finder)
    {
        this.priorities = finder.priorities;
    }

    public int getPriority(TileItem item)
    {
        return priorities.getOrDefault(item.getName(), 0);
    }

    private int getPriority(Item item)
    {
        return priorities.getOrDefault(item.getName(), 0);
    }

    /** The listed ground item with the highest priority, the nearer one on a tie. */
    public Optional<TileItem> findBestLoot()
    {
        return TileItems.getAll(item -> priorities.containsKey(item.getName())).stream()
            .max(Comparator.comparingInt((TileItem item) -> getPriority(item))
                .thenComparing(item -> item.getWorldLocation().distanceTo(Players.getLocal()), Comparator.reverseOrder()));
    }

    /** The best loot, when it outranks the lowest listed item held. */
    public Optional<TileItem> findLootForFullInventory()
    {
        return findItemToDrop().flatMap(held -> findBestLoot().filter(ground -> isWorthReplacing(held, ground)));
    }

    /** The held listed item with the lowest priority. */
    public Optional<Item> findItemToDrop()
    {
        return Inventory.getAll(item -> priorities.containsKey(item.getName())).stream()
            .min(Comparator.comparingInt(this::getPriority));
    }

    public boolean isWorthReplacing(Item held, TileItem ground)
    {
        return getPriority(ground) > getPriority(held);
    }
}
