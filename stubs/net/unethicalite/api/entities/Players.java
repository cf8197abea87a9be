// Stand-in for the scripting API: the players in the world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
    private Players()
    {
    }

    public static Player getLocal()
    {
        return Static.getClient().getLocalPlayer();
    }

    /** The entity that passes the filter nearest to the local player, or null; the first on a tie. */
    static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter)
    {
        Player local = getLocal();
        return entities.stream().filter(filter)
            .min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(local))).orElse(null);
    }
}
