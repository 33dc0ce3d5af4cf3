/* Stand-in for the game (Starsector): the static entry points, set by the stand-in host Game. */
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;

public class Global {
	static SectorAPI sector;
	static CombatEngineAPI combatEngine;
	static final Factory factory = new Factory();

	public static SectorAPI getSector() { return sector; }
	public static CombatEngineAPI getCombatEngine() { return combatEngine; }
	public static Factory getFactory() { return factory; }

	public static class Factory {
		public CampaignFleetAPI createEmptyFleet(String faction, String name, boolean aiMode) {
			return new CampaignFleetAPI();
		}
	}
}
