/*
 * Through Launched, checks that both Better classes were loaded without any placeholder-named
 * method, and that a class the transformer doesn't handle gets back its very input array.
 */
package com.chocohead.thaumic.fixer;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launched.class)
public class ThaumicFixerTransformerTest {
	@Test
	public void thePluginsTransformerTakesThePlaceholdersOutAndLeavesOtherClassesAlone() {
		for (Class<?> better : new Class<?>[] {BetterCraftingManager.class, BetterScanManager.class}) {
			for (Method method : better.getDeclaredMethods()) {
				assertFalse(method.getName(), method.getName().matches("capAspects|generateEntityHash|generateNodeAspects"));
			}
		}
		byte[] other = {1, 2, 3};
		// assertSame: the same array, not an equal copy.
		assertSame(other, new ThaumicFixerTransformer().transform("thaumcraft.common.Thaumcraft", "thaumcraft.common.Thaumcraft", other));
	}
}
