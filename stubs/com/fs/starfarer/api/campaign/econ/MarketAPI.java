/* Stand-in for the game (Starsector): a colony's market, its stats, submarkets and industries. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.combat.DynamicStats;
import com.fs.starfarer.api.combat.MutableStat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketAPI {
	private final int size;
	private final boolean playerOwned;
	private final MutableStat stability = new MutableStat(0f);
	private final MutableStat incomeMult = new MutableStat(1f);
	private final MutableStat accessibility = new MutableStat(0f);
	private final MarketStats stats = new MarketStats();
	private final Map<String, SubmarketAPI> submarkets = new LinkedHashMap<String, SubmarketAPI>();
	private final List<Industry> industries = new ArrayList<Industry>();

	/**
	 * Size and player ownership stay fixed for the life of this stub market, while the game's
	 * market can change both through setSize and setPlayerOwned.
	 */
	public MarketAPI(int size, boolean playerOwned) {
		this.size = size;
		this.playerOwned = playerOwned;
	}

	public int getSize() { return size; }
	public boolean isPlayerOwned() { return playerOwned; }
	public MutableStat getStability() { return stability; }
	public MutableStat getIncomeMult() { return incomeMult; }
	public MutableStat getAccessibilityMod() { return accessibility; }
	public MarketStats getStats() { return stats; }
	public List<Industry> getIndustries() { return industries; }
	public SubmarketAPI getSubmarket(String id) { return submarkets.get(id); }
	public void addSubmarket(SubmarketAPI submarket) { submarkets.put(submarket.getSpecId(), submarket); }
	public void addSubmarket(String id) { addSubmarket(new SubmarketAPI(id)); }
	public void removeSubmarket(String id) { submarkets.remove(id); }

	public static class MarketStats {
		private final DynamicStats dynamic = new DynamicStats(0f);

		public DynamicStats getDynamic() { return dynamic; }
	}
}
