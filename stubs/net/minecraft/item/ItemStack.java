// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

public final class ItemStack {
	public int field_77994_a;
	private final Item item;
	private int meta;

	public ItemStack(Item item, int size, int meta) {
		this.item = item;
		this.field_77994_a = size;
		// Keeps a negative meta; the game's constructor raises it to 0.
		this.meta = meta;
	}

	public Item func_77973_b() {
		return item;
	}

	public int func_77960_j() {
		return meta;
	}

	public void func_77964_b(int meta) {
		this.meta = meta;
	}

	public ItemStack func_77946_l() {
		return new ItemStack(item, field_77994_a, meta);
	}

	public boolean func_77984_f() {
		return item.maxDamage > 0;
	}

	public boolean func_77981_g() {
		return item.hasSubtypes;
	}

	public String func_77977_a() {
		return "item." + item.name;
	}
}
