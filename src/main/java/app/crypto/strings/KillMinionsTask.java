package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.bandos.SquireBandosConfig;
import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class KillMinionsTask extends Task {

	private final PlayerState player;
	private final SquireBandosConfig config;

	private static String[] strConsts;
	private static int[] intConsts;

	private static boolean lessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean equalInts(int a, int b) {
		return a == b;
	}

	private static boolean greaterOrEqual(int a, int b) {
		return a >= b;
	}

	private static boolean greaterThan(int a, int b) {
		return a > b;
	}

	private NPC findTargetNpc() {
		NPC targetNpc;
		targetNpc = NPCs.getNearest(MinionType.STEELWILL.getId());
		if (isNotNull(targetNpc) && !targetNpc.isDead()) {
			return targetNpc;
		}
		targetNpc = NPCs.getNearest(MinionType.STRONGSACK.getId());
		if (isNotNull(targetNpc) && !targetNpc.isDead()) {
			return targetNpc;
		}
		return NPCs.getNearest(npc -> !npc.isDead() && equalInts(npc.getId(), MinionType.GRIMSPIKE.getId()));
	}

	@Inject
	public KillMinionsTask(final PlayerState player, final SquireBandosConfig config)
	{
		this.player = player;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!player.isLocalPlayerInArea() || player.hasLiveTarget()) {
			return (intConsts[0] != 0);
		}

		NPC targetNpc = findTargetNpc();
		if (isNull(targetNpc)) {
			return (intConsts[0] != 0);
		}

		if (isNotNull(Players.getLocal().getInteracting())) {
			return (intConsts[0] != 0);
		}

		if (config.useBlowpipe()) {
			Item blowpipe = Inventory.getFirst(strConsts[0]);
			if (isNotNull(blowpipe)) {
				blowpipe.interact(strConsts[1]);
				return (intConsts[1] != 0);
			}

			if (!Combat.isSpecEnabled() && greaterOrEqual(Combat.getSpecEnergy(), intConsts[2])
					&& greaterThan(Combat.getMissingHealth(), intConsts[3])) {
				Combat.toggleSpec();
			}
		}

		targetNpc.interact(strConsts[2]);
		sleep(intConsts[4]);
		return (intConsts[1] != 0);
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
		for (int j = 0, m = str2.length(); lessThan(j, m); j += intConsts[1])
		{
			result.append((char) ((str2.toCharArray()[j]) ^ chars[intOffset % chars.length]));
			intOffset += 1;
		}
		return String.valueOf(result);
	}

	private static String desDecrypt(String string, String string2)
	{
		try
		{
			javax.crypto.spec.SecretKeySpec originalKey = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConsts[6]), "DES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
			cipher.init(intConsts[4], originalKey);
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
		strConsts[intConsts[1]] = desDecrypt("", "");
		strConsts[intConsts[4]] = xorDecode("", "");
	}

	private static void initInts()
	{
		intConsts = new int[7];
		intConsts[0] = ((0x38 ^ 0x6c ^ (0x45 ^ 0x42)) & (9 + 51 - -6 + 161 ^ 98 + 82 - 148 + 144 ^ -(" ".length())));
		intConsts[1] = (" ".length());
		intConsts[2] = ((0x9a ^ 0xa8));
		intConsts[3] = (91 + 183 - 254 + 182 ^ 69 + 111 - 102 + 114);
		intConsts[4] = ("  ".length());
		intConsts[5] = ("   ".length());
		intConsts[6] = (36 + 23 - -87 + 59 ^ 92 + 53 - 42 + 94);
	}
}
