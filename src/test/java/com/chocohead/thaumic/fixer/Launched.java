package com.chocohead.thaumic.fixer;

import com.chocohead.thaumic.fixer.example.ThaumicFixerExample;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Runs a test class as the game would load it: through the example's class loader and the plugin's transformers
 */
public class Launched extends BlockJUnit4ClassRunner {
	private static LaunchClassLoader loader;

	public Launched(Class<?> test) throws Exception {
		super(load(test));
	}

	private static synchronized Class<?> load(Class<?> test) throws Exception {
		if (loader == null) loader = ThaumicFixerExample.launch();
		return loader.loadClass(test.getName());
	}
}
