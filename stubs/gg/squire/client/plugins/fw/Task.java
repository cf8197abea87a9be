// Stand-in for the client's task framework: one step that the loop runs on each game tick.
package gg.squire.client.plugins.fw;

public abstract class Task
{
    private int sleepTicks;

    /** Returns whether the task acted. */
    public abstract boolean run();

    /** Holds the whole loop for the next ticks. */
    protected void sleep(int ticks)
    {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    int takeSleepTicks()
    {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
