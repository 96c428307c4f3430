/*
 * Loading plugin that only names ThaumicFixerTransformer as the class transformer to run; every
 * other hook returns null or does nothing, so no mod container, setup class or access transformer
 * is added.
 */
package com.chocohead.thaumic.fixer;

import java.util.Map;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod FML creates, named by FMLCorePlugin in the jar's manifest
 */
public class ThaumicFixerPlugin implements IFMLLoadingPlugin {
	@Override
	public String[] getASMTransformerClass() {
		return new String[] {ThaumicFixerTransformer.class.getName()};
	}

	@Override
	public String getModContainerClass() {
		return null;
	}

	@Override
	public String getSetupClass() {
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data) {
	}

	@Override
	public String getAccessTransformerClass() {
		return null;
	}
}
