// Stand-in for Thaumcraft's ScanManager; the coremod hands its scan methods over to BetterScanManager.
package thaumcraft.common.lib.research;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.world.World;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanResult;
import thaumcraft.common.Thaumcraft;

public class ScanManager {
	//The aura nodes of the stand-in world, by id
	public static final Map<String, AspectList> nodes = new HashMap<String, AspectList>();
	private static final String HANDED_OVER = "Handed over to BetterScanManager by the coremod";

	public static int generateItemHash(Item item, int meta) {
		throw new IllegalStateException(HANDED_OVER);
	}

	public static boolean isValidScanTarget(EntityPlayer player, ScanResult scan, String prefix) {
		throw new IllegalStateException(HANDED_OVER);
	}

	public static boolean hasBeenScanned(EntityPlayer player, ScanResult scan) {
		throw new IllegalStateException(HANDED_OVER);
	}

	public static boolean completeScan(EntityPlayer player, ScanResult scan, String prefix) {
		throw new IllegalStateException(HANDED_OVER);
	}

	public static AspectList getScanAspects(ScanResult scan, World world) {
		throw new IllegalStateException(HANDED_OVER);
	}

	/**
	 * Only checks that some aspects are present and ignores the player, whereas Thaumcraft's
	 * validScan also rejects a scan holding a compound aspect whose parent aspects the player has
	 * not discovered.
	 */
	public static boolean validScan(AspectList aspects, EntityPlayer player) {
		return aspects != null && aspects.getAspects().length > 0;
	}

	/**
	 * Only adds to the player's pool in the shared proxy's knowledge, whereas Thaumcraft's version
	 * also sends the updated pool to the player's client.
	 */
	public static int checkAndSyncAspectKnowledge(EntityPlayer player, Aspect aspect, int amount) {
		Thaumcraft.proxy.getPlayerKnowledge().addAspectPool(player.func_70005_c_(), aspect, amount);
		return amount;
	}

	public static AspectList generateEntityAspects(Entity entity) {
		return ThaumcraftApi.scanEntities.get(EntityList.func_75621_b(entity));
	}

	private static int generateEntityHash(Entity entity) {
		return EntityList.func_75621_b(entity).hashCode();
	}

	private static AspectList generateNodeAspects(World world, String node) {
		return nodes.get(node);
	}
}
