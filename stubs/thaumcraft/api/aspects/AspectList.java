// Stand-in for Thaumcraft's AspectList.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

public class AspectList {
	private final Map<Aspect, Integer> aspects = new LinkedHashMap<Aspect, Integer>();

	//Keeps the larger of the amount held and the one given
	public AspectList merge(Aspect aspect, int amount) {
		if (amount > getAmount(aspect)) aspects.put(aspect, amount);
		return this;
	}

	public int getAmount(Aspect aspect) {
		Integer amount = aspects.get(aspect);
		return amount == null ? 0 : amount;
	}

	public Aspect[] getAspects() {
		return aspects.keySet().toArray(new Aspect[aspects.size()]);
	}

	@Override
	public String toString() {
		return aspects.toString();
	}
}
