// Stand-in for the game client's start: boots the plug-in the way the client does and posts game ticks; the scene is a sample.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import app.crypto.strings.PatrolRoute;

import gg.squire.bandos.SquireBandos;
import gg.squire.client.plugins.fw.TaskLoop;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.client.Static;

public final class Launcher
{
    private Launcher()
    {
    }

    /** Binds the client, the event bus, the config and the plug-in, starts it, then lets the task loop hear ticks. */
    public static Injector boot(Client client) throws Exception
    {
        Static.setClient(client);
        SquireBandos plugin = new SquireBandos();
        Injector injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(new EventBus());
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.bind(SquireBandos.class).toInstance(plugin);
        }, plugin);
        plugin.startUp();
        injector.getInstance(EventBus.class).register(injector.getInstance(TaskLoop.class));
        return injector;
    }

    /** Advances the client's tick count and posts the game tick. */
    public static void tick(Injector injector)
    {
        Client client = injector.getInstance(Client.class);
        client.setTickCount(client.getTickCount() + 1);
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    /** A tile of the boss room, region 11347 on plane 2, by its region x and y. */
    public static WorldPoint room(int x, int y)
    {
        return new RegionPoint(x, y, 2, PatrolRoute.REGION_ID).toWorld();
    }

    /**
     * The player on the route's end tile, the boss alive, a cannon base object and a few items. Names the plug-in
     * matches are hidden strings that read "" at run time, so the boss and the food carry that name.
     */
    public static Client sampleScene()
    {
        Client client = new Client();
        client.getLocalPlayer().setWorldLocation(room(57, 57));
        client.getNpcs().add(new NPC(2215, "", room(54, 50)));
        client.getObjects().add(new TileObject(7, "Cannon base", room(59, 50)));
        client.getItems().add(new Item(385, "", "Eat"));
        client.getItems().add(new Item(8015, "Bones to peaches", "Break"));
        client.getItems().add(new Item(8013, "Teleport to house", "Break"));
        return client;
    }

    public static void main(String[] args) throws Exception
    {
        Injector injector = boot(sampleScene());
        for (int i = 0; i < 12; i++)
        {
            tick(injector);
        }
    }
}
