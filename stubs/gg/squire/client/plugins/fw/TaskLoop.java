// Stand-in for the client's task framework: the loop a plug-in hands its tasks to; the host registers it on the event bus.
package gg.squire.client.plugins.fw;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.client.Static;

@Singleton
public class TaskLoop
{
    private List<Task> tasks = List.of();
    private int heldUntilTick = Integer.MIN_VALUE;

    /** Runs the tasks from the next tick on, by descending priority. */
    public void start(List<? extends Task> given)
    {
        List<Task> sorted = new ArrayList<>(given);
        sorted.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        tasks = List.copyOf(sorted);
    }

    public void stop()
    {
        tasks = List.of();
    }

    public List<Task> getTasks()
    {
        return tasks;
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        int now = Static.getClient().getTickCount();
        if (now <= heldUntilTick)
        {
            return;
        }
        List<Task> pass = tasks;
        for (Task task : pass)
        {
            boolean acted;
            try
            {
                acted = task.run();
            }
            catch (RuntimeException e)
            {
                System.out.println("tick " + now + ": " + desc(task).name() + " failed: " + e);
                continue;
            }
            finally
            {
                heldUntilTick = Math.max(heldUntilTick, now + task.takeSleepTicks());
            }
            if (tasks != pass || acted && desc(task).blocking())
            {
                return;
            }
        }
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
