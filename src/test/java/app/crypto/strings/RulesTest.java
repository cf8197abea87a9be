/*
 * Unit tests of the helpers that the tasks rely on: tick timer, patrol route, room bounds, prayer
 * schedule, loot ranking and minion look-up. Most build the helper directly on SceneTest's client
 * without booting; the cannon test boots the plug-in and ticks it.
 */
package app.crypto.strings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.Launcher;
import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.Test;

/** The rules that the tasks rest on. */
class RulesTest extends SceneTest
{
    @Test
    void tickTimerTimesOutFourTicksAfterEitherMarkAndSettlesFourTicksAfterAStop()
    {
        TickTimer timer = new TickTimer();
        // The scene starts at tick 10: after the start mark it times out at 14 and not before, and
        // isSettled is true at 10, false at 11 and true again at 14.
        timer.markStartTick();
        assertFalse(timer.isTimedOut());
        assertTrue(timer.isSettled());
        client.setTickCount(11);
        assertFalse(timer.isSettled());
        client.setTickCount(14);
        assertTrue(timer.isTimedOut());
        assertTrue(timer.isSettled());
        // A stop mark at 14 moves the time-out to 18 and keeps isSettled false until then.
        timer.markStopTick();
        client.setTickCount(17);
        assertFalse(timer.isTimedOut());
        assertFalse(timer.isSettled());
        client.setTickCount(18);
        assertTrue(timer.isTimedOut());
        assertTrue(timer.isSettled());
    }

    @Test
    void routeGoesToTheNextPointWrapsAroundAndFlagsOneTile()
    {
        PatrolRoute route = new PatrolRoute();
        RegionPoint first = new RegionPoint(51, 54, 2, PatrolRoute.REGION_ID);
        // At END, which is off the route, the first point comes back.
        assertEquals(first, route.getNextTarget());
        assertFalse(route.isFlagged());
        stand(51, 54);
        assertEquals(new RegionPoint(55, 48, 2, PatrolRoute.REGION_ID), route.getNextTarget());
        assertFalse(route.isFlagged());
        // (57, 56) is the last point, so the route wraps to the first.
        stand(57, 56);
        assertEquals(first, route.getNextTarget());
        stand(49, 39);
        assertTrue(route.isFlagged());
        stand(50, 50);
        // At (50, 50), unlike at END, there is no next point at all.
        assertNull(route.getNextTarget());
        assertFalse(route.isFlagged());
    }

