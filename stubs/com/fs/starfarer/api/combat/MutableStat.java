/* Stand-in for the game (Starsector): a stat with flat, percent and mult modifiers kept by id. */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableStat {
	private final float base;
	private final Map<String, Float> flat = new HashMap<String, Float>();
	private final Map<String, Float> percent = new HashMap<String, Float>();
	private final Map<String, Float> mult = new HashMap<String, Float>();

	public MutableStat(float base) { this.base = base; }

	public void modifyFlat(String id, float value) { flat.put(id, value); }
	/**
	 * This stub drops the desc argument, while the game's MutableStat keeps it with the modifier
	 * so it can be shown in stat breakdowns.
	 */
	public void modifyFlat(String id, float value, String desc) { modifyFlat(id, value); }
	public void modifyPercent(String id, float value, String desc) { percent.put(id, value); }
	public void modifyMult(String id, float value) { mult.put(id, value); }
	public void modifyMult(String id, float value, String desc) { modifyMult(id, value); }
	public void unmodifyFlat(String id) { flat.remove(id); }
	public void unmodifyMult(String id) { mult.remove(id); }
	public void unmodifyPercent(String id) { percent.remove(id); }

	public void unmodify(String id) {
		unmodifyFlat(id);
		unmodifyPercent(id);
		unmodifyMult(id);
	}

	/** (base + flat sum) scaled by 1 + percent sum / 100, then by every mult. */
	public float computeEffective(float base) {
		float value = base;
		for (float v : flat.values()) value += v;
		float pct = 0;
		for (float v : percent.values()) pct += v;
		value *= 1f + pct / 100f;
		for (float v : mult.values()) value *= v;
		return value;
	}

	public float getModifiedValue() { return computeEffective(base); }
}
