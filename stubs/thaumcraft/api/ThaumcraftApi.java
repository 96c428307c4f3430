// Stand-in for Thaumcraft's ThaumcraftApi.
package thaumcraft.api;

import gnu.trove.map.TIntIntMap;
import gnu.trove.map.TIntObjectMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

import thaumcraft.api.aspects.AspectList;

public class ThaumcraftApi {
	public static final Map<Item, TIntObjectMap<AspectList>> objectTags = new HashMap<Item, TIntObjectMap<AspectList>>();
	public static final Map<Item, TIntIntMap> groupedObjectTags = new HashMap<Item, TIntIntMap>();
	/**
	 * Keyed by name alone; Thaumcraft's entity tags can also match NBT.
	 */
	public static final Map<String, AspectList> scanEntities = new HashMap<String, AspectList>();

	public static void registerEntityTag(String entityName, AspectList aspects) {
		scanEntities.put(entityName, aspects);
	}
}
