// Stand-in for Thaumcraft's PlayerKnowledge.
package thaumcraft.common.lib.research;

import java.util.HashMap;
import java.util.Map;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class PlayerKnowledge {
	private final Map<String, AspectList> pools = new HashMap<String, AspectList>();

	public boolean hasDiscoveredParentAspects(String player, Aspect aspect) {
		for (Aspect parent : aspect.getComponents()) {
			if (getAspectPoolFor(player, parent) <= 0) return false;
		}
		return true;
	}

	public void addAspectPool(String player, Aspect aspect, int amount) {
		if (!pools.containsKey(player)) pools.put(player, new AspectList());
		pools.get(player).merge(aspect, getAspectPoolFor(player, aspect) + amount);
	}

	public int getAspectPoolFor(String player, Aspect aspect) {
		return pools.containsKey(player) ? pools.get(player).getAmount(aspect) : 0;
	}
}
