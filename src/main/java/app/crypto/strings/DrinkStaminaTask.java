package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task
{
    private final PlayerState state;
    private final PatrolRoute route;
    private final TickTimer stamina;
    private final CombatState moveToNextTile;
    private static int[] constants;
    private static String[] strings;

    static
    {
        initConstants();
        initStrings();
    }

    private static boolean isNonNull(Object paramObject) {
        return paramObject != null;
    }

    private static boolean isLessThan(int paramInt1, int paramInt2) {
        return paramInt1 < paramInt2;
    }

    @Inject
    public DrinkStaminaTask(PlayerState state, PatrolRoute route, TickTimer stamina, CombatState moveToNextTile)
    {
        this.state = state;
        this.route = route;
        this.stamina = stamina;
        this.moveToNextTile = moveToNextTile;
    }

    public boolean run()
    {
        if (this.state.isInMapRegion() && this.state.isLocalPlayerInArea()) {
            if (this.state.hasLiveTarget() && !isNonNull(this.route.getCurrentPoint())) {
                if (isLessThan(Movement.getRunEnergy(), constants[1])
                        && !Movement.isStaminaBoosted()) {
                    if (this.moveToNextTile.getInteracted()) {
                        return constants[0] != 0;
                    }

                    Item stam = Inventory.getFirst(i -> i.getName().startsWith(strings[constants[3]]));

                    if (isNonNull(stam) && this.stamina.isSettled()) {
                        stam.interact(strings[constants[0]]);
                        this.stamina.markStopTick();
                        sleep(constants[2]);
                        return constants[3] != 0;
                    }

                    return constants[0] != 0;
                }

                return constants[0] != 0;
            }

            return constants[0] != 0;
        }

        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 3;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    private static String decryptDes(String paramString1, String paramString2) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(constants[4], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
