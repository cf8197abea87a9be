/*
 * Tracks one target NPC, a kill count and a respawn countdown from event-bus callbacks, and
 * answers location and nearby-entity queries about the local player. Spawn, game-tick and despawn
 * handlers each compare against a different entry of decodedStrings: a matching spawn always
 * replaces the target, each tick searches for one only while none is held, and a matching despawn
 * clears it and stamps despawnTick. Every constant is read from intConstants, so the static block
 * must fill it before decodedStrings, respawnTicks, area or any instance field initializer use it.
 */
package app.crypto.strings;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class PlayerState
{
    /**
     * Region-local bounds built from constants 8 to 11; isInArea compares against its min and max,
     * inclusive on both ends.
     */
    private static final RectangularArea area;
    private static int[] intConstants;
    
    static {
        initConstants();
        initStrings();
        respawnTicks = PlayerState.intConstants[4];
        area = new RectangularArea(PlayerState.intConstants[8], PlayerState.intConstants[9], PlayerState.intConstants[10], PlayerState.intConstants[11]);
    }
    
    private static final int respawnTicks;
    private final Client client;
    private int killCount;
    private static String[] decodedStrings;
    private NpcActivity target;
    /**
     * Starts at the sentinel -1 (constant 0) until the first matching despawn, which
     * getTicksUntilRespawn relies on.
     */
    private int despawnTick = PlayerState.intConstants[0];
    
    private static void initStrings() {
        // The array is sized by constant 12, which is 3, and slots 0, 1 and 2 are filled through
        // constants 1, 2 and 3.
        PlayerState.decodedStrings = new String[PlayerState.intConstants[12]];
        PlayerState.decodedStrings[PlayerState.intConstants[1]] = decryptXor("", "");
        PlayerState.decodedStrings[PlayerState.intConstants[2]] = decryptDes("", "");
        PlayerState.decodedStrings[PlayerState.intConstants[3]] = decryptXor("", "");
    }
    
    public boolean isInArea(final WorldPoint point) {
        final RegionPoint regionPoint = RegionPoint.fromWorld(point);
        // Outside the expected map region the region-local coordinates are not comparable, so the
        // result is false (constant 1 is 0).
        if (!this.isInMapRegion()) {
            return PlayerState.intConstants[1] != 0;
        }
        return isGreaterOrEqual(regionPoint.getX(), PlayerState.area.getMinX()) && isLessOrEqual(regionPoint.getX(), PlayerState.area.getMaxX())
                && isGreaterOrEqual(regionPoint.getY(), PlayerState.area.getMinY()) && isLessOrEqual(regionPoint.getY(), PlayerState.area.getMaxY());
    }
    
    private static boolean isNonNull(final Object o) {
        return o != null;
    }
    
    public NpcActivity getTarget() {
        return this.target;
    }
    
    public boolean hasLiveTarget() {
        // Requires both a held target and that it reports animating; a target kept after it stops
        // animating gives false.
        return isNonNull(this.target) && this.target.isAnimating();
    }
    
    @Subscribe
    public void onGameTick(final GameTick gameTick) {
        // Once a target is held, the per-tick scan is skipped, so only a spawn event or a despawn
        // can change it.
        if (isNonNull(this.target)) {
            return;
        }
        final NPC nearest = NPCs.getNearest(PlayerState.decodedStrings[PlayerState.intConstants[3]]);
        if (isNull(nearest)) {
            return;
        }
        this.target = new NpcActivity(nearest);
    }
    
    // Decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        int n = 0;
        // The key index n wraps with modulo, so with a 3-char key the text characters 0 to 4 use
        // key characters 0, 1, 2, 0, 1.
        for (int i = PlayerState.intConstants[1]; isLessThan(i, s.toCharArray().length); ++i) {
            sb.append((char)(s.toCharArray()[i] ^ s2.toCharArray()[n % s2.toCharArray().length]));
            ++n;
            if (" ".length() != " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    @Inject
    public PlayerState(final Client client) {
        this.client = client;
    }
    
    public boolean hasNearbyMinion() {
        return isNonNull(NPCs.getNearest(npc -> isNonNull(MinionType.fromNpc(npc))));
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    // Decrypts Base64 DES data with a key derived from the digest of the password
    private static String decryptDes(final String s, final String s2) {
        try {
            // Arrays.copyOf cuts the digest to 8 bytes (constant 13), the key length DES needs,
            // padding with zeros if the digest is shorter.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), PlayerState.intConstants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Constant 3 is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(PlayerState.intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    @Subscribe
    public void onNpcSpawned(final NpcSpawned npcSpawned) {
        if (!npcSpawned.getNpc().getName().equals(PlayerState.decodedStrings[PlayerState.intConstants[1]])) {
            return;
        }
        // Replaces any current target without checking it, unlike onGameTick.
        this.target = new NpcActivity(npcSpawned.getNpc());
    }
    
    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    public boolean hasNearbyCannon() {
        // True when a tile object with either of the two configured ids is nearby.
        return isNonNull(TileObjects.getNearest(new int[] { PlayerState.intConstants[6], PlayerState.intConstants[7] }));
    }
    
    public int getTicksUntilRespawn() {
        if (isEqual(this.despawnTick, PlayerState.intConstants[0])) {
            return PlayerState.intConstants[0];
        }
        // Not clamped: with a despawn at tick 1000 and 150 respawn ticks, tick 1100 gives 50 and
        // tick 1160 gives -10.
        return this.despawnTick + PlayerState.respawnTicks - this.client.getTickCount();
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    public int getKillCount() {
        return this.killCount;
    }
    
    public boolean hasNearbyDeadMinion() {
        return isNonNull(NPCs.getNearest(npc -> npc.isDead() && isNonNull(MinionType.fromNpc(npc))));
    }
    
    public boolean isInMapRegion() {
        final int[] mapRegions = this.client.getMapRegions();
        for (int length = mapRegions.length, i = PlayerState.intConstants[1]; isLessThan(i, length); ++i) {
            // True as soon as any loaded region equals the patrol route's region id; false when
            // none does.
            if (isEqual(mapRegions[i], PatrolRoute.getRegionId())) {
                return PlayerState.intConstants[2] != 0;
            }
        }
        return PlayerState.intConstants[1] != 0;
    }
    
    private static void initConstants() {
        (PlayerState.intConstants = new int[14])[0] = -" ".length();
        PlayerState.intConstants[1] = 0;
        PlayerState.intConstants[2] = " ".length();
        PlayerState.intConstants[3] = "  ".length();
        PlayerState.intConstants[4] = 150;
        PlayerState.intConstants[5] = 3975;
        PlayerState.intConstants[6] = 7;
        PlayerState.intConstants[7] = 43029;
        PlayerState.intConstants[8] = 48;
        PlayerState.intConstants[9] = 39;
        PlayerState.intConstants[10] = 60;
        PlayerState.intConstants[11] = 57;
        PlayerState.intConstants[12] = "   ".length();
        PlayerState.intConstants[13] = 8;
    }
    
    @Subscribe
    public void onNpcDespawned(final NpcDespawned npcDespawned) {
        if (!npcDespawned.getNpc().getName().equals(PlayerState.decodedStrings[PlayerState.intConstants[2]])) {
            return;
        }
        // Only kills made while the local player stands inside the area are counted, but the
        // despawn tick and the target reset below happen wherever the player is.
        if (this.isLocalPlayerInArea()) {
            this.killCount += PlayerState.intConstants[2];
        }
        this.despawnTick = this.client.getTickCount();
        this.target = null;
    }
    
    public int getTrackedVarbit() {
        // Reads varbit 3975 (constant 5) each call, with no caching.
        return Vars.getBit(PlayerState.intConstants[5]);
    }
    
    public boolean isLocalPlayerInArea() {
        return this.isInArea(Players.getLocal().getWorldLocation());
    }
}
