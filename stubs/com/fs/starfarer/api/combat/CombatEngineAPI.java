/* Stand-in for the game (Starsector): the battle's ships. */
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.List;

public class CombatEngineAPI {
	private final List<ShipAPI> ships = new ArrayList<ShipAPI>();

	public List<ShipAPI> getShips() { return ships; }
}
