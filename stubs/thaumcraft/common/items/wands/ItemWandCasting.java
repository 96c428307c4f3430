// Stand-in for Thaumcraft's ItemWandCasting: a wand item of one rod and one cap.
package thaumcraft.common.items.wands;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thaumcraft.api.wands.WandCap;
import thaumcraft.api.wands.WandRod;

public class ItemWandCasting extends Item {
	private final WandRod rod;
	private final WandCap cap;

	public ItemWandCasting(WandRod rod, WandCap cap) {
		this.rod = rod;
		this.cap = cap;
	}

	public WandRod getRod(ItemStack stack) {
		return rod;
	}

	public WandCap getCap(ItemStack stack) {
		return cap;
	}
}
