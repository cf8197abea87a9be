/*
 * Boots the plug-in on a stub client through the launcher, advances game ticks and checks the
 * ordered lines of requests that the client recorded, one test for each task or listener. Each
 * test builds its scene with SceneTest helpers before boot, then changes the scene between ticks
 * to steer which task acts next.
 */
package app.crypto.strings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.client.plugins.fw.TaskLoop;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.Launcher;

import org.junit.jupiter.api.Test;

/** Each task and subscriber at work, through the plug-in as the launcher boots it. */
class JobsTest extends SceneTest
{
    @Test
    void startCreatesTheTwelveTasksAndActsOnATick() throws Exception
    {
        // A ready-made scene, unlike the other tests, which start from SceneTest's own client; it
        // is kept to read its actions afterwards.
        Client scene = Launcher.sampleScene();
        injector = Launcher.boot(scene);
        // Counts distinct classes, so twelve means that every class in the plug-in's list was
        // built and handed to the loop.
        assertEquals(12, injector.getInstance(TaskLoop.class).getTasks().stream().map(Object::getClass).distinct().count());
        tick(1);
        // On the first tick run is turned on and the boss, NPC 2215, is the one NPC acted on.
        assertEquals(List.of("toggleRun -> true", "npc 2215 -> "), scene.getActions());
    }

