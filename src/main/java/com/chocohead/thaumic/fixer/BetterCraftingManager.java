/*
 * Looks up the aspect list for an item stack. Entries registered in ThaumcraftApi.objectTags come
 * first, and generateTags is the fallback when none matches. Extra aspects are then added for wand
 * items, from their rod and cap craft costs, and for the potion item, from its effects. The total
 * is handed to capAspects with a limit of 64.
 */
package com.chocohead.thaumic.fixer;

import gnu.trove.map.TIntObjectMap;

import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.oredict.OreDictionary;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.wands.ItemWandCasting;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

public class BetterCraftingManager extends ThaumcraftCraftingManager {
	@Riding
	public static AspectList getObjectTags(ItemStack stack) {
		Item item = stack.func_77973_b();
		int meta = stack.func_77960_j();
		AspectList tmp = null;

		// The item's meta map is searched in this order: the exact meta, then the OreDictionary
		// wildcard key. If the stack itself carries the wildcard meta and neither key matched, the
		// first of metas 0 to 15 with an entry is used. For example, a wildcard stack with entries
		// at 3 and 7 takes the entry at 3.
		TIntObjectMap<AspectList> metaMap = ThaumcraftApi.objectTags.get(item);
		if (metaMap != null) {
			tmp = metaMap.get(meta);
			if (tmp == null) tmp = metaMap.get(OreDictionary.WILDCARD_VALUE);

			if (tmp == null && meta == OreDictionary.WILDCARD_VALUE) {
				for (int index = 0; index < 16 && tmp == null; index++) {
					tmp = metaMap.get(index);
				}
			}
		}

		// generateTags is tried only when no registered entry matched. Its result may still be
		// null, which is why the wand and potion branches below create a list when tmp is null.
		if (tmp == null) {//Didn't find anything pre-determined
			tmp = generateTags(item, meta);//so try generating it
		}

		if (item instanceof ItemWandCasting) {
			ItemWandCasting wand = (ItemWandCasting) item;
			if (tmp == null) tmp = new AspectList();
			// The combined rod and cap cost is split by integer division. A cost of 3 + 5 = 8 adds
			// MAGIC 4 here and TOOL 8 / 3 = 2 on the next line.
			tmp.merge(Aspect.MAGIC, (wand.getRod(stack).getCraftCost() + wand.getCap(stack).getCraftCost()) / 2);
			tmp.merge(Aspect.TOOL, (wand.getRod(stack).getCraftCost() + wand.getCap(stack).getCraftCost()) / 3);
		}

		if (item == Items.field_151068_bn) {
			if (tmp == null) tmp = new AspectList();
			tmp.merge(Aspect.WATER, 1);
			// The cast holds because the item was just compared against Items.field_151068_bn.
			ItemPotion ip = (ItemPotion) item;
			@SuppressWarnings("unchecked")
			List<PotionEffect> effects = ip.func_77834_f(stack.func_77960_j());
			if (effects != null) {
				// ENTROPY 2 is added once per stack when func_77831_g is true for its meta, not
				// once per effect.
				if (ItemPotion.func_77831_g(stack.func_77960_j())) tmp.merge(Aspect.ENTROPY, 2);
				for (PotionEffect potion : effects) {
					// Each effect adds MAGIC of (func_76458_c() + 1) * 2. For the effect ids
					// listed below, it also adds a matching aspect, mostly at three times that
					// level. A value of 1 gives MAGIC 4 and, for example, DEATH 6.
					tmp.merge(Aspect.MAGIC, (potion.func_76458_c() + 1) * 2);
					if (potion.func_76456_a() == Potion.field_76440_q.field_76415_H) {
						tmp.merge(Aspect.DARKNESS, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76431_k.field_76415_H) {
						tmp.merge(Aspect.ELDRITCH, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76420_g.field_76415_H) {
						tmp.merge(Aspect.WEAPON, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76419_f.field_76415_H) {
						tmp.merge(Aspect.TRAP, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76422_e.field_76415_H) {
						tmp.merge(Aspect.TOOL, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76426_n.field_76415_H) {
						// This effect splits its share: ARMOR at the level itself and FIRE at
						// double. A value of 0 gives ARMOR 1 and FIRE 2.
						tmp.merge(Aspect.ARMOR, potion.func_76458_c() + 1);
						tmp.merge(Aspect.FIRE, (potion.func_76458_c() + 1) * 2);
					} else if (potion.func_76456_a() == Potion.field_76433_i.field_76415_H) {
						tmp.merge(Aspect.DEATH, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76432_h.field_76415_H) {
						tmp.merge(Aspect.HEAL, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76438_s.field_76415_H) {
						tmp.merge(Aspect.DEATH, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76441_p.field_76415_H) {
						tmp.merge(Aspect.SENSES, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76430_j.field_76415_H) {
						tmp.merge(Aspect.FLIGHT, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76421_d.field_76415_H) {
						tmp.merge(Aspect.TRAP, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76424_c.field_76415_H) {
						tmp.merge(Aspect.MOTION, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76439_r.field_76415_H) {
						tmp.merge(Aspect.SENSES, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76436_u.field_76415_H) {
						tmp.merge(Aspect.POISON, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76428_l.field_76415_H) {
						tmp.merge(Aspect.HEAL, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76429_m.field_76415_H) {
						tmp.merge(Aspect.ARMOR, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76427_o.field_76415_H) {
						tmp.merge(Aspect.AIR, (potion.func_76458_c() + 1) * 3);
					} else if (potion.func_76456_a() == Potion.field_76437_t.field_76415_H) {
						tmp.merge(Aspect.DEATH, (potion.func_76458_c() + 1) * 3);
					}
				}
			}
		}
		// tmp reaches here as null only when generateTags returned null and the item is neither a
		// wand nor the potion item.
		return capAspects(tmp, 64);
	}

	@Inherited
	private static AspectList capAspects(AspectList sourcetags, int amount) {
		throw new UnsupportedOperationException("I should be ASM'd away");
	}
}
