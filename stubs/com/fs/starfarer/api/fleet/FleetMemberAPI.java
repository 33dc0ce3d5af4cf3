/* Stand-in for the game (Starsector): a ship of a fleet, with its variant and base value. */
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.ShipVariantAPI;

public class FleetMemberAPI {
	private final ShipVariantAPI variant;
	private final float baseValue;

	public FleetMemberAPI(ShipVariantAPI variant, float baseValue) {
		this.variant = variant;
		this.baseValue = baseValue;
	}

	public ShipVariantAPI getVariant() { return variant; }
	public float getBaseValue() { return baseValue; }
}
