// Stand-in for Thaumcraft's mod class, serving as its own proxy.
package thaumcraft.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thaumcraft.common.lib.research.PlayerKnowledge;
import thaumcraft.common.lib.research.ResearchManager;

public class Thaumcraft {
	public static Thaumcraft proxy = new Thaumcraft();
	private final Map<String, ArrayList<String>> objects = new HashMap<String, ArrayList<String>>();
	private final Map<String, ArrayList<String>> entities = new HashMap<String, ArrayList<String>>();
	private final Map<String, ArrayList<String>> phenomena = new HashMap<String, ArrayList<String>>();
	private final PlayerKnowledge knowledge = new PlayerKnowledge();
	private final ResearchManager research = new ResearchManager();

	public Map<String, ArrayList<String>> getScannedObjects() {
		return objects;
	}

	public Map<String, ArrayList<String>> getScannedEntities() {
		return entities;
	}

	public Map<String, ArrayList<String>> getScannedPhenomena() {
		return phenomena;
	}

	public PlayerKnowledge getPlayerKnowledge() {
		return knowledge;
	}

	public ResearchManager getResearchManager() {
		return research;
	}
}
