/* Stand-in for the game (Starsector): submarket ids. */
package com.fs.starfarer.api.impl.campaign.ids;

public class Submarkets {
	public static final String SUBMARKET_OPEN = "open_market";
}
