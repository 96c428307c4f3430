// Stand-in for Thaumcraft's Aspect, with a tree of parent aspects of its own.
package thaumcraft.api.aspects;

public class Aspect {
	public static final Aspect AIR = new Aspect("aer"),
			FIRE = new Aspect("ignis"),
			WATER = new Aspect("aqua"),
			ENTROPY = new Aspect("perditio"),
			MOTION = new Aspect("motus", AIR, FIRE),
			MAGIC = new Aspect("praecantatio", AIR, WATER),
			TOOL = new Aspect("instrumentum", FIRE, WATER),
			DARKNESS = new Aspect("tenebrae", ENTROPY, AIR),
			ELDRITCH = new Aspect("alienis", DARKNESS, MAGIC),
			WEAPON = new Aspect("telum", TOOL, FIRE),
			TRAP = new Aspect("vinculum", MOTION, ENTROPY),
			ARMOR = new Aspect("tutamen", TOOL, WATER),
			DEATH = new Aspect("mortuus", ENTROPY, WATER),
			HEAL = new Aspect("sano", WATER, AIR),
			SENSES = new Aspect("sensus", AIR, MAGIC),
			FLIGHT = new Aspect("volatus", AIR, MOTION),
			POISON = new Aspect("venenum", WATER, ENTROPY);
	private final String tag;
	private final Aspect[] components;

	/**
	 * Registers nothing; Thaumcraft's constructor adds each aspect to a static map by tag.
	 */
	public Aspect(String tag, Aspect... components) {
		this.tag = tag;
		this.components = components;
	}

	public Aspect[] getComponents() {
		return components;
	}

	@Override
	public String toString() {
		return tag;
	}
}
