// Stand-in for the client API: a tile in the world, equal by value.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public record WorldPoint(int x, int y, int plane) implements Locatable
{
    public int getX() { return x; }
    public int getY() { return y; }
    public int getPlane() { return plane; }

    @Override
    public WorldPoint getWorldLocation() { return this; }

    /** Tiles to the other place, the larger of the two axes; Integer.MAX_VALUE on another plane. */
    public int distanceTo(Locatable other)
    {
        WorldPoint to = other.getWorldLocation();
        return to.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(to.x - x), Math.abs(to.y - y));
    }

    public float distanceTo2DHypotenuse(WorldPoint other)
    {
        return (float) Math.hypot(other.x - x, other.y - y);
    }

    /** The stand-in world has no instances, so a point stands for itself. */
    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
    {
        return List.of(point);
    }
}
