// Stand-in for Thaumcraft's ThaumcraftCraftingManager; the coremod hands getObjectTags over to BetterCraftingManager.
package thaumcraft.common.lib.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class ThaumcraftCraftingManager {
	//The stand-in's recipes: the ingredients each item is crafted from
	public static final Map<Item, ItemStack[]> recipes = new HashMap<Item, ItemStack[]>();

	public static AspectList getObjectTags(ItemStack stack) {
		throw new IllegalStateException("Handed over to BetterCraftingManager by the coremod");
	}

	public static AspectList getBonusTags(ItemStack stack, AspectList aspects) {
		return aspects;
	}

	//The ingredients' aspects added up, or null for an item with no recipe
	public static AspectList generateTags(Item item, int meta) {
		ItemStack[] ingredients = recipes.get(item);
		if (ingredients == null) return null;
		AspectList tags = new AspectList();
		for (ItemStack ingredient : ingredients) {
			AspectList found = getObjectTags(ingredient);
			if (found == null) continue;
			for (Aspect aspect : found.getAspects()) {
				tags.merge(aspect, tags.getAmount(aspect) + found.getAmount(aspect));
			}
		}
		return tags;
	}

	private static AspectList capAspects(AspectList sourcetags, int amount) {
		if (sourcetags == null) return null;
		AspectList capped = new AspectList();
		for (Aspect aspect : sourcetags.getAspects()) {
			capped.merge(aspect, Math.min(sourcetags.getAmount(aspect), amount));
		}
		return capped;
	}
}
