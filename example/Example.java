/*
 * The example: plays the game's part through the stand-in game (stubs/) once for each job of the
 * mod, and prints what the mod's own code computes: (a) a colony with the industry, (b) a battle
 * with each aureole hull mod, (c) the refit dialog.
 */
import com.fs.starfarer.api.Game;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;

import java.io.File;

public class Example {
	public static void main(String[] args) throws Exception {
		// Game reads hull_mods.csv, industries.csv, commodities.csv and rules.csv under data/ in
		// this folder, so the program must run from the mod's root.
		File mod = new File(".");

		System.out.println("== (a) a size-6 player colony with Final_plug_1");
		// Each new Game replaces the static sector and combat engine held by Global, so each of
		// the three parts below starts from an empty sector and battle.
		Game game = new Game(mod);
		MarketAPI market = new MarketAPI(6, true);
		// addIndustry builds the plugin named in industries.csv, adds it to the market and applies
		// all of the market's industries, so every value printed next already carries its effects.
		BaseIndustry industry = game.addIndustry(market, "Final_plug_1");
		System.out.println("supply: " + industry.getSupply());
		System.out.println("stability: " + market.getStability().getModifiedValue());
		// computeEffective(1f) runs the modifiers over a base of 1, which leaves the multiplier
		// itself; Final_plug_1Test expects 5 here.
		System.out.println("ground defense: x" + market.getStats().getDynamic().getMod(Stats.GROUND_DEFENSES_MOD).computeEffective(1f));
		System.out.println("income: x" + market.getIncomeMult().getModifiedValue());
		// A base of 0 keeps only the flat bonus, which Final_plug_1Test expects to be 66666.6.
		System.out.println("fleet size: +" + market.getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT).computeEffective(0f));
		System.out.println("open market run by: " + market.getSubmarket(Submarkets.SUBMARKET_OPEN).getFaction().getId());
		System.out.println("tooltip: " + game.tooltip(industry, Industry.IndustryTooltipMode.NORMAL));

		System.out.println("== (b) a capital ship with each aureole mod; the near enemy leaves range after frame 2");
		for (String hullMod : new String[] {"Final_Stellaris_aureole", "Final_Stellaris_aureole_1", "Final_Stellaris_aureole_2"}) {
			// A fresh Game for each hull mod keeps the previous run's ships out of the combat
			// engine.
			game = new Game(mod);
			ShipVariantAPI carrier = new ShipVariantAPI("carrier", ShipAPI.HullSize.CAPITAL_SHIP);
			carrier.addMod(hullMod);
			game.spawnShip(carrier, 0, 0, 0);
			// The near enemy at 5000 starts inside the 10000 range that AureoleHullModsTest pins
			// down; the far one at 20000 is always outside it.
			ShipAPI near = game.spawnShip(new ShipVariantAPI("near", ShipAPI.HullSize.CRUISER), 1, 5000, 0);
			ShipAPI far = game.spawnShip(new ShipVariantAPI("far", ShipAPI.HullSize.CRUISER), 1, 20000, 0);
			System.out.println(hullMod + ":");
			for (int frame = 1; frame <= 7; frame++) {
				// From frame 3 the near ship is out of range; by the timing AureoleHullModsTest
				// checks, its effect is a quarter weaker after that frame (shield damage 1.5
				// becomes 1.375 with the first mod) and the listener is gone after five frames
				// out, that is, at frame 7.
				if (frame == 3) near.x = 15000;
				game.advanceCombat(0.5f);
				System.out.println("  frame " + frame + "  near " + describe(near) + "  far " + describe(far));
			}
		}

		System.out.println("== (c) the refit dialog");
		game = new Game(mod);
		CampaignFleetAPI player = Global.getSector().getPlayerFleet();
		player.getCargo().getCredits().add(100000);
		// The base values of 50000 and 100000 set the price: the refit test charges 45000 for
		// these two ships together.
		player.getFleetData().addFleetMember(new FleetMemberAPI(new ShipVariantAPI("cruiser", ShipAPI.HullSize.CRUISER), 50000));
		player.getFleetData().addFleetMember(new FleetMemberAPI(new ShipVariantAPI("capital", ShipAPI.HullSize.CAPITAL_SHIP), 100000));
		ShipVariantAPI done = new ShipVariantAPI("refitted", ShipAPI.HullSize.FRIGATE);
		// A permanent Final_Stellaris_base marks the frigate as already refitted, so the picker
		// leaves it out and offers 2 ships.
		done.addPermaMod("Final_Stellaris_base", false);
		player.getFleetData().addFleetMember(new FleetMemberAPI(done, 20000));
		InteractionDialogAPI dialog = game.openDialog();
		System.out.println("options: " + dialog.getOptionPanel().options);
		// choose stores the option in the dialog's memory and fires the first matching
		// DialogOptionSelected rule from rules.csv; for this option that rule opens the fleet
		// member picker.
		game.choose(dialog, "FL_pickShip");
		System.out.println("picker offers " + dialog.getPickerPool().size() + " ships; picking them");
		// 100000 credits cover the 45000 price, so the text asks for confirmation and the picked
		// ships are saved for the refit option.
		dialog.pick(dialog.getPickerPool());
		System.out.println("text: " + dialog.getTextPanel().lines);
		System.out.println("options: " + dialog.getOptionPanel().options);
		// The refit charges the saved price, so the next line should show 100000 - 45000 = 55000
		// credits.
		game.choose(dialog, "FL_stellarisRefit");
		System.out.println("text: " + dialog.getTextPanel().lines);
		System.out.println("credits: " + player.getCargo().getCredits().get());
		for (FleetMemberAPI member : player.getFleetData().getMembersListCopy()) {
			System.out.println(member.getVariant().getHullName() + " hull mods: " + member.getVariant().getHullMods());
		}
	}

	/**
	 * The listener count is 1 while an aureole is acting on the ship and drops to 0 once the
	 * effect has worn off.
	 */
	private static String describe(ShipAPI ship) {
		MutableShipStatsAPI stats = ship.getMutableStats();
		return String.format("[shield damage x%.2f, rate of fire x%.2f, max speed x%.2f, listeners %d]",
				stats.getShieldDamageTakenMult().getModifiedValue(), stats.getBallisticRoFMult().getModifiedValue(),
				stats.getMaxSpeed().getModifiedValue(), ship.getListeners().size());
	}
}
