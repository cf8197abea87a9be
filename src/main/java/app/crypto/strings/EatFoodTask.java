package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Task that handles eating food from inventory
 */
@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {

	private final PatrolRoute route;
	private final TickTimer food;
	private final CombatState combat;
	private final PlayerState player;

	private static int[] intConsts;

	private static String[] strConsts;

	private static boolean lessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean lessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private boolean stopped() {
		return false;
	}

	@Inject
	public EatFoodTask(final PlayerState player, final PatrolRoute route, final TickTimer food,
			final CombatState combat)
	{
		this.player = player;
		this.route = route;
		this.food = food;
		this.combat = combat;
	}

	@Override
	public boolean run()
	{
		if (!player.isLocalPlayerInArea() || !player.hasNearbyCannon())
		{
			return false;
		}

		if (player.hasLiveTarget() && isNotNull(route.getCurrentPoint()))
		{
			return ((intConsts[0] & 1) != 0);
		}

		if (lessOrEqual(Combat.getCurrentHealth(), intConsts[1]) && food.isTimedOut())
		{
			if (combat.getInteracted() && player.hasLiveTarget())
				return ((intConsts[0] & 1) != 0);
		}
		else
		{
			return false;
		}

		// Prefer an item with the eat action that is not the excluded item, else fall back to the named one
		Item food = Inventory.getFirst(item -> !item.getName().equals(strConsts[2]) && item.hasAction((action -> strConsts[3].equals(action))));
		if (isNull(food))
		{
			food = Inventory.getFirst(strConsts[0]);
		}
		if (isNull(food))
		{
			return stopped();
		}

		food.interact(strConsts[intConsts[2]]);
		this.food.markStartTick();
		return ((intConsts[2] & 1) != 0);
	}

	static
	{
		initInts();
		initStrings();
	}

	private static String xorDecode(String string, String string2)
	{
		String str2 = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] chars = string2.toCharArray();
		int intOffset = intConsts[0];
		for (int j = 0, m = str2.length(); lessThan(j, m); j += intConsts[2])
		{
			result.append((char) ((str2.toCharArray()[j]) ^ chars[intOffset % chars.length]));
			intOffset += 1;
		}
		return String.valueOf(result);
	}

	private static String aesDecrypt(String string, String string2)
	{
		try
		{
			javax.crypto.spec.SecretKeySpec originalKey = new javax.crypto.spec.SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
			cipher.init(intConsts[3], originalKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static void initStrings()
	{
		strConsts = new String[intConsts[5]];
		strConsts[intConsts[0]] = xorDecode("", "");
		strConsts[intConsts[2]] = xorDecode("", "");
		strConsts[intConsts[3]] = xorDecode("", "");
		strConsts[intConsts[4]] = aesDecrypt("", "");
	}

	private static void initInts()
	{
		intConsts = new int[6];
		intConsts[0] = ((0x81 ^ 0x94) & ~(0x89 ^ 0x9c));
		intConsts[1] = ((0x92 ^ 0xc3) ^ (0x51 ^ 0x41));
		intConsts[2] = (" ".length());
		intConsts[3] = ("  ".length());
		intConsts[4] = ("   ".length());
		intConsts[5] = (0x95 ^ 0x91);
	}
}
