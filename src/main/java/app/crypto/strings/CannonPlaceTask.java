package app.crypto.strings;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Placing cannon base", blocking = true, priority = 20)
public class CannonPlaceTask extends Task {
	private static final int warmupTicks;
	private static final int reloadTicks;
	private static final int minTicksUntilRespawn;

	private final PlayerState state;
	private final PatrolRoute route;

	private int nextActionTick = 0;

	@Inject
	public CannonPlaceTask(PlayerState state, PatrolRoute route) {
		this.state = state;
		this.route = route;
	}

	public int getNextActionTick() {
		return this.nextActionTick;
	}

	@Override
	public boolean run() {
		if (!this.state.isLocalPlayerInArea()) {
			return noAction();
		}

		final int tick = Static.getClient().getTickCount();
		if (!this.state.hasLiveTarget()
			&& !this.state.hasNearbyDeadMinion()
			&& greaterThan(tick, this.nextActionTick)
			&& (!lessOrEqual(this.state.getTicksUntilRespawn(), minTicksUntilRespawn) || greaterThan(tick - this.nextActionTick, warmupTicks))
			&& this.state.hasNearbyCannon()) {
			if (Inventory.isFull()) {
				Item item = Inventory.getFirst(intConstants[4]);
				if (isNull(item)) {
					item = Inventory.getFirst(i -> i.hasAction(action -> stringConstants[intConstants[7]].equals(action)));
				}

				if (isNull(item)) {
					return noAction();
				}

				item.interact(stringConstants[intConstants[0]]);
			}

			TileObjects.getNearest(intConstants[5]).interact(stringConstants[intConstants[3]]);
			return true;
		}

		if (lessThan(tick + reloadTicks - intConstants[7], this.nextActionTick)) {
			Movement.walkTo(this.route.getEndWorldPoint());
		}

		if (this.state.hasNearbyCannon()) {
			return noAction();
		}

		if (!Inventory.contains(intConstants[8])) {
			return noAction();
		}

		final Player local = Players.getLocal();
		final WorldPoint start = this.route.getStartWorldPoint();
		if (local.getWorldLocation().equals(start)) {
			Inventory.getFirst(intConstants[8]).interact(stringConstants[intConstants[9]]);
			this.nextActionTick = tick + reloadTicks;
			return true;
		}

		if (!local.isMoving()) {
			Movement.walkTo(start);
		}

		return true;
	}

	private boolean noAction() {
		return false;
	}

private static int[] intConstants;


private static String[] stringConstants;

static {
    initInts();
    initStrings();
    warmupTicks = intConstants[2];
    reloadTicks = intConstants[6];
    minTicksUntilRespawn = intConstants[1];
}

private static void initInts() {
    intConstants = new int[12];
    intConstants[0] = 0;

    intConstants[1] = 25;

    intConstants[2] = 200;

    intConstants[3] = 1;

    intConstants[4] = 6883;

    intConstants[5] = 7;

    intConstants[6] = ~8195 & 10195;

    intConstants[7] = 3;

    intConstants[8] = 6;

    intConstants[9] = 2;

    intConstants[10] = 4;

    intConstants[11] = 8;
}

private static void initStrings() {
    stringConstants = new String[intConstants[10]];


    stringConstants[intConstants[0]] = decryptAes(
            "",
            "");

    stringConstants[intConstants[3]] = decryptDes(
            "",
            "");

    stringConstants[intConstants[9]] = decryptAes(
            "",
            "");

    stringConstants[intConstants[7]] = xorDecode(
            "",
            "");

}

// Base64-decodes the input and XORs it with the repeating key
private static String xorDecode(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);

    StringBuilder decoded = new StringBuilder();

    char[] keyChars = key.toCharArray();
    int keyPos = 0;

    for (char character : encoded.toCharArray()) {
        decoded.append((char) (character ^ keyChars[keyPos++ % keyChars.length]));
    }

    return String.valueOf(decoded);
}

private static String decryptAes(String message, String key) {
    try {
        SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

        Cipher cipher = Cipher.getInstance("");
        cipher.init(intConstants[9], aesKey);

        return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    return null;
}

private static String decryptDes(String message, String key) {
    try {
        SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(intConstants[9], desKey);

        return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    return null;
}

private static boolean lessThan(int left, int right) {
    return left < right;
}

private static boolean greaterThan(int left, int right) {
    return left > right;
}

private static boolean isNull(Object ref) {
    return ref == null;
}

private static boolean lessOrEqual(int left, int right) {
    return left <= right;
}
}
