/* Stand-in for LazyLib: the distance between two ships' locations. */
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.ShipAPI;

public class MathUtils {
	public static float getDistance(ShipAPI a, ShipAPI b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
