/* Stand-in for the game (Starsector): a ship in combat, at a location, with its listeners. */
package com.fs.starfarer.api.combat;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ShipAPI {
	public enum HullSize { FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

	private final ShipVariantAPI variant;
	private final MutableShipStatsAPI stats;
	private final int owner;
	private final List<Object> listeners = new ArrayList<Object>();
	public float x, y;
	public boolean hulk;

	public ShipAPI(ShipVariantAPI variant, int owner, float x, float y) {
		this.variant = variant;
		this.stats = new MutableShipStatsAPI(variant);
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	public ShipVariantAPI getVariant() { return variant; }
	public MutableShipStatsAPI getMutableStats() { return stats; }
	public int getOwner() { return owner; }
	public boolean isHulk() { return hulk; }
	public List<Object> getListeners() { return listeners; }
	public void addListener(Object listener) { listeners.add(listener); }
	public void removeListener(Object listener) { listeners.remove(listener); }

	public boolean hasListenerOfClass(Class<?> c) {
		for (Object l : listeners) if (c.isInstance(l)) return true;
		return false;
	}

	/**
	 * This stub has an empty body, whereas in the game this draws jittering copies of the ship
	 * beneath it in the given colour.
	 */
	public void setJitterUnder(Object source, Color color, float intensity, int copies, float range) {}
}