    @Test
    void teleportsOutAsConfiguredThenStopsOutsideTheRegion() throws Exception
    {
        boss();
        // With the cannon, object 7, present and pickupCannon on by default, the first exit step
        // acts on the cannon.
        object(7, "Cannon");
        object(409, null);
        boot();
        tick(1);
        assertEquals("object 7 -> null", last());
        // The stub client only records requests, so the test removes the cannon itself; with it
        // gone the next step is the house teleport spell.
        client.getObjects().removeIf(object -> object.getId() == 7);
        tick(1);
        assertEquals("cast -> TELEPORT_TO_HOUSE", last());
        // With pickupCannon off and altarTeleport on, object 409 is used in place of the cannon.
        config("pickupCannon", false);
        config("altarTeleport", true);
        tick(1);
        assertEquals("object 409 -> null", last());
        client.getObjects().removeIf(object -> object.getId() == 409);
        tick(1);
        assertEquals("cast -> TELEPORT_TO_HOUSE", last());

        // Leaving the boss region stops the plug-in: the loop's task list empties and an NPC spawn
        // no longer changes the tracked target.
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3200, 3200, 0));
        tick(1);
        assertTrue(injector.getInstance(TaskLoop.class).getTasks().isEmpty());
        NPC before = injector.getInstance(PlayerState.class).getTarget().getNpc();
        post(new NpcSpawned(npc(2215, "")));
        assertSame(before, injector.getInstance(PlayerState.class).getTarget().getNpc());
        // Four requests in all, cannon, teleport, object 409 and teleport, so nothing was recorded
        // after the stop.
        assertEquals(4, client.getActions().size());
    }

    @Test
    void placesTheCannonBaseOnTheStartTileAndWaitsForTheReload() throws Exception
    {
        item(6, "Cannon base", "Set-up");
        stand(50, 50);
        boot();
        tick(1);
        // Away from tile (59, 50) the first request is the walk there, not the set-up.
        assertEquals(List.of("walkTo -> " + Launcher.room(59, 50)), client.getActions());
        stand(59, 50);
        tick(1);
        assertEquals("item 6 -> null", last());
        // After placing, the task's next action waits 2000 ticks from the current count.
        assertEquals(client.getTickCount() + 2000, task(CannonPlaceTask.class).getNextActionTick());
        object(7, "Cannon");
        // The cannon now stands and the inventory holds no base, only coins.
        client.getItems().clear();
        item(995, "Coins");
        client.getLocalPlayer().setMoving(true);
        tick(4);
        // Over four ticks END is walked to twice and the base is used only that one time.
        assertEquals(2, count("walkTo -> " + END));
        assertEquals(1, count("item 6 -> null"));
    }

    @Test
    void attacksTheBossFromARouteTileUnlessBusy() throws Exception
    {
        NPC boss = boss();
        item(995, "Coins");
        // While the player already interacts with the boss, the first tick doesn't attack it.
        client.getLocalPlayer().setInteracting(boss);
        boot();
        tick(1);
        client.getLocalPlayer().setInteracting(null);
        // Off the route at (50, 50) there is still no attack; on route tile (57, 56) the attack
        // follows.
        stand(50, 50);
        tick(1);
        assertEquals(0, count("npc 2215 -> "));
        stand(57, 56);
        tick(1);
        // The whole list shows that only the run toggle came before the single attack.
        assertEquals(List.of("toggleRun -> true", "npc 2215 -> "), client.getActions());
    }

    @Test
    void walksTheRoute() throws Exception
    {
        NPC boss = boss();
        object(7, "Cannon");
        item(995, "Coins");
        client.getLocalPlayer().setInteracting(boss);
        stand(51, 54);
        boot();
        tick(1);
        // From route tile (51, 54) the next point, (55, 48), is sent as a destination.
        assertEquals("setDestination -> " + Launcher.room(55, 48), last());
        stand(49, 39);
        tick(2);
        // On the flagged tile (49, 39) the cannon is acted on instead of walking on.
        assertEquals("object 7 -> 0", last());
        stand(50, 50);
        tick(2);
        // From (50, 50) the destination becomes (51, 48).
        assertEquals("setDestination -> " + Launcher.room(51, 48), last());
    }

    @Test
    void eatsFoodWhenHealthIsLow() throws Exception
    {
        object(7, "Cannon");
        item(385, "", "Eat");
        npc(2218, "Sergeant Grimspike").setDead(true); // keeps bones to peaches from holding the loop
        boot();
        tick(1);
        // At full hitpoints, 99 of 99 by default, no food is eaten.
        assertEquals(0, count("item 385 -> "));
        client.setSkill(Skill.HITPOINTS, 99, 50);
        tick(1);
        // At 50 of 99 exactly one item 385 is eaten.
        assertEquals(1, count("item 385 -> "));
    }

    @Test
    void drinksAStaminaDoseOnlyWhenRunEnergyIsLow() throws Exception
    {
        boss();
        object(7, "Cannon");
        item(12625, "Stamina potion(4)", "Drink");
        stand(50, 50);
        boot();
        // run is called directly, outside the loop, so its result and its exception reach the
        // test.
        DrinkStaminaTask stamina = task(DrinkStaminaTask.class);
        tick(1);
        // Full run energy, 100 by default, gives no drink.
        assertFalse(stamina.run());
        client.setRunEnergy(20);
        client.setStaminaBoosted(true);
        // Low energy while already stamina-boosted still gives no drink.
        assertFalse(stamina.run());
        client.setStaminaBoosted(false);
        // the hidden name prefix is null at run time, so the look-up of the dose fails here
        assertThrows(NullPointerException.class, stamina::run);
    }

    @Test
    void castsBonesToPeachesByTabletElseBySpell() throws Exception
    {
        item(526, "");
        // The tablet, item 8015, is used before the spell.
        item(8015, "Bones to peaches", "Break");
        boot();
        tick(1);
        assertEquals(1, count("item 8015 -> "));
        client.getItems().removeIf(item -> item.getId() == 8015);
        // With the tablet gone, no cast comes within four ticks and one comes on the fifth, while
        // the tablet is not used again.
        tick(4);
        assertEquals(0, count("cast -> BONES_TO_PEACHES"));
        tick(1);
        assertEquals(1, count("cast -> BONES_TO_PEACHES"));
        assertEquals(1, count("item 8015 -> "));
    }

    @Test
    void looksForLootUntilTheHiddenNameStopsIt() throws Exception
    {
        item(995, "Coins");
        boot();
        LootItemsTask loot = task(LootItemsTask.class);
        client.getGroundItems().add(new TileItem(995, "Coins", Launcher.room(56, 56), true));
        // Coins rank 0 in the table, so a pile of them on the ground leaves the task returning
        // false.
        assertFalse(loot.run());
        client.getGroundItems().add(new TileItem(11832, "", Launcher.room(56, 56), false));
        // listed loot reaches the look-up by a hidden name, which is null at run time
        assertThrows(NullPointerException.class, loot::run);
    }

    @Test
    void eatsPeachesOnceEveryFourTicks() throws Exception
    {
        item(6883, "Peach", "Eat");
        client.setSkill(Skill.HITPOINTS, 99, 91);
        boot();
        tick(1);
        // At 91 of 99 hitpoints a peach is the first request.
        assertEquals("item 6883 -> ", client.getActions().get(0));
        tick(3);
        assertEquals(1, count("item 6883 -> "));
        tick(1);
        // None in the next three ticks and one on the fourth, four ticks after the first.
        assertEquals(2, count("item 6883 -> "));
    }

    @Test
    void drinksARangingPotionUnlessBoosted() throws Exception
    {
        item(2444, "Ranging potion(4)", "Drink");
        client.setSkill(Skill.RANGED, 99, 105);
        boot();
        tick(1);
        // Ranged boosted to 105 over a real 99 leads to one drink.
        assertEquals(List.of("item 2444 -> null"), client.getActions());
        client.setSkill(Skill.RANGED, 99, 106);
        tick(1);
        // At 106 no second drink is recorded, so the boost threshold lies between 105 and 106.
        assertEquals(1, client.getActions().size());
    }

    @Test
    void killsMinionsInOrderAndUsesTheBlowpipeWhenSet() throws Exception
    {
        item(995, "Coins");
        npc(2218, "Sergeant Grimspike");
        NPC strongstack = npc(2216, "Sergeant Strongstack");
        NPC steelwill = npc(2217, "Sergeant Steelwill");
        // With ranged boosted to 110 no ranging potion request comes between the attacks.
        client.setSkill(Skill.RANGED, 99, 110);
        boot();
        tick(1);
        // Minion 2217 is attacked first, then 2216 once 2217 is dead, then 2218, three ticks
        // apart.
        assertEquals("npc 2217 -> ", last());
        steelwill.setDead(true);
        tick(3);
        assertEquals("npc 2216 -> ", last());
        strongstack.setDead(true);
        tick(3);
        assertEquals("npc 2218 -> ", last());
        // Turning useBlowpipe on with item 12926 held switches the next request to using that
        // item.
        config("useBlowpipe", true);
        item(12926, "");
        tick(3);
        assertEquals("item 12926 -> null", last());
    }

    @Test
    void movesToTheStartTileWhenTheBossIsIdle() throws Exception
    {
        boss().setAnimation(NpcActivity.IDLE);
        item(995, "Coins");
        client.setSkill(Skill.RANGED, 99, 110);
        stand(50, 50);
        boot();
        tick(1);
        // With the boss idle the player walks to END.
        assertEquals(List.of("walkTo -> " + END), client.getActions());
        client.getLocalPlayer().setMoving(true);
        tick(1);
        // Once the player is moving no second walk is requested.
        assertEquals(1, client.getActions().size());
    }

    @Test
    void tracksTheBossBySpawnAndByNearestLookUp() throws Exception
    {
        NPC boss = boss();
        NPC strongstack = npc(2216, "Sergeant Strongstack");
        boot();
        PlayerState state = injector.getInstance(PlayerState.class);
        // hasNearbyDeadMinion reads the minion's dead flag at the time of the call.
        assertFalse(state.hasNearbyDeadMinion());
        strongstack.setDead(true);
        assertTrue(state.hasNearbyDeadMinion());
        tick(1);
        // After one tick the target is the boss found by look-up.
        assertSame(boss, state.getTarget().getNpc());
        NPC respawned = new NPC(2215, "", END);
        // A new boss spawn replaces the target, and a minion spawn after it does not.
        post(new NpcSpawned(respawned));
        post(new NpcSpawned(new NPC(2217, "Sergeant Steelwill", END)));
        assertSame(respawned, state.getTarget().getNpc());
    }

    @Test
    void schedulesTheMinionsProtectionPrayers() throws Exception
    {
        NPC steelwill = npc(2217, "Sergeant Steelwill");
        boot();
        PrayerTracker prayers = injector.getInstance(PrayerTracker.class);
        post(new ProjectileSpawned(new Projectile(1206)));
        client.setTickCount(11);
        steelwill.setAnimation(7071);
        // A missile projectile at tick 10 and the magic minion's attack animation at tick 11 are
        // scheduled apart.
        post(new AnimationChanged(steelwill));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, prayers.getPrayer(4, false));
        // getPrayer(4, false) gives the missile prayer and getPrayer(5, false) the magic one.
        assertEquals(Prayer.PROTECT_FROM_MAGIC, prayers.getPrayer(5, false));
    }
}
