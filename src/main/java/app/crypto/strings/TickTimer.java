/*
 * Counts game ticks since the last start and stop marks to decide when an action has gone quiet,
 * using a threshold of 4 ticks (constant 0). Callers call markStartTick and markStopTick as
 * actions begin and end, then poll isTimedOut or isSettled. Both marks begin at 0, so both checks
 * pass once the client tick count reaches 4.
 */
package app.crypto.strings;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
    private static int[] intConstants;
    
    static {
        initConstants();
    }
    
    private int currentTick() {
        return Static.getClient().getTickCount();
    }
    
    private int lastStopTick;
    private int lastStartTick;
    
    public boolean isTimedOut() {
        // Measures from whichever mark is later, so a recent start or stop each resets the
        // timeout.
        return isGreaterOrEqual(this.currentTick() - Math.max(this.lastStartTick, this.lastStopTick), TickTimer.intConstants[0]);
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    public boolean isSettled() {
        final int currentTick = this.currentTick() - this.lastStartTick;
        // Needs 4 or more ticks since the stop, and the start either marked this very tick or 4 or
        // more ticks ago. At tick 100 with a stop at 90, a start at 100 passes but a start at 98
        // fails.
        return isGreaterOrEqual(this.currentTick() - this.lastStopTick, TickTimer.intConstants[0]) && (!isNonZero(currentTick) || isGreaterOrEqual(currentTick, TickTimer.intConstants[0]));
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    public void markStopTick() {
        this.lastStopTick = this.currentTick();
    }
    
    public void markStartTick() {
        this.lastStartTick = this.currentTick();
    }
    
    private static void initConstants() {
        (TickTimer.intConstants = new int[3])[0] = 4;
        TickTimer.intConstants[1] = " ".length();
        TickTimer.intConstants[2] = 0;
    }
}
