/* Stand-in for the game (Starsector): stats made on first use under a string key, all from one base. */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class DynamicStats {
	private final float base;
	private final Map<String, MutableStat> mods = new HashMap<String, MutableStat>();

	public DynamicStats(float base) { this.base = base; }

	public MutableStat getMod(String key) {
		if (!mods.containsKey(key)) mods.put(key, new MutableStat(base));
		return mods.get(key);
	}
}
