/*
 * Runnable demo that builds the class loader as FML would and, inside it, registers aspects the
 * way another mod would, then prints Thaumcraft's lookups and scans. launch reads the coremod name
 * from the manifest at the game classes' location, loads it through the new loader and registers
 * its transformers before any Thaumcraft class is asked for, which is what lets them see those
 * classes; the Launched test runner reuses launch.
 */
package com.chocohead.thaumic.fixer.example;

import com.chocohead.thaumic.fixer.MoreThaumicAPI;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import gnu.trove.map.TIntObjectMap;

import java.net.URL;
import java.util.jar.Manifest;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanResult;
import thaumcraft.api.wands.WandCap;
import thaumcraft.api.wands.WandRod;
import thaumcraft.common.items.wands.ItemWandCasting;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;
import thaumcraft.common.lib.research.ScanManager;

/**
 * Does FML's part, then, inside the game's class loader, what Thaumcraft and another mod do
 */
public class ThaumicFixerExample {
	/**
	 * Run through Runnable, which comes from the parent loader and is shared, while Mods loaded
	 * here is a different class from this one and could not be cast to it.
	 */
	public static void main(String[] args) throws Exception {
		((Runnable) launch().loadClass(Mods.class.getName()).newInstance()).run();
	}

	//FML's part: the game's class loader, the loading plugin named in the jar's manifest, and its transformers
	public static LaunchClassLoader launch() throws Exception {
		URL game = where(IFMLLoadingPlugin.class);
		// The loader has no parent beyond its listed prefixes, so every other class needed,
		// Trove's maps included, must come from these three locations.
		LaunchClassLoader loader = new LaunchClassLoader(new URL[] {game, where(ThaumicFixerExample.class), where(TIntObjectMap.class)});
		String coreMod = new Manifest(new URL(game, "META-INF/MANIFEST.MF").openStream()).getMainAttributes().getValue("FMLCorePlugin");
		// IFMLLoadingPlugin comes from the parent loader under the relauncher prefix, so the
		// plugin loaded here can be cast to it.
		for (String transformer : ((IFMLLoadingPlugin) loader.loadClass(coreMod).newInstance()).getASMTransformerClass()) {
			loader.registerTransformer(transformer);
		}
		return loader;
	}

	/**
	 * A directory or a jar, depending on how the classes were built.
	 */
	private static URL where(Class<?> type) {
		return type.getProtectionDomain().getCodeSource().getLocation();
	}

	public static class Mods implements Runnable {
		@Override
		public void run() {
			//Another mod registers its aspects
			Item shard = new Item().func_77655_b("shard").func_77627_a(true);
			GameRegistry.registerItem(shard, "shard", "example");
			MoreThaumicAPI.registerObjectTag(new ItemStack(shard, 1, 0), new AspectList().merge(Aspect.FIRE, 4));
			// Metas 1 to 3 share the water list, stored under 1.
			MoreThaumicAPI.registerObjectTag(new ItemStack(shard, 1, 1), new int[] {1, 2, 3}, new AspectList().merge(Aspect.WATER, 3));
			Item ingot = new Item().func_77655_b("ingot");
			OreDictionary.registerOre("ingotThaumium", new ItemStack(ingot, 1, 0));
			// Tool 100 is above the 64 the tests expect lookups to cap at.
			MoreThaumicAPI.registerObjectTag("ingotThaumium", new AspectList().merge(Aspect.MAGIC, 2).merge(Aspect.TOOL, 100));

			//Thaumcraft looks them up
			System.out.println("shard:1 " + ThaumcraftCraftingManager.getObjectTags(new ItemStack(shard, 1, 1)));
			// No wildcard entry, so this takes the lowest meta, 0.
			System.out.println("shard:* " + ThaumcraftCraftingManager.getObjectTags(new ItemStack(shard, 1, OreDictionary.WILDCARD_VALUE)));
			System.out.println("ingot " + ThaumcraftCraftingManager.getObjectTags(new ItemStack(ingot, 1, 0)));
			System.out.println("wand " + ThaumcraftCraftingManager.getObjectTags(new ItemStack(new ItemWandCasting(new WandRod(3), new WandCap(4)), 1, 0)));
			// The meta sets the splash bit, the amplifier bit and potion id 15, as ItemPotion here
			// decodes it.
			System.out.println("splash potion of blindness II " + ThaumcraftCraftingManager.getObjectTags(new ItemStack(Items.field_151068_bn, 1, 16384 | 32 | 15)));

			//and scans them
			World world = new World(false);
			EntityPlayer player = new EntityPlayer(world, "Player");
			EntityList.field_75626_c.put(Entity.class, "Wisp");
			ThaumcraftApi.registerEntityTag("Wisp", new AspectList().merge(Aspect.AIR, 5));
			// Looked up by the NODE1 target below.
			ScanManager.nodes.put("1", new AspectList().merge(Aspect.ENTROPY, 6));
			// Meta 3 is grouped under 1.
			scan(player, "item shard:3", new ScanResult((byte) 1, Item.func_150891_b(shard), 3, null, null));
			scan(player, "dropped ingot", new ScanResult((byte) 2, 0, 0, new EntityItem(world, new ItemStack(ingot, 1, 0)), null));
			scan(player, "entity", new ScanResult((byte) 2, 0, 0, new Entity(world), null));
			scan(player, "node", new ScanResult((byte) 3, 0, 0, null, "NODE1"));
		}

		/**
		 * Concatenation runs left to right, so the calls go aspects, valid, complete, scanned,
		 * valid again, showing a target before and after it is recorded.
		 */
		private static void scan(EntityPlayer player, String what, ScanResult scan) {
			System.out.println(what + ": aspects " + ScanManager.getScanAspects(scan, player.field_70170_p) + ", valid " + ScanManager.isValidScanTarget(player, scan, "@")
					+ ", completed " + ScanManager.completeScan(player, scan, "@") + ", scanned " + ScanManager.hasBeenScanned(player, scan)
					+ ", still valid " + ScanManager.isValidScanTarget(player, scan, "@"));
		}
	}
}
