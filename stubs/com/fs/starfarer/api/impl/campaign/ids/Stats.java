/* Stand-in for the game (Starsector): keys of dynamic stats. */
package com.fs.starfarer.api.impl.campaign.ids;

public class Stats {
	public static final String GROUND_DEFENSES_MOD = "ground_defenses_mod";
	public static final String FLEET_QUALITY_MOD = "fleet_quality_mod";
	public static final String COMBAT_FLEET_SIZE_MULT = "combat_fleet_size_mult";
	public static final String MAX_PERMANENT_HULLMODS_MOD = "max_permanent_hullmods_mod";
}
