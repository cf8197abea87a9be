// Stand-in for the client API: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
    private final int id;
    private final String name;
    private boolean dead;

    public NPC(int id, String name, WorldPoint worldLocation)
    {
        super(worldLocation);
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean isDead() { return dead; }
    public void setDead(boolean dead) { this.dead = dead; }

    /**
     * Only records the NPC id and action on the client; the real NPC sends the click to the game.
     */
    public void interact(String action)
    {
        Static.getClient().record("npc " + id, action);
    }
}
