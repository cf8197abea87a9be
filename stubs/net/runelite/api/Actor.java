// Stand-in for the client API: a player or an NPC in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * RuneLite's Actor is an interface; this stub is a class with settable location, animation and
 * target.
 */
public abstract class Actor implements Locatable
{
    private WorldPoint worldLocation;
    private int animation = -1;
    private Actor interacting;

    protected Actor(WorldPoint worldLocation)
    {
        this.worldLocation = worldLocation;
    }

    public WorldPoint getWorldLocation() { return worldLocation; }
    public void setWorldLocation(WorldPoint worldLocation) { this.worldLocation = worldLocation; }
    public int getAnimation() { return animation; }
    public void setAnimation(int animation) { this.animation = animation; }
    public Actor getInteracting() { return interacting; }
    public void setInteracting(Actor interacting) { this.interacting = interacting; }

    public int distanceTo(Locatable other)
    {
        return worldLocation.distanceTo(other);
    }
}
