/*
 * Decides whether scans count, records them, and works out the aspects they give. All four public
 * methods share one key scheme. An item's meta is first remapped through
 * ThaumcraftApi.groupedObjectTags and then hashed by generateItemHash; the key is stored with an
 * '@' or '#' prefix in per-player lists from Thaumcraft.proxy. isValidScanTarget and
 * hasBeenScanned read those lists; completeScan looks up aspects, records the key and awards
 * aspect knowledge; getScanAspects only returns the aspects. Scan type 1 is an item id with meta,
 * type 2 an entity, and type 3 a phenomenon string. Each call may overwrite scan.meta with its
 * group's primary meta.
 */
package com.chocohead.thaumic.fixer;

import cpw.mods.fml.common.registry.GameRegistry;

import gnu.trove.map.TIntIntMap;
import gnu.trove.map.TIntObjectMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanResult;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;
import thaumcraft.common.lib.research.PlayerKnowledge;
import thaumcraft.common.lib.research.ResearchManager;
import thaumcraft.common.lib.research.ScanManager;

public class BetterScanManager extends ScanManager {
	@Riding
	public static int generateItemHash(Item item, int meta) {
		ItemStack stack = new ItemStack(item, 1, meta);
		// Stacks that pass either check collapse to meta -1, so all their metas share one key. The
		// group map on the next lines can still remap -1.
		if (stack.func_77984_f() || !stack.func_77981_g()) {
			meta = -1;
		}
		TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
		if (groupMap != null && groupMap.containsKey(meta)) {
			meta = groupMap.get(meta);
		}
		String hash;
		try {
			// The registry identifier is preferred, and the text from stack.func_77977_a() is used
			// when none is found. Any exception is rethrown wrapped, with the item named in the
			// message.
			GameRegistry.UniqueIdentifier ui = GameRegistry.findUniqueIdentifierFor(item);
			if (ui != null) {
				hash = ui.toString() + ':' + meta;
			} else {
				hash = stack.func_77977_a() + ':' + meta;
			}
		} catch(Exception e) {
			throw new RuntimeException("Error getting unique identifier for " + item, e);
		}
		// For a collapsed meta whose item has registered tags but none under -1, the suffix
		// becomes a registered meta from 0 to 15. The loop does not stop early, so with entries at
		// 2 and 5 the key ends in ":5".
		if (meta == -1) {
			TIntObjectMap<AspectList> metaMap = ThaumcraftApi.objectTags.get(item);
			if (metaMap != null && !metaMap.containsKey(-1)) {
				for (int index = 0; index < 16; index++) {
					if (metaMap.containsKey(index)) {
						GameRegistry.UniqueIdentifier ui = GameRegistry.findUniqueIdentifierFor(item);
						if (ui != null) {
							hash = ui.toString() + ':' + index;
						} else {
							hash = stack.func_77977_a() + ':' + index;
						}
					}
				}
			}
		}
		return hash.hashCode();
	}

	/**
	 * Returns true when the key with the given prefix is absent from the player's list, and also
	 * true for unknown scan types. An "@" check fails as well when the "#" key is present, so an
	 * object scanned with "#" is never a valid "@" target.
	 */
	public static boolean isValidScanTarget(EntityPlayer player, ScanResult scan, String prefix) {
		if (scan == null) {
			return false;
		} else if (prefix.equals("@") && !isValidScanTarget(player, scan, "#")) {
			return false;
		}
		switch(scan.type) {
			case 1:
				Item item = Item.func_150899_d(scan.id);
				TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
				// Rewrites scan.meta to its group's primary meta; the caller's ScanResult keeps
				// this change.
				if (groupMap != null && groupMap.containsKey(scan.meta)) {
					scan.meta = groupMap.get(scan.meta);
				}

				List<String> list1 = Thaumcraft.proxy.getScannedObjects().get(player.func_70005_c_());
				// A player with no list yet has scanned nothing, so the target counts as valid.
				return list1 == null || !new HashSet<String>(list1).contains(prefix + generateItemHash(item, scan.meta));
			case 2:
				if (scan.entity instanceof EntityItem) {
					EntityItem entityItem = (EntityItem) scan.entity;
					// An item entity is checked as a one-item copy of its stack, with its meta
					// grouped, against the object list. This gives it the same keys as type 1
					// scans of that item.
					ItemStack stack = entityItem.func_92059_d().func_77946_l();
					stack.field_77994_a = 1;

					TIntIntMap stackGroupMap = ThaumcraftApi.groupedObjectTags.get(stack.func_77973_b());
					if (stackGroupMap != null && stackGroupMap.containsKey(stack.func_77960_j())) {
						stack.func_77964_b(stackGroupMap.get(stack.func_77960_j()));
					}

					List<String> list = Thaumcraft.proxy.getScannedObjects().get(player.func_70005_c_());
					return list == null || !new HashSet<String>(list).contains(prefix + generateItemHash(stack.func_77973_b(), stack.func_77960_j()));
				}

				List<String> list2 = Thaumcraft.proxy.getScannedEntities().get(player.func_70005_c_());
				return list2 == null || !new HashSet<String>(list2).contains(prefix + generateEntityHash(scan.entity));
			case 3:
				List<String> list3 = Thaumcraft.proxy.getScannedPhenomena().get(player.func_70005_c_());
				return list3 == null || !new HashSet<String>(list3).contains(prefix + scan.phenomena);
		}
		return true;
	}

