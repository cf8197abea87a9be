package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task
{

    private final TickTimer food;
    private final PlayerState state;

    @Inject
    public ConsumePeaches(PlayerState state, TickTimer food)
    {
        this.state = state;
        this.food = food;
    }

    @Override
    public boolean run()
    {
        if (!state.isLocalPlayerInArea() || state.hasLiveTarget())
        {
            return false;
        }

        if (Combat.getMissingHealth() < ints[1] || !food.isTimedOut())
        {
            return false;
        }

        Item peaches = Inventory.getFirst((i) -> i.getName().toLowerCase().contains(strings[1]));
        if (Objects.isNull(peaches))
        {
            return false;
        }

        peaches.interact(strings[0]);
        food.markStartTick();
        return true;
    }

    private static int[] ints;
    private static String[] strings;
    static
    {
        initInts();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[2];
        strings[0] = ConsumePeaches.decrypt("", "");
        strings[1] = ConsumePeaches.decrypt("", "");
    }

    private static boolean isLess(int n, int n2)
    {
        return n < n2;
    }

    private static void initInts()
    {
        ints = new int[4];
        ints[0] = 0;
        ints[1] = 8;
        ints[2] = " ".length();
        ints[3] = "  ".length();
    }

    // Decodes a Base64 string XORed with the given key.
    private static String decrypt(String string, String key)
    {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int i = ConsumePeaches.ints[0];
        final char[] charArray2 = string.toCharArray();
        int j = "".length();
        while (ConsumePeaches.isLess(j, charArray2.length))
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
