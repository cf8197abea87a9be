package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task
{

    private final PlayerState state;

    @Inject
    public CastBonesToPeaches(PlayerState state)
    {
        this.state = state;
    }

    @Override
    public boolean run()
    {
        if (!state.isLocalPlayerInArea() || state.hasLiveTarget())
        {
            return false;
        }

        if (state.hasNearbyMinion())
        {
            return false;
        }

        if (!Inventory.contains(strings[0], strings[1]))
        {
            return false;
        }

        TileItem ground = TileItems.getNearest(item -> item.getName().toLowerCase().contains(strings[3]));
        boolean waitForDrop = Objects.nonNull(ground) && !Inventory.isFull() && state.getTicksUntilRespawn() > 12;
        if (waitForDrop)
        {
            return false;
        }

        Item bones = Inventory.getFirst(ints[4], ints[5]);
        if (Objects.nonNull(bones))
        {
            bones.interact(strings[2]);
        }
        else
        {
            SpellBook.Standard spell = SpellBook.Standard.BONES_TO_PEACHES;
            if (spell.canCast())
            {
                Magic.cast(spell);
            }
        }

        sleep(4);
        return true;
    }

    private static int[] ints;
    private static String[] strings;
    static
    {
        initInts();
        initStrings();
    }

    private static boolean isLess(int n, int n2)
    {
        return n < n2;
    }

    private static void initStrings()
    {
        strings = new String[4];
        strings[0] = CastBonesToPeaches.decrypt("", "");
        strings[1] = CastBonesToPeaches.decrypt("", "");
        strings[2] = CastBonesToPeaches.decrypt("", "");
        strings[3] = CastBonesToPeaches.decrypt("", "");
    }

    private static void initInts()
    {
        ints = new int[8];
        ints[0] = (0x3 ^ 0x1B) & ~(0x3 ^ 0x1B);
        ints[1] = "  ".length();
        ints[2] = " ".length();
        ints[3] = 12;
        ints[4] = 6926;
        ints[5] = 8015;
        ints[6] = 4;
        ints[7] = "   ".length();
    }

    // Decodes a Base64 string XORed with the given key.
    private static String decrypt(String string, String key)
    {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int i = CastBonesToPeaches.ints[0];
        final char[] charArray2 = string.toCharArray();
        int j = "".length();
        while (CastBonesToPeaches.isLess(j, charArray2.length))
        {
            final char value = charArray2[j];
            builder.append((char)(value ^ charArray[i % charArray.length]));
            ++i;
            ++j;
            if (-" ".length() > " ".length())
            {
                return null;
            }
        }
        return String.valueOf(builder);
    }

}