	@Riding
	private static int generateEntityHash(Entity entity) {
		throw new UnsupportedOperationException("I should be ASM'd away");
	}

	/**
	 * Unlike isValidScanTarget, this accepts either prefix. The unprefixed key is built for each
	 * type, then tested with '@' and '#' against the player's list. A missing list or an unknown
	 * type gives false.
	 */
	public static boolean hasBeenScanned(EntityPlayer player, ScanResult scan) {
		List<String> list;
		String target;
		switch(scan.type) {
			case 1:
				Item item = Item.func_150899_d(scan.id);
				TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
				if (groupMap != null && groupMap.containsKey(scan.meta)) {
					scan.meta = groupMap.get(scan.meta);
				}
				list = Thaumcraft.proxy.getScannedObjects().get(player.func_70005_c_());
				if (list == null) {
					return false;
				}
				target = Integer.toString(generateItemHash(item, scan.meta));
				break;
			case 2:
				if (scan.entity instanceof EntityItem) {
					EntityItem entityItem = (EntityItem) scan.entity;
					ItemStack stack = entityItem.func_92059_d().func_77946_l();
					stack.field_77994_a = 1;

					TIntIntMap stackGroupMap = ThaumcraftApi.groupedObjectTags.get(stack.func_77973_b());
					if (stackGroupMap != null && stackGroupMap.containsKey(stack.func_77960_j())) {
						stack.func_77964_b(stackGroupMap.get(stack.func_77960_j()));
					}
					list = Thaumcraft.proxy.getScannedObjects().get(player.func_70005_c_());
					if (list == null) {
						return false;
					}
					target = Integer.toString(generateItemHash(stack.func_77973_b(), stack.func_77960_j()));
					break;
				} else {
					list = Thaumcraft.proxy.getScannedEntities().get(player.func_70005_c_());
					if (list == null) {
						return false;
					}
					target = Integer.toString(generateEntityHash(scan.entity));
					break;
				}
			case 3:
				list = Thaumcraft.proxy.getScannedPhenomena().get(player.func_70005_c_());
				if (list == null) {
					return false;
				}
				target = scan.phenomena;
				break;
			default:
				return false;
		}
		
		Set<String> set = new HashSet<String>(list);
		return set.contains('@' + target) || set.contains('#' + target);
	}

