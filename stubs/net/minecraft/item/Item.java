// Stand-in for Minecraft's Item and its registry of ids.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

public class Item {
	private static final List<Item> registry = new ArrayList<Item>();
	String name;
	int maxDamage;
	boolean hasSubtypes;

	public Item() {
		// Every new item takes the next id; the game's constructor registers nothing.
		registry.add(this);
	}

	public static Item func_150899_d(int id) {
		return id >= 0 && id < registry.size() ? registry.get(id) : null;
	}

	public static int func_150891_b(Item item) {
		return registry.indexOf(item);
	}

	public Item func_77655_b(String name) {
		this.name = name;
		return this;
	}

	public Item func_77656_e(int maxDamage) {
		this.maxDamage = maxDamage;
		return this;
	}

	public Item func_77627_a(boolean hasSubtypes) {
		this.hasSubtypes = hasSubtypes;
		return this;
	}
}
