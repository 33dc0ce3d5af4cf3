/* Stand-in for the game (Starsector): a fleet with its members and its cargo's credits. */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A plain class built with no arguments in this stub, unlike the game, where CampaignFleetAPI is
 * an interface the game implements.
 */
public class CampaignFleetAPI {
	private final FleetData fleetData = new FleetData();
	private final Cargo cargo = new Cargo();

	public FleetData getFleetData() { return fleetData; }
	public Cargo getCargo() { return cargo; }

	public static class FleetData {
		private final List<FleetMemberAPI> members = new ArrayList<FleetMemberAPI>();

		public List<FleetMemberAPI> getMembersListCopy() { return new ArrayList<FleetMemberAPI>(members); }
		public void addFleetMember(FleetMemberAPI member) { members.add(member); }

		/** Most valuable ships first. */
		public void sort() {
			Collections.sort(members, new Comparator<FleetMemberAPI>() {
				public int compare(FleetMemberAPI a, FleetMemberAPI b) {
					return Float.compare(b.getBaseValue(), a.getBaseValue());
				}
			});
		}
	}

	public static class Cargo {
		private final Credits credits = new Credits();

		public Credits getCredits() { return credits; }
	}

	public static class Credits {
		private float credits;

		public float get() { return credits; }
		public void add(float amount) { credits += amount; }
		public void subtract(float amount) { credits -= amount; }
	}
}
