/* Stand-in for the game (Starsector): a submarket of a market, with the faction that runs it. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.FactionAPI;

public class SubmarketAPI {
	private final String specId;
	private FactionAPI faction;

	public SubmarketAPI(String specId) { this.specId = specId; }

	public String getSpecId() { return specId; }
	public FactionAPI getFaction() { return faction; }
	public void setFaction(FactionAPI faction) { this.faction = faction; }
}
