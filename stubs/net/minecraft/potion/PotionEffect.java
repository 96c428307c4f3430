// Stand-in for Minecraft's PotionEffect.
package net.minecraft.potion;

public class PotionEffect {
	private final int id;
	private final int amplifier;

	/**
	 * The game's two-int constructor takes id and duration.
	 */
	public PotionEffect(int id, int amplifier) {
		this.id = id;
		this.amplifier = amplifier;
	}

	public int func_76456_a() {
		return id;
	}

	public int func_76458_c() {
		return amplifier;
	}
}
