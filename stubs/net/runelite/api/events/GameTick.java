// Stand-in for the client API: the event posted once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
