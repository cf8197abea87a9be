/*
 * Picks the inventory item to use next from a name-to-priority map, choosing the lowest priority
 * number and only while the player is missing health.
 */
package app.crypto.strings;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class PriorityItemFinder
{
    public final HashMap<String, Integer> priorities;
    private static int[] intConstants;
    
    static {
        initConstants();
    }
    
    public PriorityItemFinder() {
        this.priorities = new PrayerNameMap();
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static void initConstants() {
        (PriorityItemFinder.intConstants = new int[2])[0] = " ".length();
        PriorityItemFinder.intConstants[1] = (0x55 ^ 0x51) & ~(0x52 ^ 0x56);
    }
    
    public Item findPriorityItem() {
        // The filter returns constant 0, which is 1, for a listed item while health is missing,
        // and otherwise constant 1, which is 0. With priorities A→1 and B→3 and both held, A is
        // returned; at full health, or with no listed item, the result is null.
        return Inventory.getAll(item -> (this.priorities.containsKey(item.getName()) && isPositive(Combat.getMissingHealth())) ? (PriorityItemFinder.intConstants[0] != 0) : (PriorityItemFinder.intConstants[1] != 0)).stream().min(Comparator.comparingInt(item -> this.priorities.get(item.getName()))).orElse(null);
    }
}
