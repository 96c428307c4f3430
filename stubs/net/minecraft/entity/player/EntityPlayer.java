// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
	private final String name;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
	}

	/**
	 * Returns the given name, not the game profile's name as in Minecraft.
	 */
	public String func_70005_c_() {
		return name;
	}
}
