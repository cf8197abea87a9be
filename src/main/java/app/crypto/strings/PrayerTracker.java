/*
 * Listens to projectile and NPC animation events, recognizes attacks through MinionType, and
 * records the attacker's prayer for the tick five ticks ahead. getPrayer reads the prayer for the
 * current tick plus an offset, with a fallback when nothing was recorded.
 */
package app.crypto.strings;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker {
    private final Client client;
    /**
     * Keyed by absolute tick count; it holds one prayer per tick.
     */
    private final Map<Integer, Prayer> pendingPrayers = new HashMap<>();
    private static int[] delayTicks;

    static {
        initDelayTicks();
    }

    @Inject
    public PrayerTracker(Client client) {
        this.client = client;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * At tick 100 with delay 5 the entry lands on 105; an existing Protect from Missiles entry
     * there is kept, any other entry is replaced.
     */
    private void schedulePrayer(int delay, Prayer prayer) {
        int tick = client.getTickCount() + delay;
        if (pendingPrayers.containsKey(tick)
                && isSameObject(pendingPrayers.get(tick), Prayer.PROTECT_FROM_MISSILES)) {
            // a missile prayer already scheduled for this tick is not overwritten
            return;
        }
        pendingPrayers.put(client.getTickCount() + delay, prayer);
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static void initDelayTicks() {
        delayTicks = new int[1];
        // 0x3E ^ 0x3B = 5 ticks.
        delayTicks[0] = 0x2A ^ 0x14 ^ (1 ^ 0x3A);
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned projectile) {
        MinionType minion = MinionType.fromProjectile(projectile.getProjectile());
        if (isNull(minion)) {
            return;
        }
        schedulePrayer(delayTicks[0], minion.getPrayer());
    }

    private static boolean isSameObject(Object object1, Object object2) {
        return object1 == object2;
    }

    /**
     * With nothing scheduled, answers Protect from Missiles when rangedOccurred is true, else
     * Protect Item.
     */
    public Prayer getPrayer(int offset, boolean rangedOccurred) {
        return pendingPrayers.getOrDefault(client.getTickCount() + offset,
                rangedOccurred ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged animationChanged) {
        Actor actor = animationChanged.getActor();
        if (actor instanceof Player) {
            //not interested in player animations
            return;
        }
        // Any actor that is not a Player is cast to NPC; a null result means an unrecognized NPC.
        MinionType minion = MinionType.fromNpc((NPC) actor);
        if (isNull(minion)) {
            //not a known minion
            return;
        }
        if (isNotEqual(actor.getAnimation(), minion.getAttackAnimation())) {
            //not the correct animation
            return;
        }
        schedulePrayer(delayTicks[0], minion.getPrayer());
    }
}
