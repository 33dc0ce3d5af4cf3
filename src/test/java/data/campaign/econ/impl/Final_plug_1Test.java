package data.campaign.econ.impl;

import com.fs.starfarer.api.Game;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry.IndustryTooltipMode;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;

/** Final_plug_1, built from industries.csv on a size-6 market by the stand-in game. */
public class Final_plug_1Test {
	private Game game;
	private MarketAPI colony;
	private BaseIndustry industry;

	@Before
	public void setUp() throws Exception {
		game = new Game(new File("."));
		// The arguments are size 6 and true for a player market;
		// marketNotThePlayersKeepsItsSubmarkets passes false.
		colony = new MarketAPI(6, true);
		industry = game.addIndustry(colony, "Final_plug_1");
	}

	/**
	 * Ground defenses is a multiplier, read through computeEffective(1f); fleet size below is a
	 * flat bonus, read through computeEffective(0f).
	 */
	private MutableStat groundDefenses() { return colony.getStats().getDynamic().getMod(Stats.GROUND_DEFENSES_MOD); }
	private MutableStat fleetSize() { return colony.getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT); }
	private List<MarketAPI> stockpileUpdates() { return Global.getSector().getEconomy().stockpileUpdates; }

	@Test
	public void functionalColonyGetsSupplyBonusesAndAnOpenMarket() {
		// 21 commodities at 2 units each, covering every id in the mod's commodities.csv.
		assertEquals(21, industry.getSupply().size());
		for (int quantity : industry.getSupply().values()) assertEquals(2, quantity);
		assertTrue(industry.getSupply().keySet().containsAll(game.commodityNames.keySet()));
		assertEquals(10f, colony.getStability().getModifiedValue(), 0f);
		assertEquals(5f, groundDefenses().computeEffective(1f), 1e-5);
		assertEquals(2f, colony.getIncomeMult().getModifiedValue(), 0f);
		assertEquals(1f, colony.getAccessibilityMod().getModifiedValue(), 0f);
		assertEquals(0.5f, colony.getStats().getDynamic().getMod(Stats.FLEET_QUALITY_MOD).computeEffective(0f), 0f);
		// A delta of 0 demands exactly this float, so any change to the bonus's arithmetic shows
		// up here.
		assertEquals(66666.6f, fleetSize().computeEffective(0f), 0f);
		assertEquals("independent", colony.getSubmarket(Submarkets.SUBMARKET_OPEN).getFaction().getId());
		assertEquals(1, stockpileUpdates().size());
	}

	@Test
	public void disruptionTakesTheBonusesAndOpenMarketWhichComesBackTheSame() {
		// The reference is kept so the test can later check that the restored open market is this
		// same object, not a new one.
		SubmarketAPI open = colony.getSubmarket(Submarkets.SUBMARKET_OPEN);
		industry.setDisrupted(true);
		// Applying twice while disrupted shows that a repeated apply leaves the same state: no
		// open market and no bonuses.
		game.applyIndustries(colony);
		game.applyIndustries(colony);
		assertNull(colony.getSubmarket(Submarkets.SUBMARKET_OPEN));
		assertEquals(0f, colony.getStability().getModifiedValue(), 0f);
		assertEquals(1f, groundDefenses().computeEffective(1f), 0f);
		assertEquals(0f, fleetSize().computeEffective(0f), 0f);
		assertEquals(1f, colony.getIncomeMult().getModifiedValue(), 0f);
		assertEquals(0f, colony.getAccessibilityMod().getModifiedValue(), 0f);
		assertTrue(industry.getSupply().isEmpty());
		industry.setDisrupted(false);
		game.applyIndustries(colony);
		// After the disruption ends, the same submarket object returns, and stockpileUpdates still
		// holds one entry.
		assertSame(open, colony.getSubmarket(Submarkets.SUBMARKET_OPEN));
		assertEquals(1, stockpileUpdates().size());
	}

	@Test
	public void marketNotThePlayersKeepsItsSubmarkets() {
		MarketAPI other = new MarketAPI(6, false);
		BaseIndustry there = game.addIndustry(other, "Final_plug_1");
		// On a market the player does not own, the industry adds no open market.
		assertNull(other.getSubmarket(Submarkets.SUBMARKET_OPEN));
		// The open market is added by hand, so the test can show that disruption leaves it in
		// place.
		other.addSubmarket(Submarkets.SUBMARKET_OPEN);
		there.setDisrupted(true);
		game.applyIndustries(other);
		assertNotNull(other.getSubmarket(Submarkets.SUBMARKET_OPEN));
	}

	@Test
	public void removalClearsStabilityDefenseAndFleetSize() {
		// removeIndustry takes the industry out of the list first and then calls unapply.
		game.removeIndustry(colony, industry);
		assertEquals(0f, colony.getStability().getModifiedValue(), 0f);
		assertEquals(1f, groundDefenses().computeEffective(1f), 0f);
		assertEquals(0f, fleetSize().computeEffective(0f), 0f);
	}

	@Test
	public void tooltipShowsTheBonusesExceptInNormalModeWhileDisrupted() {
		assertEquals(6, game.tooltip(industry, IndustryTooltipMode.NORMAL).size());
		// The second tooltip line carries the ground defense multiplier of 5.
		assertEquals("地面防御增益: x5", game.tooltip(industry, IndustryTooltipMode.NORMAL).get(1));
		industry.setDisrupted(true);
		assertTrue(game.tooltip(industry, IndustryTooltipMode.NORMAL).isEmpty());
		// Disruption hides the lines only in NORMAL mode; ADD_INDUSTRY still shows all 6.
		assertEquals(6, game.tooltip(industry, IndustryTooltipMode.ADD_INDUSTRY).size());
	}
}
