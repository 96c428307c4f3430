// Stand-in for Minecraft's Items.
package net.minecraft.init;

import net.minecraft.item.ItemPotion;

public class Items {
	public static final ItemPotion field_151068_bn = new ItemPotion();
}
