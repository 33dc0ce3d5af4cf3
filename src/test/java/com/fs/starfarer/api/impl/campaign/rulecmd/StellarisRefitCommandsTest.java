package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Game;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;

/** Fb_pickShip and Fb_stellarisRefit, run by the rules of rules.csv from a market's dialog. */
public class StellarisRefitCommandsTest {
	private Game game;
	private CampaignFleetAPI player;
	/**
	 * refitted carries the permanent mod, so it is the ship the picker must leave out.
	 */
	private FleetMemberAPI cruiser, capital, refitted;
	private InteractionDialogAPI dialog;

	@Before
	public void setUp() throws Exception {
		// A new Game replaces the static sector, so each test begins with an empty player fleet,
		// no credits and empty memory.
		game = new Game(new File("."));
		player = Global.getSector().getPlayerFleet();
		cruiser = new FleetMemberAPI(new ShipVariantAPI("cruiser", HullSize.CRUISER), 50000);
		capital = new FleetMemberAPI(new ShipVariantAPI("capital", HullSize.CAPITAL_SHIP), 100000);
		refitted = new FleetMemberAPI(new ShipVariantAPI("refitted", HullSize.CAPITAL_SHIP), 100000);
		refitted.getVariant().addPermaMod("Final_Stellaris_base", false);
		// The picker keeps fleet order minus the refitted ship, which gives cruiser then capital.
		for (FleetMemberAPI member : Arrays.asList(cruiser, refitted, capital)) player.getFleetData().addFleetMember(member);
		dialog = game.openDialog();
		game.choose(dialog, "FL_pickShip");
	}

	@Test
	public void pickerOffersShipsNotYetRefittedAndPricesThePick() {
		assertEquals(Arrays.asList(cruiser, capital), dialog.getPickerPool());
		// Exactly the price, which is enough; the next test shows that 44999, one credit short, is
		// refused.
		player.getCargo().getCredits().add(45000);
		dialog.pick(Arrays.asList(cruiser, capital));
		assertEquals("改造共计需花费 45000 星币,是否进行改造?", dialog.getTextPanel().lines.get(0));
		assertEquals(Arrays.<Object>asList("FL_stellarisRefit", "defaultLeave"), Arrays.asList(dialog.getOptionPanel().options.values().toArray()));
		CampaignFleetAPI saved = (CampaignFleetAPI) Global.getSector().getMemoryWithoutUpdate().get("$FL_stellarisRefit_fleet");
		// The saved fleet lists the capital first even though the cruiser was picked first,
		// because it is sorted by value.
		assertEquals(Arrays.asList(capital, cruiser), saved.getFleetData().getMembersListCopy());
		assertSame(saved, dialog.getVisualPanel().fleet);
	}

	@Test
	public void pickerRefusesWhatThePlayerCannotAffordAndCanBeCancelled() {
		player.getCargo().getCredits().add(44999);
		dialog.pick(Arrays.asList(cruiser, capital));
		assertEquals("改造共计需花费 45000 星币,你没有足够的星币进行改造.", dialog.getTextPanel().lines.get(0));
		assertEquals(Collections.<String, Object>singletonMap("确定", "defaultLeave"), dialog.getOptionPanel().options);
		// A refused pick saves nothing, so a later FL_stellarisRefit would have no ships to
		// change.
		assertNull(Global.getSector().getMemoryWithoutUpdate().get("$FL_stellarisRefit_fleet"));
		dialog.cancelPick();
		assertEquals("下次再说", dialog.getTextPanel().lines.get(1));
	}

	@Test
	public void refitAddsThePermanentModAndChargesThePrice() {
		player.getCargo().getCredits().add(100000);
		dialog.pick(Collections.singletonList(capital));
		game.choose(dialog, "FL_stellarisRefit");
		assertTrue(capital.getVariant().getPermaMods().contains("Final_Stellaris_base"));
		assertFalse(cruiser.getVariant().hasHullMod("Final_Stellaris_base"));
		// Worked price: 100000 - 30000 for the capital alone leaves 70000.
		assertEquals(70000f, player.getCargo().getCredits().get(), 0f);
	}

	@Test
	public void refitWithNothingSavedChangesNothing() {
		player.getCargo().getCredits().add(100000);
		// Nothing was picked, so the command finds no saved fleet and leaves ships and credits as
		// they were.
		game.choose(dialog, "FL_stellarisRefit");
		assertFalse(cruiser.getVariant().hasHullMod("Final_Stellaris_base") || capital.getVariant().hasHullMod("Final_Stellaris_base"));
		assertEquals(100000f, player.getCargo().getCredits().get(), 0f);
	}
}
