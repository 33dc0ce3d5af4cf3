/* Stand-in for the game (Starsector): a hull mod that does nothing unless a subclass does. */
package com.fs.starfarer.api.combat;

public class BaseHullMod {
	private String id;

	/** The host gives each hull mod the id of its row in hull_mods.csv. */
	public void init(String id) { this.id = id; }

	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }
	public String getSModDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {}
	public void advanceInCombat(ShipAPI ship, float amount) {}
	public boolean isApplicableToShip(ShipAPI ship) { return true; }
	public String getUnapplicableReason(ShipAPI ship) { return null; }
	public boolean isSMod(MutableShipStatsAPI stats) { return stats.getVariant().getSMods().contains(id); }
}
