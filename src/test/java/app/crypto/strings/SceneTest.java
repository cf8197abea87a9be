/*
 * Base for both test classes: each instance owns a fresh stub client published through Static, so
 * the plug-in's look-ups read it. Helpers add NPCs, items and objects, move the player, boot,
 * tick, post events, change config and read back the recorded requests. The helpers that go
 * through injector need boot to have run first.
 */
package app.crypto.strings;

import com.google.inject.Injector;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskLoop;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.Launcher;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

/** A scene in the boss room, the player on the route's end tile at tick 10; the plug-in boots as the launcher does. */
abstract class SceneTest
{
    static final WorldPoint END = Launcher.room(57, 57);

    final Client client = new Client();
    Injector injector;

    SceneTest()
    {
        client.getLocalPlayer().setWorldLocation(END);
        client.setTickCount(10);
        // Set in the constructor, so helpers used without booting, as in RulesTest, read this
        // client too.
        Static.setClient(client);
    }

    /** The boss carries the name that its hidden string reads at run time. */
    NPC boss()
    {
        return npc(2215, "");
    }

    NPC npc(int id, String name)
    {
        // All NPCs share tile (54, 50).
        NPC npc = new NPC(id, name, Launcher.room(54, 50));
        client.getNpcs().add(npc);
        return npc;
    }

    void item(int id, String name, String... actions)
    {
        client.getItems().add(new Item(id, name, actions));
    }

    void object(int id, String name)
    {
        // Every object stands on (59, 50), the tile that the cannon base is set up from.
        client.getObjects().add(new TileObject(id, name, Launcher.room(59, 50)));
    }

    void stand(int x, int y)
    {
        client.getLocalPlayer().setWorldLocation(Launcher.room(x, y));
    }

    void boot() throws Exception
    {
        injector = Launcher.boot(client);
    }

    void tick(int times)
    {
        for (int i = 0; i < times; i++)
        {
            Launcher.tick(injector);
        }
    }

    void post(Object event)
    {
        // Events go through the bus, so only subscribers registered at boot receive them, and
        // after a stop the plug-in's listeners miss them.
        injector.getInstance(EventBus.class).post(event);
    }

    void config(String key, boolean value)
    {
        // Written under the squirebandos group that SquireBandosConfig reads.
        injector.getInstance(ConfigManager.class).setConfiguration("squirebandos", key, value);
    }

    <T extends Task> T task(Class<T> type)
    {
        // The loop's first task of the type; throws NoSuchElementException when the loop is
        // stopped or lacks it.
        return type.cast(injector.getInstance(TaskLoop.class).getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    long count(String action)
    {
        return client.getActions().stream().filter(action::equals).count();
    }

    String last()
    {
        // Throws when nothing has been recorded yet.
        return client.getActions().get(client.getActions().size() - 1);
    }
}