    @Test
    void roomBoundsHoldOnlyInsideTheBossRegion()
    {
        PlayerState state = new PlayerState(client);
        assertTrue(state.isInMapRegion());
        // The corners (48, 39) and (60, 57) are inside; (47, 50) and (50, 58) lie just past the x
        // and y ranges.
        assertTrue(state.isInArea(Launcher.room(48, 39)));
        assertTrue(state.isInArea(Launcher.room(60, 57)));
        assertFalse(state.isInArea(Launcher.room(47, 50)));
        assertFalse(state.isInArea(Launcher.room(50, 58)));
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3200, 3200, 0));
        assertFalse(state.isInMapRegion());
        // Once the player is outside the region, even (50, 50) is not in the area.
        assertFalse(state.isInArea(Launcher.room(50, 50)));
    }

    @Test
    void prayersDefaultKeepAScheduledMissilePrayerAndIgnorePlayers()
    {
        PrayerTracker prayers = new PrayerTracker(client);
        // With nothing scheduled the default is PROTECT_ITEM, or the missile prayer when the
        // second argument is true.
        assertEquals(Prayer.PROTECT_ITEM, prayers.getPrayer(5, false));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, prayers.getPrayer(5, true));
        NPC steelwill = npc(2217, "Sergeant Steelwill");
        // An animation event whose animation matches no minion, and a player with a matching
        // animation, both schedule nothing.
        prayers.onAnimationChanged(new AnimationChanged(steelwill));
        Player player = client.getLocalPlayer();
        player.setAnimation(7071);
        prayers.onAnimationChanged(new AnimationChanged(player));
        assertEquals(Prayer.PROTECT_ITEM, prayers.getPrayer(5, false));

        // A missile projectile and then the magic minion's animation at the same tick keep the
        // missile prayer.
        prayers.onProjectileSpawned(new ProjectileSpawned(new Projectile(1206)));
        steelwill.setAnimation(7071);
        prayers.onAnimationChanged(new AnimationChanged(steelwill));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, prayers.getPrayer(5, false));
        client.setTickCount(11);
        // At tick 11 a magic projectile and then a missile one also leave the missile prayer.
        prayers.onProjectileSpawned(new ProjectileSpawned(new Projectile(1203)));
        prayers.onProjectileSpawned(new ProjectileSpawned(new Projectile(1206)));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, prayers.getPrayer(5, false));
    }

    /** The table's hidden names read "" and null at run time; "" ranks above null. */
    @Test
    void lootRanksByTheTableDropsTheLowestAndReplacesOnlyWithBetter()
    {
        LootTargets loot = new LootTargets(new PriorityItemFinder());
        // Both items share a name and rank; the one at (56, 56), nearer the player at END, wins
        // the tie.
        ground("", 50, 50);
        TileItem best = ground("", 56, 56);
        TileItem lower = ground(null, 57, 57);
        TileItem coins = ground("Coins", 57, 57);
        assertSame(best, loot.findBestLoot().orElseThrow());
        assertEquals(0, loot.getPriority(coins));
        assertTrue(loot.getPriority(best) > loot.getPriority(lower));

        // A held item of the same name as the best loot ranks equal, and equal rank is not worth
        // replacing.
        item(385, "");
        assertEquals(Optional.empty(), loot.findLootForFullInventory());
        item(995, "Coins");
        // Coins are unlisted and skipped, so the null-named item 526 is the lowest listed item
        // held, and the best loot outranks it.
        item(526, null);
        Item drop = loot.findItemToDrop().orElseThrow();
        assertEquals(526, drop.getId());
        assertSame(best, loot.findLootForFullInventory().orElseThrow());
        assertTrue(loot.isWorthReplacing(drop, best));
        assertFalse(loot.isWorthReplacing(drop, lower));
        // A held item that outranks the loot is not replaced either.
        assertFalse(loot.isWorthReplacing(new Item(385, ""), lower));
    }

    @Test
    void minionsAreFoundByNpcAndProjectileIds()
    {
        assertEquals(MinionType.STRONGSACK, MinionType.fromNpc(new NPC(2216, "", END)));
        // 2215 is the boss, not a minion, so it gives null.
        assertNull(MinionType.fromNpc(new NPC(2215, "", END)));
        assertEquals(MinionType.STEELWILL, MinionType.fromProjectile(new Projectile(1203)));
        assertNull(MinionType.fromProjectile(new Projectile(1)));
    }

    @Test
    void cannonIsPickedUpOnlyOnceTheReloadAndWarmUpTicksHavePassed() throws Exception
    {
        item(6, "Cannon base", "Set-up");
        stand(59, 50);
        boot();
        tick(1);
        // The cannon was placed on the first tick, tick 10, so its reload runs to 2010.
        object(7, "Cannon");
        client.getItems().set(0, new Item(995, "Coins"));
        client.setTickCount(2210);
        tick(1);
        // The tick after the count is set to 2210 does not pick the cannon up; the tick after that
        // does.
        assertEquals(0, count("object 7 -> null"));
        tick(1);
        assertEquals(1, count("object 7 -> null"));
    }

    private TileItem ground(String name, int x, int y)
    {
        // Every ground item uses id 11832 and only the name differs, since the table ranks by
        // name.
        TileItem item = new TileItem(11832, name, Launcher.room(x, y), false);
        client.getGroundItems().add(item);
        return item;
    }
}
