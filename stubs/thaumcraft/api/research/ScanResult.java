// Stand-in for Thaumcraft's ScanResult.
package thaumcraft.api.research;

import net.minecraft.entity.Entity;

public class ScanResult {
	public byte type;
	public int id;
	public int meta;
	public Entity entity;
	public String phenomena;

	public ScanResult(byte type, int id, int meta, Entity entity, String phenomena) {
		this.type = type;
		this.id = id;
		this.meta = meta;
		this.entity = entity;
		this.phenomena = phenomena;
	}
}
