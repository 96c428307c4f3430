/*
 * Runs under Launched, so ThaumcraftCraftingManager.getObjectTags is already handed to
 * BetterCraftingManager, and checks its lookup order, tags built from a recipe, extra aspects for
 * wands and potions, and the cap on amounts. Results are compared as the lists' printed text.
 */
package com.chocohead.thaumic.fixer;

import static net.minecraftforge.oredict.OreDictionary.WILDCARD_VALUE;
import static org.junit.Assert.*;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;
import org.junit.runner.RunWith;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.wands.WandCap;
import thaumcraft.api.wands.WandRod;
import thaumcraft.common.items.wands.ItemWandCasting;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

@RunWith(Launched.class)
public class BetterCraftingManagerTest {
	/**
	 * String.valueOf turns a missing result into the text null instead of throwing.
	 */
	private static String tags(Item item, int meta) {
		return String.valueOf(ThaumcraftCraftingManager.getObjectTags(new ItemStack(item, 1, meta)));
	}

	private static void register(Item item, int meta, Aspect aspect, int amount) {
		MoreThaumicAPI.registerObjectTag(new ItemStack(item, 1, meta), new AspectList().merge(aspect, amount));
	}

	@Test
	public void lookupTakesTheMetaThenTheWildcardEntryThenTheLowestMetaThenGeneratedTags() {
		Item item = new Item();
		register(item, 9, Aspect.WATER, 9);
		register(item, 2, Aspect.FIRE, 2);
		register(item, 16, Aspect.AIR, 16);
		assertEquals("{aqua=9}", tags(item, 9));
		// With no wildcard entry, a wildcard query takes the lowest registered meta, 2, not 9 or
		// 16.
		assertEquals("{ignis=2}", tags(item, WILDCARD_VALUE));
		// Meta 3 has no entry and there is no wildcard entry yet, so nothing is found; the
		// wildcard added next answers it.
		assertEquals("null", tags(item, 3));
		register(item, WILDCARD_VALUE, Aspect.AIR, 1);
		assertEquals("{aer=1}", tags(item, 3));

		Item crafted = new Item();
		ThaumcraftCraftingManager.recipes.put(crafted, new ItemStack[] {new ItemStack(item, 1, 9), new ItemStack(item, 1, 9)});
		// Two ingredient stacks of aqua 9 add up to 18.
		assertEquals("{aqua=18}", tags(crafted, 0));
		MoreThaumicAPI.registerObjectTag(new ItemStack(crafted, 1, 1), null);
		// An explicit null entry is found as an empty list rather than falling back to the recipe.
		assertEquals("{}", tags(crafted, 1));
	}

	@Test
	public void wandAndPotionExtrasMergeAndEverythingIsCappedAt64() {
		ItemWandCasting wand = new ItemWandCasting(new WandRod(3), new WandCap(4));
		register(wand, 0, Aspect.MAGIC, 70);
		// Magic 70 is cut to 64, and the wand adds instrumentum.
		assertEquals("{praecantatio=64, instrumentum=2}", tags(wand, 0));
		assertEquals("{aqua=1}", tags(Items.field_151068_bn, 0));
		//Splash fire resistance with amplifier 1, then harming
		assertEquals("{aqua=1, perditio=2, praecantatio=4, tutamen=2, ignis=4}", tags(Items.field_151068_bn, 16384 | 32 | 12));
		assertEquals("{aqua=1, praecantatio=2, mortuus=3}", tags(Items.field_151068_bn, 7));
	}
}
