/*
 * Runs under Launched, so the static ScanManager methods imported here are BetterScanManager's,
 * and checks how scan keys are built, when a target is valid or scanned, what completing a scan
 * records and grants, and that reading a target's aspects records nothing. The fixtures cover four
 * targets: a grouped item, a dropped item, a named entity and a node.
 */
package com.chocohead.thaumic.fixer;

import static org.junit.Assert.*;
import static thaumcraft.common.lib.research.ScanManager.*;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanResult;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.lib.research.ResearchManager;

@RunWith(Launched.class)
public class BetterScanManagerTest {
	private final World world = new World(false);
	/**
	 * The player is named by this test instance's toString; JUnit makes a new instance per test,
	 * so records kept by player name in static stores normally stay apart between tests.
	 */
	private final EntityPlayer player = new EntityPlayer(world, toString());
	private final String name = player.func_70005_c_();
	private final Item item = new Item().func_77655_b("gem").func_77627_a(true);
	//An item grouped from 5 to 2, the same item dropped at meta 9, an entity and a node
	private final ScanResult[] scans = {new ScanResult((byte) 1, Item.func_150891_b(item), 5, null, null),
			new ScanResult((byte) 2, 0, 0, new EntityItem(world, new ItemStack(item, 1, 9)), null),
			new ScanResult((byte) 2, 0, 0, new Entity(world), null), new ScanResult((byte) 3, 0, 0, null, "NODE7")};

	public BetterScanManagerTest() {
		// Grouped metas 2 and 5: the list goes under 2 and 5 links to it, so scans[0] at meta 5
		// resolves to 2.
		MoreThaumicAPI.registerObjectTag(new ItemStack(item, 1, 0), new int[] {2, 5}, new AspectList().merge(Aspect.FIRE, 4).merge(Aspect.MOTION, 3));
		MoreThaumicAPI.registerObjectTag(new ItemStack(item, 1, 9), new AspectList().merge(Aspect.WATER, 2));
		EntityList.field_75626_c.put(Entity.class, "Wisp");
		ThaumcraftApi.registerEntityTag("Wisp", new AspectList().merge(Aspect.AIR, 5));
		// Key 7 is what the node target NODE7 is looked up by.
		nodes.put("7", new AspectList().merge(Aspect.ENTROPY, 6));
	}

	private int knowledge(String player, Aspect aspect) {
		return Thaumcraft.proxy.getPlayerKnowledge().getAspectPoolFor(player, aspect);
	}

	@Test
	public void itemKeyIsTheUniqueIdElseTheNameWithCollapsedAndGroupedMeta() {
		// Without a unique id the unlocalized name is used, and grouped meta 5 becomes its primary
		// 2.
		assertEquals("item.gem:2".hashCode(), generateItemHash(item, 5));
		GameRegistry.registerItem(item, "gem", "test");
		// Registered now, so the unique id test:gem is used; 6 is in no group and stays.
		assertEquals("test:gem:6".hashCode(), generateItemHash(item, 6));
		Item sword = new Item().func_77655_b("sword").func_77627_a(true).func_77656_e(50);
		Item stick = new Item().func_77655_b("stick");
		// A damageable item's meta collapses to -1 whatever it was.
		assertEquals("item.sword:-1".hashCode(), generateItemHash(sword, 7));
		MoreThaumicAPI.registerObjectTag(new ItemStack(stick, 1, 0), null);
		MoreThaumicAPI.registerObjectTag(new ItemStack(stick, 1, 3), null);
		// No subtypes and entries at 0 and 3: meta 7 is keyed as 3.
		assertEquals("item.stick:3".hashCode(), generateItemHash(stick, 7));
	}

	@Test
	public void aTargetIsValidUntilScannedAndAtNeedsHashStillValid() {
		assertFalse(isValidScanTarget(player, null, "@"));
		//Entities and dropped items have no phenomena to fall through to
		for (ScanResult scan : scans) {
			assertTrue(isValidScanTarget(player, scan, "@"));
			assertTrue(completeScan(player, scan, "#"));
			assertFalse(isValidScanTarget(player, scan, "#"));
			// Once recorded under #, the @ check fails too.
			assertFalse(isValidScanTarget(player, scan, "@"));
		}
	}

	@Test
	public void everyTypeHasBeenScannedUnderEitherPrefix() {
		EntityPlayer other = new EntityPlayer(world, name + "other");
		for (ScanResult scan : scans) {
			assertFalse(hasBeenScanned(player, scan));
			completeScan(player, scan, "@");
			completeScan(other, scan, "#");
			// Scanned counts whichever prefix recorded it.
			assertTrue(hasBeenScanned(player, scan));
			assertTrue(hasBeenScanned(other, scan));
		}
	}

	@Test
	public void completingRecordsTheKeyAndOnTheServerGivesKnowledgeAndAClue() {
		assertTrue(completeScan(player, scans[0], "@"));
		// Completing rewrites the target's meta from 5 to its group primary 2.
		assertEquals(2, scans[0].meta);
		//Motion's parents are not all known yet, so it gives nothing
		assertEquals("{ignis=4}", ResearchManager.clues.get(name).toString());
		assertTrue(completeScan(player, scans[0], "#"));
		// The second scan's clue replaces the first, ignis 4 then 1, adding up to the knowledge of
		// 5 checked below.
		assertEquals("{ignis=1}", ResearchManager.clues.get(name).toString());
		assertEquals(5, knowledge(name, Aspect.FIRE));
		assertEquals(0, knowledge(name, Aspect.MOTION));
		String key = Integer.toString(generateItemHash(item, 2));
		assertEquals("[@" + key + ", #" + key + "]", Thaumcraft.proxy.getScannedObjects().get(name).toString());
		// An item with no tags can't be completed.
		assertFalse(completeScan(player, new ScanResult((byte) 1, Item.func_150891_b(new Item()), 0, null, null), "@"));

		EntityPlayer client = new EntityPlayer(new World(true), name + "client");
		assertTrue(completeScan(client, scans[3], "#"));
		assertTrue(hasBeenScanned(client, scans[3]));
		// On a client world the scan is recorded but no knowledge is given.
		assertEquals(0, knowledge(client.func_70005_c_(), Aspect.ENTROPY));
	}

	@Test
	public void scanAspectsRecordNothing() {
		String[] expected = {"{ignis=4, motus=3}", "{aqua=2}", "{aer=5}", "{perditio=6}"};
		for (int i = 0; i < scans.length; i++) {
			assertEquals(expected[i], getScanAspects(scans[i], world).toString());
		}
		// A node not in the map gives an empty list, not null.
		assertEquals("{}", getScanAspects(new ScanResult((byte) 3, 0, 0, null, "LIGHTNING"), world).toString());
		assertTrue(isValidScanTarget(player, scans[0], "@"));
		assertFalse(hasBeenScanned(player, scans[3]));
		assertNull(ResearchManager.clues.get(name));
	}
}
