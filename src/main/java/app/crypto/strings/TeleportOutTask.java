package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.bandos.SquireBandos;
import gg.squire.bandos.SquireBandosConfig;
import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true, register = true)
public class TeleportOutTask
    extends Task
{
    private final PlayerState state;
    private static String[] strings;
    private final SquireBandosConfig config;
    private static int[] constants;
    private final SquireBandos plugin;
    private boolean teleportPending;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public TeleportOutTask(PlayerState state, SquireBandosConfig config, SquireBandos plugin)
    {
        this.state = state;
        this.config = config;
        this.plugin = plugin;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (isDifferentRef(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }

        if (event.getMessage().contains(strings[constants[8]])) {
            this.teleportPending = (constants[0] != 0);
        }
    }

    public boolean run()
    {
        // A pending teleport stays pending; otherwise one starts once no item with the looked-up name prefix is left
        if (!this.teleportPending
                && Inventory.contains(item -> item.getName().startsWith(strings[constants[10]]))) {
            this.teleportPending = (constants[1] != 0);
        } else {
            this.teleportPending = (constants[0] != 0);
        }

        // Health thresholds only apply once no item offers the looked-up action
        if (!Inventory.contains(item -> {
            String action = strings[constants[9]];
            return item.hasAction(option -> action.equals(option));
        })) {
            if (this.state.hasLiveTarget() && isLessThan(Combat.getCurrentHealth(), constants[2])) {
                this.teleportPending = (constants[0] != 0);
            } else if (!this.state.hasLiveTarget() && isLessThan(Combat.getCurrentHealth(), constants[3])) {
                this.teleportPending = (constants[0] != 0);
            }
        }

        if (this.teleportPending) {
            if (!this.state.isInMapRegion()) {
                this.plugin.forceStop();
            } else {
                teleportViaObjects();
            }
            return constants[0] != 0;
        }

        return constants[1] != 0;
    }

    private void teleportViaObjects()
    {
        TileObject cannon = TileObjects.getNearest(constants[4]);
        if (this.config.pickupCannon() && this.state.isLocalPlayerInArea() && !isNull(cannon)) {
            cannon.interact(strings[constants[1]]);
            return;
        }

        if (this.config.altarTeleport()) {
            TileObject altar = TileObjects.getNearest(strings[constants[0]]);

            if (isNull(altar)) {
                useTeleportItem();
                return;
            }

            altar.interact(strings[constants[5]]);
        } else {
            useTeleportItem();
        }
    }

    private static boolean isNull(Object paramObject) {
        return paramObject == null;
    }

    private static boolean isLessThan(int paramInt1, int paramInt2) {
        return paramInt1 < paramInt2;
    }

    private static boolean isDifferentRef(Object paramObject1, Object paramObject2) {
        return paramObject1 != paramObject2;
    }

    // Uses the teleport item if carried, otherwise casts the house teleport
    private void useTeleportItem()
    {
        Item teleport = Inventory.getFirst(constants[6]);

        if (isNull(teleport)) {
            Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            return;
        }

        teleport.interact(strings[constants[7]]);
    }

    private static void initConstants()
    {
        constants = new int[12];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 60;
        constants[3] = 23;
        constants[4] = 7;
        constants[5] = 2;
        constants[6] = 8013;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 6;
        constants[11] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[1]] = decrypt("", "");
        strings[constants[0]] = decrypt("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[7]] = decrypt("", "");
        strings[constants[8]] = decryptXor("", "");
        strings[constants[9]] = decrypt("", "");
        strings[constants[10]] = decrypt("", "");
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key
    private static String decrypt(String paramString1, String paramString2) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");

            cipher.init(constants[5], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String paramString1, String paramString2) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(constants[5], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String paramString1, String paramString2) {
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = paramString2.toCharArray();
        int index = constants[1];
        for (char c : paramString1.toCharArray()) {
            sb.append((char) (c ^ keyChars[(index % keyChars.length)]));
            index++;
        }
        return String.valueOf(sb);
    }
}
