package app.crypto.strings;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking bandos", priority = 10)
public class AttackBandosTask
    extends Task
{
    private final PlayerState state;
    private final PatrolRoute route;
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public AttackBandosTask(PlayerState state, PatrolRoute route)
    {
        this.state = state;
        this.route = route;
    }

    public boolean run()
    {
        if (this.state.isInMapRegion() && this.state.isLocalPlayerInArea()) {
            if (!this.state.hasLiveTarget()) {
                return constants[0] != 0;
            }

            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
            }

            if (isNull(this.route.getCurrentPoint())) {
                return constants[0] != 0;
            }

            if (isNonNull(Players.getLocal().getInteracting())) {
                return constants[0] != 0;
            }

            this.state.getTarget().getNpc().interact(strings[constants[0]]);

            sleep(constants[1]);
            return constants[2] != 0;
        }

        return constants[0] != 0;
    }

    private static boolean isNull(Object paramObject) {
        return paramObject == null;
    }

    private static boolean isNonNull(Object paramObject) {
        return paramObject != null;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decryptXor("", "");
    }

    private static boolean isLessThan(int paramInt1, int paramInt2) {
        return paramInt1 < paramInt2;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 3;
        constants[2] = 1;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String paramString1, String paramString2) {
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = paramString2.toCharArray();
        int index = constants[0];
        for (char c : paramString1.toCharArray()) {
            sb.append((char) (c ^ keyChars[(index % keyChars.length)]));
            index++;
        }
        return String.valueOf(sb);
    }
}
