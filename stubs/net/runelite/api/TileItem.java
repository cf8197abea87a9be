// Stand-in for the client API: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final boolean stackable;

    public TileItem(int id, String name, WorldPoint worldLocation, boolean stackable)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.stackable = stackable;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public WorldPoint getWorldLocation() { return worldLocation; }
    public boolean isStackable() { return stackable; }

    /**
     * Only records the ground item id and action on the client; the real one sends the click to
     * the game.
     */
    public void interact(String action)
    {
        Static.getClient().record("ground item " + id, action);
    }
}
