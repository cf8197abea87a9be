/*
 * Plug-in entry point: on start it builds the twelve tasks through Guice, registers the two state
 * listeners and each task whose TaskDesc asks for it on the event bus, then hands the tasks to the
 * task loop. On shut-down it stops the loop and unregisters everything it registered. The
 * subscribers list is the shared record that lets forceStop undo what startUp added.
 */
package gg.squire.bandos;

import app.crypto.strings.AttackBandosTask;
import app.crypto.strings.CannonPlaceTask;
import app.crypto.strings.CastBonesToPeaches;
import app.crypto.strings.CombatState;
import app.crypto.strings.ConsumePeaches;
import app.crypto.strings.DrinkRangePotionTask;
import app.crypto.strings.DrinkStaminaTask;
import app.crypto.strings.EatFoodTask;
import app.crypto.strings.KillMinionsTask;
import app.crypto.strings.LootItemsTask;
import app.crypto.strings.MoveToStartTask;
import app.crypto.strings.PlayerState;
import app.crypto.strings.PrayerTracker;
import app.crypto.strings.TeleportOutTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.plugins.fw.TaskLoop;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(name = "Squire Bandos")
public class SquireBandos extends Plugin
{
    /**
     * Each class here must carry a TaskDesc annotation, since startUp reads it and throws a
     * NullPointerException for a class without one.
     */
    private static final List<Class<? extends Task>> TASKS = List.of(AttackBandosTask.class, CannonPlaceTask.class,
        CastBonesToPeaches.class, CombatState.class, ConsumePeaches.class, DrinkRangePotionTask.class,
        DrinkStaminaTask.class, EatFoodTask.class, KillMinionsTask.class, LootItemsTask.class, MoveToStartTask.class,
        TeleportOutTask.class);

    /**
     * Filled by startUp and emptied by forceStop, so the next start begins with no subscribers
     * left over.
     */
    private final List<Object> subscribers = new ArrayList<>();

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Inject
    private TaskLoop taskLoop;

    /**
     * Guice provider, so an injected SquireBandosConfig reads its values through ConfigManager.
     */
    @Provides
    SquireBandosConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireBandosConfig.class);
    }

    @Override
    public void startUp()
    {
        // PlayerState and PrayerTracker are always registered; a task is registered only when its
        // TaskDesc sets register.
        subscribers.add(injector.getInstance(PlayerState.class));
        subscribers.add(injector.getInstance(PrayerTracker.class));
        List<Task> tasks = new ArrayList<>();
        for (Class<? extends Task> type : TASKS)
        {
            Task task = injector.getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                subscribers.add(task);
            }
        }
        // Registration follows the building of every instance, and the loop starts last, so tasks
        // start to run only once all listeners are on the bus.
        subscribers.forEach(eventBus::register);
        taskLoop.start(tasks);
    }

    @Override
    public void shutDown()
    {
        // Shut-down and forceStop share one path, so either leaves the loop empty and the bus
        // without this plug-in's subscribers.
        forceStop();
    }

    /** Stops every task and unregisters the plug-in's subscribers. */
    public void forceStop()
    {
        // The loop is stopped before the listeners go, so no later tick runs a task whose listener
        // is already unregistered.
        taskLoop.stop();
        subscribers.forEach(eventBus::unregister);
        subscribers.clear();
    }
}
