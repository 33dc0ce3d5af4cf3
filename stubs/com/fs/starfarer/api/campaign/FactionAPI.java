/* Stand-in for the game (Starsector): a faction, known by its id. */
package com.fs.starfarer.api.campaign;

public class FactionAPI {
	private final String id;

	public FactionAPI(String id) { this.id = id; }

	public String getId() { return id; }
}
