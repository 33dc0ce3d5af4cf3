/* Stand-in for the game (Starsector): the campaign's factions, economy, memory and player fleet. */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectorAPI {
	private final Map<String, FactionAPI> factions = new HashMap<String, FactionAPI>();
	private final Economy economy = new Economy();
	private final MemoryAPI memory = new MemoryAPI();
	private final CampaignFleetAPI playerFleet = new CampaignFleetAPI();

	public SectorAPI(String... factionIds) {
		for (String id : factionIds) factions.put(id, new FactionAPI(id));
	}

	public FactionAPI getFaction(String id) { return factions.get(id); }
	public Economy getEconomy() { return economy; }
	public MemoryAPI getMemoryWithoutUpdate() { return memory; }
	public CampaignFleetAPI getPlayerFleet() { return playerFleet; }

	public static class Economy {
		/** Each market whose stockpiles were forced to update, once a call. */
		public final List<MarketAPI> stockpileUpdates = new ArrayList<MarketAPI>();

		public void forceStockpileUpdate(MarketAPI market) { stockpileUpdates.add(market); }
	}
}
