// Stand-in for the client API: the local player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
    private boolean moving;

    public Player()
    {
        super(new WorldPoint(0, 0, 0));
    }

    public boolean isMoving() { return moving; }
    public void setMoving(boolean moving) { this.moving = moving; }
}
