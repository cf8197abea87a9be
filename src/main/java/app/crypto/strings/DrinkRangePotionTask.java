/*
 * Drinks a potion from the inventory: it picks the first item whose lowercased name contains
 * either of two decoded strings, and drinks only when the player is in the area, has no live
 * target, respawn is at most five ticks away and the ranged boost is at most six levels. Only the
 * drink path returns true, and every guard returns false. The static block fills the number table
 * before the string table, because the strings are sized and indexed from it.
 */
package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import static java.nio.charset.StandardCharsets.UTF_8;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task
{
	private final PlayerState context;
	private static String[] strings;
	private static int[] numbers;

	/**
	 * The order matters, since initStrings sizes its array with numbers[5] (3) and writes slots
	 * numbers[0], [3] and [4] (0, 1 and 2).
	 */
	static
	{
		initNumbers();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[numbers[5]];

		strings[numbers[0]] = decryptDes("", "");

		strings[numbers[3]] = decodeXor("", "");

		strings[numbers[4]] = decodeXor("", "");
	}

	// Base64-decodes the text, then XORs it with the repeated key
	private static String decodeXor(String s, String k)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(UTF_8)), UTF_8);

		StringBuilder sb = new StringBuilder();

		char[] key = k.toCharArray();
		// The index starts at numbers[0], which is 0, and wraps by the key length, so a 3-char key
		// pairs text chars 0, 1, 2, 3 with key chars 0, 1, 2, 0.
		int index = numbers[0];

		for (char character : s.toCharArray())
		{
			sb.append((char) (character ^ key[index % key.length]));
			index++;
		}

		return String.valueOf(sb);
	}

	private static boolean isGreater(int i, int i1)
	{
		return i > i1;
	}

	@Inject
	public DrinkRangePotionTask(PlayerState context)
	{
		this.context = context;
	}

	@Override
	public boolean run()
	{
		if (!context.isLocalPlayerInArea() || context.hasLiveTarget())
		{
			// numbers[0] is 0, so each of these guards returns false.
			return numbers[0] != 0;
		}

		// A respawn more than numbers[1] (5) ticks away is too early, so the method goes on only
		// at 5 ticks or fewer.
		if (isGreater(context.getTicksUntilRespawn(), numbers[1]))
		{
			return numbers[0] != 0;
		}

		Item potion = Inventory.getFirst(p ->
		{
			// A match makes the ternary yield numbers[3] (1) and a miss yields 0, which the
			// comparison with 0 turns into the predicate's boolean.
			return (!p.getName().toLowerCase().contains(strings[numbers[3]])
					&& !p.getName().toLowerCase().contains(strings[numbers[4]]) ? numbers[0]
							: numbers[3]) != 0;
		});

		if (isNull(potion))
		{
			return numbers[0] != 0;
		}

		// Skip while the ranged boost is still above the threshold
		if (isGreater(Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED), numbers[2]))
		{
			// With a boosted level of 99 and a base of 93, the difference of 6 is not above
			// numbers[2] (6), so the potion is drunk, while a difference of 7 returns false here.
			return numbers[0] != 0;
		}

		// The interact action is strings[0], the value produced by decryptDes.
		potion.interact(strings[numbers[0]]);

		return numbers[3] != 0;
	}

	private static void initNumbers()
	{
		numbers = new int[7];
		// The left side is 142 ^ 163 = 45 and the right side is 0x4a ^ 0x67 = 45 xored with -1,
		// giving ~45, so 45 & ~45 makes numbers[0] 0.
		numbers[0] = (75 + 73 - 103 + 97 ^ 38 + 134 - 33 + 24)
				& (0x5e ^ 0x14 ^ (0x50 ^ 0x37) ^ -" ".length());
		numbers[1] = 0x42 ^ 0x47;
		numbers[2] = 0xc5 ^ 0xc3;
		numbers[3] = " ".length();
		numbers[4] = "  ".length();
		numbers[5] = "   ".length();
		// 0x21 ^ 0x29 gives 8, the number of digest bytes that decryptDes keeps as the DES key.
		numbers[6] = 0x9b ^ 0xba ^ (0x3c ^ 0x15);
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	// Decrypts Base64 DES ciphertext with a key derived from the digest of k
	private static String decryptDes(String s, String k)
	{
		try
		{
			String HASH_ALGO = "";
			MessageDigest md = MessageDigest.getInstance(HASH_ALGO);
			byte[] digestOfPassword = md.digest(k.getBytes(UTF_8));
			// Arrays.copyOf cuts the digest to numbers[6] = 8 bytes, or pads it with zeros if it
			// is shorter.
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, numbers[6]);
			String ENCRYPT_ALGO = "DES";
			SecretKeySpec key = new SecretKeySpec(keyBytes, ENCRYPT_ALGO);
			Cipher decryptCipher = Cipher.getInstance(ENCRYPT_ALGO);
			decryptCipher.init(Cipher.DECRYPT_MODE, key);
			return new String(decryptCipher.doFinal(Base64.getDecoder().decode(s.getBytes(UTF_8))),
					UTF_8);
		}
		catch (Exception ignored)
		{
			// On any failure the stack trace is printed and null goes into the strings table.
			ignored.printStackTrace();
			return null;
		}
	}
}
