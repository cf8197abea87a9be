package app.crypto.strings;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", register = true, priority = 9)
public class CombatState extends Task
{

    private final PlayerState state;
    private final PatrolRoute route;

    private int lastActionTick = -1;
    private boolean idle = true;
    private boolean interacted;
    private boolean hasTarget;

    @Inject
    public CombatState(PlayerState state, PatrolRoute route)
    {
        this.state = state;
        this.route = route;
    }

    @Override
    public boolean run()
    {
        if (!state.isLocalPlayerInArea())
        {
            hasTarget = true;
            idle = true;
            return false;
        }

        if (!state.hasNearbyCannon())
        {
            return false;
        }

        if (!state.hasLiveTarget())
        {
            return false;
        }
        final WorldPoint destination = route.getEndWorldPoint();
        if (hasTarget && !destination.equals(Players.getLocal().getWorldLocation()))
        {
            idle = true;
            Movement.setDestination(destination);
            return true;
        }

        final RegionPoint next = route.getNextTarget();
        if (Objects.isNull(next))
        {
            // Wait until the current walk is finished.
            if (Players.getLocal().isMoving())
            {
                return false;
            }

            WorldPoint nearest = route.getNearestWorldPoint();
            if (Objects.nonNull(nearest))
            {
                Movement.setDestination(nearest);
                return true;
            }
            return false;
        }

        // Only move on while the local player is interacting with something.
        if (Objects.isNull(Players.getLocal().getInteracting()))
        {
            return false;
        }

        final WorldPoint tile = PatrolRoute.toLocalWorldPoint(next);
        if (Objects.isNull(tile))
        {
            return false;
        }

        // Hold position if the last attack animation is stale and the target is more than 3 tiles away.
        final Client client = Static.getClient();
        final int currentTick = client.getTickCount();
        final NPC target = state.getTarget().getNpc();
        final int tickDiff = currentTick - lastActionTick;
        final boolean leeching = tickDiff > 1 && lastActionTick != -1 && target.distanceTo(Players.getLocal()) > 3;
        if (leeching)
        {
            return false;
        }

        // Pause once when an end point is reached.
        if (PatrolRoute.isAtEndPoint() && !idle)
        {
            idle = true;
            sleep(4);
            return true;
        }
        else if (idle && hasTarget)
        {
            hasTarget = false;
        }

        sleep(1);
        if (route.isFlagged())
        {
            TileObject obj = TileObjects.getNearest(7);
            obj.interact(0);
            interacted = true;
            return true;
        }
        else
        {
            Movement.setDestination(tile);
            interacted = false;
            return true;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned)
    {
        if (!spawned.getNpc().getName().equals(strings[0]))
        {
            return;
        }

        idle = false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed)
    {
        if (changed.getActor() != Players.getLocal())
        {
            return;
        }

        if (changed.getActor().getAnimation() == 426)
        {
            lastActionTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        if (message.getMessage().contains(strings[1]))
        {
            lastActionTick = Static.getClient().getTickCount() + 3;
        }

        if (message.getMessage().contains(strings[2]))
        {
            idle = false;
        }
    }

    public boolean getInteracted()
    {
        return interacted;
    }

    private static String[] strings;
    private static int[] ints;
    static
    {
        initInts();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[3];
        strings[0] = CombatState.decrypt("", "");
        strings[1] = CombatState.decrypt("", "");
        strings[2] = CombatState.decrypt("", "");
    }

    private static void initInts()
    {
        ints = new int[8];
        ints[0] = -" ".length();
        ints[1] = " ".length();
        ints[2] = 0;
        ints[3] = "   ".length();
        ints[4] = 4;
        ints[5] = 7;
        ints[6] = 426;
        ints[7] = "  ".length();
    }

    // Decodes an encrypted string constant.
    private static String decrypt(String string, String string2)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(CombatState.ints[7], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

}
