// Stand-in for FML's GameRegistry.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class GameRegistry {
	private static final Map<Item, UniqueIdentifier> items = new HashMap<Item, UniqueIdentifier>();

	public static void registerItem(Item item, String name, String modId) {
		// Only records modId:name; FML's also registers the item with the game.
		items.put(item, new UniqueIdentifier(modId + ':' + name));
	}

	public static UniqueIdentifier findUniqueIdentifierFor(Item item) {
		return items.get(item);
	}

	public static class UniqueIdentifier {
		private final String id;

		UniqueIdentifier(String id) {
			this.id = id;
		}

		@Override
		public String toString() {
			return id;
		}
	}
}
