/* Stand-in for the game (Starsector): a ship's stats; each is a multiplier of base 1. */
package com.fs.starfarer.api.combat;

public class MutableShipStatsAPI {
	private final ShipVariantAPI variant;
	private final DynamicStats dynamic = new DynamicStats(0f);
	/**
	 * Every named stat here starts from base 1, so getMaxSpeed, the turn stats and the
	 * acceleration stats give only a multiplier, whereas the game starts these from the hull's own
	 * figures.
	 */
	private final DynamicStats stats = new DynamicStats(1f);

	public MutableShipStatsAPI(ShipVariantAPI variant) { this.variant = variant; }

	public ShipVariantAPI getVariant() { return variant; }
	public DynamicStats getDynamic() { return dynamic; }
	public MutableStat getTimeMult() { return stats.getMod("timeMult"); }
	public MutableStat getShieldDamageTakenMult() { return stats.getMod("shieldDamageTakenMult"); }
	public MutableStat getBallisticRoFMult() { return stats.getMod("ballisticRoFMult"); }
	public MutableStat getEnergyRoFMult() { return stats.getMod("energyRoFMult"); }
	public MutableStat getMissileRoFMult() { return stats.getMod("missileRoFMult"); }
	public MutableStat getBallisticAmmoRegenMult() { return stats.getMod("ballisticAmmoRegenMult"); }
	public MutableStat getEnergyAmmoRegenMult() { return stats.getMod("energyAmmoRegenMult"); }
	public MutableStat getMissileAmmoRegenMult() { return stats.getMod("missileAmmoRegenMult"); }
	public MutableStat getZeroFluxSpeedBoost() { return stats.getMod("zeroFluxSpeedBoost"); }
	public MutableStat getMaxSpeed() { return stats.getMod("maxSpeed"); }
	public MutableStat getAcceleration() { return stats.getMod("acceleration"); }
	public MutableStat getDeceleration() { return stats.getMod("deceleration"); }
	public MutableStat getTurnAcceleration() { return stats.getMod("turnAcceleration"); }
	public MutableStat getMaxTurnRate() { return stats.getMod("maxTurnRate"); }
	public MutableStat getSystemCooldownBonus() { return stats.getMod("systemCooldownBonus"); }
	public MutableStat getSystemRegenBonus() { return stats.getMod("systemRegenBonus"); }
	public MutableStat getPhaseCloakCooldownBonus() { return stats.getMod("phaseCloakCooldownBonus"); }
}
