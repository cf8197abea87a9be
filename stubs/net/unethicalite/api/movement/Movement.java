// Stand-in for the scripting API: walking and running; a request is recorded on the client, not walked.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement
{
    private Movement()
    {
    }

    public static void walkTo(WorldPoint destination)
    {
        Static.getClient().record("walkTo", destination);
    }

    public static void setDestination(WorldPoint destination)
    {
        Static.getClient().record("setDestination", destination);
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.record("toggleRun", client.isRunEnabled());
    }

    public static int getRunEnergy()
    {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isStaminaBoosted()
    {
        return Static.getClient().isStaminaBoosted();
    }

    /** A new walk is asked for only while the local player stands still. */
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }
}
