// Stand-in for the client API: a game object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;

    public TileObject(int id, String name, WorldPoint worldLocation)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public WorldPoint getWorldLocation() { return worldLocation; }

    public void interact(String action)
    {
        Static.getClient().record("object " + id, action);
    }

    /** Interacts by the index of the object's action. */
    public void interact(int actionIndex)
    {
        Static.getClient().record("object " + id, actionIndex);
    }
}
