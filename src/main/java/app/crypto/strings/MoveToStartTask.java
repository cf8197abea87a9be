/*
 * Walks the local player to the route's end tile when the player is in the area and idle. It skips
 * while the target is animating or alive, while a nearby dead minion respawns in over 12 ticks,
 * while the player is moving, or when the player already stands there. Only the walk returns true.
 */
package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to starting tile")
public class MoveToStartTask extends Task
{
	private final PatrolRoute route;
	private final PlayerState context;
	private static int[] numbers;

	static
	{
		initNumbers();
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static boolean isGreater(int i, int i1)
	{
		return i > i1;
	}

	@Inject
	public MoveToStartTask(PlayerState context,
						   PatrolRoute route)
	{
		this.context = context;
		this.route = route;
	}

	@Override
	public boolean run()
	{
		if (!context.isLocalPlayerInArea())
		{
			return numbers[0] != 0;
		}

		// The target may be null, so the animation check applies only to a non-null target.
		final NpcActivity activity = context.getTarget();
		if (isNotNull(activity) && activity.isAnimating())
		{
			return numbers[0] != 0;
		}

		if (context.hasLiveTarget())
		{
			return numbers[0] != 0;
		}

		// Both conditions must hold to wait, so a dead minion that respawns within 12 ticks still
		// lets the walk go ahead.
		if (context.hasNearbyDeadMinion() && isGreater(context.getTicksUntilRespawn(), numbers[1]))
		{
			return numbers[0] != 0;
		}

		final Player local = Players.getLocal();
		if (local.isMoving())
		{
			return numbers[0] != 0;
		}

		// The route's end point serves as the starting tile.
		final WorldPoint startingPoint = route.getEndWorldPoint();
		if (local.getWorldLocation().equals(startingPoint))
		{
			return numbers[0] != 0;
		}

		Movement.walkTo(startingPoint);
		return numbers[2] != 0;
	}

	private static void initNumbers()
	{
		numbers = new int[3];
		// 193 ^ 159 and 243 ^ 173 both give 94, and 94 & ~94 makes numbers[0] 0, so each guard
		// returns false.
		numbers[0] = (36 + 191 - 218 + 184 ^ 46 + 92 - 48 + 69)
				& (92 + 140 - 23 + 34 ^ 169 + 46 - 50 + 8 ^ -" ".length());
		numbers[1] = 0x32 ^ 0x3e;
		numbers[2] = " ".length();
	}
}
