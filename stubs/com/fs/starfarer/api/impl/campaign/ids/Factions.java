/* Stand-in for the game (Starsector): faction ids. */
package com.fs.starfarer.api.impl.campaign.ids;

public class Factions {
	public static final String INDEPENDENT = "independent";
	public static final String PLAYER = "player";
}
