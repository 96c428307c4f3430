// Stand-in for Thaumcraft's ResearchManager.
package thaumcraft.common.lib.research;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.Thaumcraft;

public class ResearchManager {
	//The aspects of the last clue each player was given
	public static final Map<String, AspectList> clues = new HashMap<String, AspectList>();

	public void completeScannedObject(EntityPlayer player, String key) {
		record(Thaumcraft.proxy.getScannedObjects(), player, key);
	}

	public void completeScannedEntity(EntityPlayer player, String key) {
		record(Thaumcraft.proxy.getScannedEntities(), player, key);
	}

	public void completeScannedPhenomena(EntityPlayer player, String key) {
		record(Thaumcraft.proxy.getScannedPhenomena(), player, key);
	}

	private static void record(Map<String, ArrayList<String>> scanned, EntityPlayer player, String key) {
		if (!scanned.containsKey(player.func_70005_c_())) scanned.put(player.func_70005_c_(), new ArrayList<String>());
		scanned.get(player.func_70005_c_()).add(key);
	}

	public static void createClue(World world, EntityPlayer player, Object clue, AspectList aspects) {
		// Only stores the aspects under the player's name, replacing any earlier entry and
		// ignoring the world and the clue; Thaumcraft keeps no such map.
		clues.put(player.func_70005_c_(), aspects);
	}
}