	public static boolean completeScan(EntityPlayer player, ScanResult scan, String prefix) {
		AspectList aspects = null;
		PlayerKnowledge rp = Thaumcraft.proxy.getPlayerKnowledge();
		boolean ret = false;
		// True when scanning with "#" after the "@" key has already been recorded; in that case
		// aspect amounts are reset below.
		boolean scannedByThaumometer = prefix.equals("#") && !isValidScanTarget(player, scan, "@");
		Object clue = null;
		switch(scan.type) {
			case 1:
				Item item = Item.func_150899_d(scan.id);
				TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
				if (groupMap != null && groupMap.containsKey(scan.meta)) {
					scan.meta = groupMap.get(scan.meta);
				}
				// Bonus tags are layered over the object tags. validScan decides whether the scan
				// counts, and only then is the key recorded and the stack kept as the clue.
				aspects = ThaumcraftCraftingManager.getObjectTags(new ItemStack(item, 1, scan.meta));
				aspects = ThaumcraftCraftingManager.getBonusTags(new ItemStack(item, 1, scan.meta), aspects);
				if (validScan(aspects, player)) {
					clue = new ItemStack(item, 1, scan.meta);
					Thaumcraft.proxy.getResearchManager().completeScannedObject(player, prefix + generateItemHash(item, scan.meta));
					ret = true;
				}
				break;
			case 2:
				if (scan.entity instanceof EntityItem) {
					EntityItem entityItem = (EntityItem) scan.entity;
					ItemStack stack = entityItem.func_92059_d().func_77946_l();
					stack.field_77994_a = 1;

					TIntIntMap stackGroupMap = ThaumcraftApi.groupedObjectTags.get(stack.func_77973_b());
					if (stackGroupMap != null && stackGroupMap.containsKey(stack.func_77960_j())) {
						stack.func_77964_b(stackGroupMap.get(stack.func_77960_j()));
					}
					aspects = ThaumcraftCraftingManager.getObjectTags(stack);
					aspects = ThaumcraftCraftingManager.getBonusTags(stack, aspects);
					if (validScan(aspects, player)) {
						clue = entityItem.func_92059_d();
						Thaumcraft.proxy.getResearchManager().completeScannedObject(player, prefix + generateItemHash(stack.func_77973_b(), entityItem.func_92059_d().func_77960_j()));
						ret = true;
					}
				} else {
					aspects = generateEntityAspects(scan.entity);
					if (validScan(aspects, player)) {
						clue = EntityList.func_75621_b(scan.entity);
						Thaumcraft.proxy.getResearchManager().completeScannedEntity(player, prefix + generateEntityHash(scan.entity));
						ret = true;
					}
				}
				break;
			case 3:
				// Only phenomena starting with NODE are handled. replace strips every occurrence
				// of NODE, not only the prefix, before the rest is passed on. No clue is set here,
				// so phenomena scans never create one.
				if (scan.phenomena.startsWith("NODE")) {
					aspects = generateNodeAspects(player.field_70170_p, scan.phenomena.replace("NODE", ""));
					if (validScan(aspects, player)) {
						Thaumcraft.proxy.getResearchManager().completeScannedPhenomena(player, prefix + scan.phenomena);
						ret = true;
					}
				}
		}

		// Knowledge is awarded only when field_72995_K of the player's world is false, the scan
		// succeeded and aspects were found.
		if (!player.field_70170_p.field_72995_K && ret && aspects != null) {
			AspectList aspectsFinal = new AspectList();
			for (Aspect aspect : aspects.getAspects()) {
				// Only aspects whose parents the player has discovered are counted. For an amount
				// of 4, a "#" scan gives 5, or 1 if "@" was already recorded; an "@" scan gives 4.
				if (rp.hasDiscoveredParentAspects(player.func_70005_c_(), aspect)) {
					int amt = aspects.getAmount(aspect);
					if (scannedByThaumometer) {
						amt = 0;
					}
					if (prefix.equals("#")) {
						amt++;
					}
					// Only positive results from checkAndSyncAspectKnowledge go into the list
					// handed to createClue.
					int a = checkAndSyncAspectKnowledge(player, aspect, amt);
					if (a > 0) {
						aspectsFinal.merge(aspect, a);
					}
				}
			}

			if (clue != null) {
				ResearchManager.createClue(player.field_70170_p, player, clue, aspectsFinal);
			}
		}
		return ret;
	}

	@Riding
	private static AspectList generateNodeAspects(World world, String node) {
		throw new UnsupportedOperationException("I should be ASM'd away");
	}

	/**
	 * Computes the aspects completeScan would for each scan type, without recording anything or
	 * calling validScan. Unmatched types and phenomena not starting with NODE give an empty list.
	 * Item scans still rewrite scan.meta to the group's primary meta.
	 */
	public static AspectList getScanAspects(ScanResult scan, World world) {
		switch (scan.type) {
			case 1:
				Item item = Item.func_150899_d(scan.id);
				TIntIntMap groupMap = ThaumcraftApi.groupedObjectTags.get(item);
				if (groupMap != null && groupMap.containsKey(scan.meta)) {
					scan.meta = groupMap.get(scan.meta);
				}
				AspectList aspects = ThaumcraftCraftingManager.getObjectTags(new ItemStack(item, 1, scan.meta));
				return ThaumcraftCraftingManager.getBonusTags(new ItemStack(item, 1, scan.meta), aspects);
			case 2:
				if (scan.entity instanceof EntityItem) {
					EntityItem entityItem = (EntityItem) scan.entity;
					ItemStack stack = entityItem.func_92059_d().func_77946_l();
					stack.field_77994_a = 1;

					TIntIntMap stackGroupMap = ThaumcraftApi.groupedObjectTags.get(stack.func_77973_b());
					if (stackGroupMap != null && stackGroupMap.containsKey(stack.func_77960_j())) {
						stack.func_77964_b(stackGroupMap.get(stack.func_77960_j()));
					}
					AspectList stackAspects = ThaumcraftCraftingManager.getObjectTags(stack);
					return ThaumcraftCraftingManager.getBonusTags(stack, stackAspects);
				}
				return generateEntityAspects(scan.entity);
			case 3:
				if (scan.phenomena.startsWith("NODE")) {
					return generateNodeAspects(world, scan.phenomena.replace("NODE", ""));
				}
		}
		return new AspectList();
	}
}
