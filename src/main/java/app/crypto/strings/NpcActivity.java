/*
 * Wraps one NPC and classifies it from its current animation: animating when it is alive and not
 * showing IDLE, dead-or-idle otherwise.
 */
package app.crypto.strings;

import net.runelite.api.NPC;

public class NpcActivity {
	public static final int IDLE = 7020;
	private final NPC npc;

	public  NPC getNpc() {
		return npc;
	}

	public NpcActivity(NPC npc) {
		this.npc = npc;
	}

	public  boolean isAnimating() {
		return isNotNull(npc) && !npc.isDead() &&
				intsDiffer(npc.getAnimation(),IDLE);
	}

	/**
	 * A null NPC makes both this and isAnimating return false, so the two checks are not exact
	 * opposites.
	 */
	public  boolean isDeadOrIdle() {
		return isNotNull(npc) && (npc.isDead() || intsEqual(npc.getAnimation(),IDLE));
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	private static boolean intsEqual(int x, int y) {
		return x == y;
	}
	private static boolean intsDiffer(int x, int y){return x != y;}
}
