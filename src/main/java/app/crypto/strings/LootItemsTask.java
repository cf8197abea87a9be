package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.bandos.SquireBandosConfig;
import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", blocking = true, priority = 5)
public class LootItemsTask extends Task {
	private final LootTargets lootTargets;
	private final PlayerState state;
	private final PriorityItemFinder itemSource;
	private final SquireBandosConfig config;

	@Inject
	public LootItemsTask(PlayerState state, LootTargets lootTargets, PriorityItemFinder itemSource, SquireBandosConfig config) {
		this.state = state;
		this.lootTargets = lootTargets;
		this.itemSource = itemSource;
		this.config = config;
	}

	private TileItem findLootItem() {
		final TileItem direct = this.lootTargets.findBestLoot().orElse(null);
		if (isNull(direct)) {
			return null;
		}

		if (isEqual(this.lootTargets.getPriority(direct), intConstants[1])) {
			return direct;
		}

		// Stackable items under the player that already have a stack in the inventory
		final List<TileItem> matching = TileItems.getAll(item -> item.isStackable()
			&& Inventory.contains(item.getId())
			&& item.getWorldLocation().equals(Players.getLocal().getWorldLocation()));

		if (!matching.isEmpty()) {
			return matching.get(0);
		}

		if (Inventory.isFull()) {
			return this.lootTargets.findLootForFullInventory().orElse(direct);
		}

		final TileItem other = TileItems.getNearest(item -> item.getName().toLowerCase().contains(stringConstants[4]));
		if (isNotNull(other) && greaterThan(Combat.getMissingHealth(), intConstants[6])) {
			return other;
		}

		return direct;
	}

	@Override
	public boolean run() {
		if (!this.state.isLocalPlayerInArea() || this.state.hasLiveTarget()) {
			return false;
		}

		final TileItem item = findLootItem();
		if (isNull(item)) {
			return false;
		}

		final boolean isPrayerItem = isEqual(this.lootTargets.getPriority(item), intConstants[1]);
		if (this.state.hasNearbyDeadMinion() && !isPrayerItem) {
			return false;
		}

		if (lessOrEqual(this.state.getTicksUntilRespawn(), intConstants[3]) && !isPrayerItem) {
			return false;
		}

		if (Movement.isRunEnabled() && this.config.turnOffRun()) {
			Movement.toggleRun();
		}

		if (Inventory.isFull()
			&& (!Inventory.contains(item.getId()) || !item.isStackable())) {
			final Item priorityItem = this.itemSource.findPriorityItem();
			if (isNotNull(priorityItem)) {
				if (priorityItem.hasAction(action -> stringConstants[0].equals(action))) {
					return false;
				}

				priorityItem.interact(stringConstants[1]);
				return true;
			}

			final Item toDrop = this.lootTargets.findItemToDrop().orElse(null);
			if (isNull(toDrop)) {
				return false;
			}

			if (!this.lootTargets.isWorthReplacing(toDrop, item)) {
				return false;
			}

			toDrop.interact(stringConstants[2]);
		}

		if (Movement.shouldWalk()) {
			item.interact(stringConstants[3]);
			sleep(intConstants[2]);
		}

		return true;
	}

private static int[] intConstants;

static {
    initInts();
}

private static void initInts() {
    intConstants = new int[9];
    intConstants[0] = 0;

    intConstants[1] = ~0 & 0x7FFFFFFF;

    intConstants[2] = 1;

    intConstants[3] = 20;

    intConstants[4] = 2;

    intConstants[5] = 3;

    intConstants[6] = 8;

    intConstants[7] = 4;

    intConstants[8] = 5;
}

private static String[] stringConstants;

static {
    initStrings();
}

private static void initStrings() {
    stringConstants = new String[intConstants[8]];


    stringConstants[intConstants[0]] = xorDecode(
            "",
            "");

    stringConstants[intConstants[2]] = xorDecode(
            "",
            "");

    stringConstants[intConstants[4]] = decryptDes(
            "",
            "");

    stringConstants[intConstants[5]] = xorDecode(
            "",
            "");

    stringConstants[intConstants[7]] = decryptAes(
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
        cipher.init(intConstants[4], aesKey);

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
                .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(intConstants[4], desKey);

        return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    return null;
}

private static boolean lessOrEqual(int left, int right) {
    return left <= right;
}

private static boolean isEqual(int left, int right) {
    return left == right;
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

private static boolean isNotNull(Object ref) {
    return ref != null;
}
}
