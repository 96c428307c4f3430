package com.chocohead.thaumic.fixer;

import gnu.trove.map.TIntIntMap;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntIntHashMap;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.AspectList;

public class MoreThaumicAPI {

	//Quick check if a thing exists
	public static boolean exists(Item item, int meta) {
		TIntObjectMap<AspectList> metaMap = ThaumcraftApi.objectTags.get(item);
		if (metaMap == null) {
			return false;
		} else if (metaMap.containsKey(meta) || metaMap.containsKey(OreDictionary.WILDCARD_VALUE)) {
			return true;
		} else if (meta == OreDictionary.WILDCARD_VALUE) {
			// A wildcard query matches any registered meta from 0 to 15, the same as the lookup in
			// getObjectTags.
			for (int index = 0; index < 16; index++) {
				if (metaMap.containsKey(index)) {
					return true;
				}
			}
		}
		return false;
	}

	//Set a meta to an item
	private static void registerMeta(Item item, int meta, AspectList aspects) {
		TIntObjectMap<AspectList> metaMap = ThaumcraftApi.objectTags.get(item);
		if (metaMap == null) {
			metaMap = new TIntObjectHashMap<AspectList>();
			ThaumcraftApi.objectTags.put(item, metaMap);
		}
		// Replaces any earlier entry. The list object itself is stored, so later changes to it
		// show up in lookups.
		metaMap.put(meta, aspects);
	}

	//Set the meta of an item to an Aspect
	public static void registerObjectTag(ItemStack stack, AspectList aspects) {
		if (stack != null && stack.func_77973_b() != null) {
			// Null becomes an empty list, so lookups find an entry instead of falling back to
			// generated tags.
			if (aspects == null) aspects = new AspectList();
			registerMeta(stack.func_77973_b(), stack.func_77960_j(), aspects);
		}
	}

	//Set multiple metas to point to the same Aspects
	public static void registerObjectTag(ItemStack stack, int[] meta, AspectList aspects) {
		// Checked before the stack, so a bad array throws even when the stack is null.
		if (meta == null || meta.length < 1) {
			throw new IllegalArgumentException("Invalid meta set: " + Arrays.toString(meta));
		}
		if (stack == null || stack.func_77973_b() == null) return;
		if (aspects == null) aspects = new AspectList();
		
		//The first meta in the array is the "main" meta
		int primary = meta[0];
		Item item = stack.func_77973_b();
		registerMeta(item, primary, aspects);
		TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
		if (groupMap == null) {
			groupMap = new TIntIntHashMap();
			ThaumcraftApi.groupedObjectTags.put(item, groupMap);
		}
		// The primary links to itself as well. Only the primary gets an objectTags entry, so
		// exists() on a secondary meta stays false unless a wildcard entry exists.
		for (int m : meta) {
			groupMap.put(m, primary);//Link all metas to the primary to pick up on them
		}
	}

	//Set an OreDictionary entry to an Aspect
	public static void registerObjectTag(String oreDict, AspectList aspects) {
		if (aspects == null) aspects = new AspectList();
		ArrayList<ItemStack> ores = OreDictionary.getOres(oreDict);
		if (ores != null && !ores.isEmpty()) {
			for (ItemStack ore : ores) {
				if (ore != null && ore.func_77973_b() != null) {
					// Each ore stack registers under its own meta, so a wildcard-meta ore lands
					// under the wildcard key.
					registerMeta(ore.func_77973_b(), ore.func_77960_j(), aspects);
				}
			}
		}
	}
}
