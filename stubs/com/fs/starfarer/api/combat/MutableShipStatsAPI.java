/* Stand-in for the game (Starsector): a ship's stats; each is a multiplier of base 1. */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableShipStatsAPI {
	private final ShipVariantAPI variant;
	private final DynamicStats dynamic = new DynamicStats();
	private final Map<String, MutableStat> stats = new HashMap<String, MutableStat>();

	public MutableShipStatsAPI(ShipVariantAPI variant) { this.variant = variant; }

	private MutableStat stat(String name) {
		if (!stats.containsKey(name)) stats.put(name, new MutableStat(1f));
		return stats.get(name);
	}

	public ShipVariantAPI getVariant() { return variant; }
	public DynamicStats getDynamic() { return dynamic; }
	public MutableStat getTimeMult() { return stat("timeMult"); }
	public MutableStat getShieldDamageTakenMult() { return stat("shieldDamageTakenMult"); }
	public MutableStat getBallisticRoFMult() { return stat("ballisticRoFMult"); }
	public MutableStat getEnergyRoFMult() { return stat("energyRoFMult"); }
	public MutableStat getMissileRoFMult() { return stat("missileRoFMult"); }
	public MutableStat getBallisticAmmoRegenMult() { return stat("ballisticAmmoRegenMult"); }
	public MutableStat getEnergyAmmoRegenMult() { return stat("energyAmmoRegenMult"); }
	public MutableStat getMissileAmmoRegenMult() { return stat("missileAmmoRegenMult"); }
	public MutableStat getZeroFluxSpeedBoost() { return stat("zeroFluxSpeedBoost"); }
	public MutableStat getMaxSpeed() { return stat("maxSpeed"); }
	public MutableStat getAcceleration() { return stat("acceleration"); }
	public MutableStat getDeceleration() { return stat("deceleration"); }
	public MutableStat getTurnAcceleration() { return stat("turnAcceleration"); }
	public MutableStat getMaxTurnRate() { return stat("maxTurnRate"); }
	public MutableStat getSystemCooldownBonus() { return stat("systemCooldownBonus"); }
	public MutableStat getSystemRegenBonus() { return stat("systemRegenBonus"); }
	public MutableStat getPhaseCloakCooldownBonus() { return stat("phaseCloakCooldownBonus"); }
}
