// Stand-in for Minecraft's ItemPotion, decoding meta its own way: bits 0-4 the potion id (0 none), bit 5 the amplifier, bit 14 splash.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.potion.PotionEffect;

public class ItemPotion extends Item {
	public List<PotionEffect> func_77834_f(int meta) {
		if ((meta & 31) == 0) return null;
		List<PotionEffect> effects = new ArrayList<PotionEffect>();
		effects.add(new PotionEffect(meta & 31, (meta >> 5) & 1));
		return effects;
	}

	public static boolean func_77831_g(int meta) {
		return (meta & 16384) != 0;
	}
}
