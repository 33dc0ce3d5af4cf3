/* Stand-in for the game (Starsector): a ship's variant, with its hull mods, permanent and S-mods. */
package com.fs.starfarer.api.combat;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Built from a hull name and size in this stub, unlike the game, where ShipVariantAPI is an
 * interface.
 */
public class ShipVariantAPI {
	private final String hullName;
	private final ShipAPI.HullSize hullSize;
	private final Set<String> hullMods = new LinkedHashSet<String>();
	private final Set<String> permaMods = new LinkedHashSet<String>();
	private final Set<String> sMods = new LinkedHashSet<String>();

	public ShipVariantAPI(String hullName, ShipAPI.HullSize hullSize) {
		this.hullName = hullName;
		this.hullSize = hullSize;
	}

	public String getHullName() { return hullName; }
	public ShipAPI.HullSize getHullSize() { return hullSize; }
	public Set<String> getHullMods() { return hullMods; }
	public Set<String> getPermaMods() { return permaMods; }
	public Set<String> getSMods() { return sMods; }
	public boolean hasHullMod(String id) { return hullMods.contains(id); }
	public void addMod(String id) { hullMods.add(id); }

	public void addPermaMod(String id, boolean isSMod) {
		hullMods.add(id);
		permaMods.add(id);
		if (isSMod) sMods.add(id);
	}
}
