/* Stand-in for the game (Starsector): stats made on first use under a string key, from base 0. */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class DynamicStats {
	private final Map<String, MutableStat> mods = new HashMap<String, MutableStat>();

	public MutableStat getMod(String key) {
		if (!mods.containsKey(key)) mods.put(key, new MutableStat(0f));
		return mods.get(key);
	}
}
