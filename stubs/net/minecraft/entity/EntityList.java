// Stand-in for Minecraft's EntityList.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityList {
	public static final Map<Class<?>, String> field_75626_c = new HashMap<Class<?>, String>();

	public static String func_75621_b(Entity entity) {
		return field_75626_c.get(entity.getClass());
	}
}
