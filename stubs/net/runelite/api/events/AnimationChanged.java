// Stand-in for the client API: the event posted when an actor's animation changed.
package net.runelite.api.events;

import net.runelite.api.Actor;

public record AnimationChanged(Actor actor)
{
    public Actor getActor() { return actor; }
}
