// Stand-in for Thaumcraft's WandCap.
package thaumcraft.api.wands;

public class WandCap {
	private final int craftCost;

	public WandCap(int craftCost) {
		this.craftCost = craftCost;
	}

	public int getCraftCost() {
		return craftCost;
	}
}
