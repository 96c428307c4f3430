/*
 * Checks MoreThaumicAPI directly, without Launched, against ThaumcraftApi's objectTags and
 * groupedObjectTags maps: how exists matches a meta, and how the single, grouped and ore forms of
 * registerObjectTag store lists.
 */
package com.chocohead.thaumic.fixer;

import static com.chocohead.thaumic.fixer.MoreThaumicAPI.*;
import static net.minecraftforge.oredict.OreDictionary.WILDCARD_VALUE;
import static org.junit.Assert.*;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Test;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.AspectList;

public class MoreThaumicAPITest {
	/**
	 * A new Item per test instance keeps entries apart in the static maps.
	 */
	private final Item item = new Item();
	private final AspectList aspects = new AspectList();

	@Test
	public void existsTakesTheMetaTheWildcardEntryOrAnyMetaBelow16ForAWildcardQuery() {
		assertFalse(exists(item, 0));
		registerObjectTag(new ItemStack(item, 1, 16), aspects);
		assertTrue(exists(item, 16));
		// Meta 16 counts only for itself; a wildcard query looks only below 16.
		assertFalse(exists(item, WILDCARD_VALUE));
		registerObjectTag(new ItemStack(item, 1, 15), aspects);
		assertTrue(exists(item, WILDCARD_VALUE));
		assertFalse(exists(item, 3));
		registerObjectTag(new ItemStack(item, 1, WILDCARD_VALUE), aspects);
		// Meta 3 has no entry of its own and matches through the wildcard entry.
		assertTrue(exists(item, 3));
	}

	@Test
	public void registerOneStoresTheListUnderTheMetaAndNullAsAnEmptyList() {
		registerObjectTag(new ItemStack(item, 1, 3), aspects);
		registerObjectTag(new ItemStack(item, 1, 4), null);
		// The very list given is stored, not a copy.
		assertSame(aspects, ThaumcraftApi.objectTags.get(item).get(3));
		assertNotNull(ThaumcraftApi.objectTags.get(item).get(4));
	}

	@Test
	public void registerGroupGivesThePrimaryTheListAndLinksEveryMetaOrThrowsWithoutMetas() {
		assertThrows(IllegalArgumentException.class, () -> registerObjectTag(null, null, aspects));
		// A missing stack or an empty meta array is refused.
		assertThrows(IllegalArgumentException.class, () -> registerObjectTag(new ItemStack(item, 1, 0), new int[0], aspects));
		registerObjectTag(new ItemStack(item, 1, 0), new int[] {4, 7}, aspects);
		assertSame(aspects, ThaumcraftApi.objectTags.get(item).get(4));
		// Only the first meta, 4, holds the list; the stack's own meta 0 gets nothing and 7 only
		// links to 4.
		assertEquals(1, ThaumcraftApi.objectTags.get(item).size());
		assertEquals(4, ThaumcraftApi.groupedObjectTags.get(item).get(4));
		assertEquals(4, ThaumcraftApi.groupedObjectTags.get(item).get(7));
	}

	@Test
	public void registerOreGivesEveryStackOfTheOreTheList() {
		Item other = new Item();
		OreDictionary.registerOre("oreTest", new ItemStack(item, 1, 2));
		OreDictionary.registerOre("oreTest", new ItemStack(other, 1, WILDCARD_VALUE));
		registerObjectTag("oreTest", aspects);
		assertSame(aspects, ThaumcraftApi.objectTags.get(item).get(2));
		// Each ore stack keeps its own meta, wildcard included.
		assertSame(aspects, ThaumcraftApi.objectTags.get(other).get(WILDCARD_VALUE));
	}
}
