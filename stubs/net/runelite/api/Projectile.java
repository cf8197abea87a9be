// Stand-in for the client API: a projectile in flight.
package net.runelite.api;

public record Projectile(int id)
{
    public int getId() { return id; }
}
