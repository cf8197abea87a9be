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
		return isNotNull(npc) && isZero(npc.isDead() ? 1 : 0) &&
				intsDiffer(npc.getAnimation(),IDLE);
	}

	public  boolean isDeadOrIdle() {
		return isNotNull(npc) && (!isZero(npc.isDead() ? 1 : 0) || intsEqual(npc.getAnimation(),IDLE));
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	private static boolean isZero(int x) {
		return x == 0;
	}
	private static boolean intsEqual(int x, int y) {
		return x == y;
	}
	private static boolean intsDiffer(int x, int y){return x != y;}
}
