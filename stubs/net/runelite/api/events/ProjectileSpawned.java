// Stand-in for the client API: the event posted when a projectile was fired.
package net.runelite.api.events;

import net.runelite.api.Projectile;

public record ProjectileSpawned(Projectile projectile)
{
    public Projectile getProjectile() { return projectile; }
}
