// Stand-in for Thaumcraft's WandRod.
package thaumcraft.api.wands;

public class WandRod {
	private final int craftCost;

	public WandRod(int craftCost) {
		this.craftCost = craftCost;
	}

	public int getCraftCost() {
		return craftCost;
	}
}
