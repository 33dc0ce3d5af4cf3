package data.hullmods.Stellaris;

import com.fs.starfarer.api.Game;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import org.junit.Test;

import java.io.File;
import java.util.function.Function;

import static org.junit.Assert.*;

/** The three aureole hull mods, loaded from hull_mods.csv and driven by the stand-in game. */
public class AureoleHullModsTest {
	/**
	 * IDS and NAMES match by index; NAMES are the display names that appear in the incompatibility
	 * reasons.
	 */
	private static final String[] IDS = {"Final_Stellaris_aureole", "Final_Stellaris_aureole_1", "Final_Stellaris_aureole_2"};
	private static final String[] NAMES = {"护盾挡板", "量子去稳器", "亚空间陷阱"};

	private static ShipVariantAPI variant(HullSize size, String... mods) {
		ShipVariantAPI variant = new ShipVariantAPI("test", size);
		for (String mod : mods) variant.addMod(mod);
		return variant;
	}

	/** A frame at level 1, then out of range: a quarter weaker after one 0.5 s frame, detached and cleared after five. */
	private static void checkBattle(String mod, Function<MutableShipStatsAPI, MutableStat> stat, float atLevel1) throws Exception {
		Game game = new Game(new File("."));
		game.spawnShip(variant(HullSize.CAPITAL_SHIP, mod), 0, 0, 0);
		// sqrt(6000² + 8000²) is exactly 10000, so an enemy at the range limit still gets the
		// aura.
		ShipAPI near = game.spawnShip(variant(HullSize.CRUISER), 1, 6000, 8000);
		// One unit further puts the distance just over 10000, outside the range.
		ShipAPI far = game.spawnShip(variant(HullSize.CRUISER), 1, 6000, 8001);
		// Ships on the carrier's own side get nothing, even close by.
		ShipAPI ally = game.spawnShip(variant(HullSize.CRUISER), 0, 100, 0);
		// A hulk of the enemy side gets nothing either.
		ShipAPI wreck = game.spawnShip(variant(HullSize.CRUISER), 1, 100, 0);
		wreck.hulk = true;
		// Two 0.5 s frames pass before the stat is expected to sit at its full value.
		game.advanceCombat(0.5f);
		game.advanceCombat(0.5f);
		assertEquals(1, near.getListeners().size());
		assertTrue(far.getListeners().isEmpty() && ally.getListeners().isEmpty() && wreck.getListeners().isEmpty());
		assertEquals(atLevel1, stat.apply(near.getMutableStats()).getModifiedValue(), 1e-4);
		near.x = 20000;
		game.advanceCombat(0.5f);
		// One frame out keeps three quarters of the change: 1.5 becomes 1.375, 0.7 becomes 0.775,
		// 3 becomes 2.5, and 0.8 becomes 0.85.
		assertEquals(1f + (atLevel1 - 1f) * 0.75f, stat.apply(near.getMutableStats()).getModifiedValue(), 1e-4);
		// Five frames out in total (2.5 s): the listener is detached and the stat is back to
		// exactly 1.
		for (int i = 0; i < 4; i++) game.advanceCombat(0.5f);
		assertTrue(near.getListeners().isEmpty());
		assertEquals(1f, stat.apply(near.getMutableStats()).getModifiedValue(), 0f);
	}

	@Test
	public void shieldBaffleRaisesShieldDamageTaken() throws Exception {
		checkBattle(IDS[0], MutableShipStatsAPI::getShieldDamageTakenMult, 1.5f);
	}

	@Test
	public void quantumDestabiliserSlowsRateOfFire() throws Exception {
		// The stat checked is the missile ammo regen multiplier; 0.7 is a 30% cut.
		checkBattle(IDS[1], MutableShipStatsAPI::getMissileAmmoRegenMult, 0.7f);
	}

	@Test
	public void subspaceTrapSlowsShipsAndCooldowns() throws Exception {
		// A phase cooldown of 3 is the +200% that the S-mod description states; each checkBattle
		// call builds its own Game, so the second check starts fresh.
		checkBattle(IDS[2], MutableShipStatsAPI::getPhaseCloakCooldownBonus, 3f);
		checkBattle(IDS[2], MutableShipStatsAPI::getMaxSpeed, 0.8f);
	}

	@Test
	public void permanentModLimitRisesByOneOrTwoAsSMod() throws Exception {
		Game game = new Game(new File("."));
		for (String id : IDS) {
			ShipAPI plain = game.spawnShip(variant(HullSize.CAPITAL_SHIP, id), 0, 0, 0);
			ShipVariantAPI built = variant(HullSize.CAPITAL_SHIP);
			// Passing true adds the mod as an S-mod, which raises the permanent-mod limit to 2
			// instead of 1.
			built.addPermaMod(id, true);
			ShipAPI sMod = game.spawnShip(built, 0, 0, 0);
			assertEquals(1f, plain.getMutableStats().getDynamic().getMod(Stats.MAX_PERMANENT_HULLMODS_MOD).getModifiedValue(), 0f);
			assertEquals(2f, sMod.getMutableStats().getDynamic().getMod(Stats.MAX_PERMANENT_HULLMODS_MOD).getModifiedValue(), 0f);
		}
	}

	@Test
	public void refitRefusesSmallerHullsAndSiblingsWithTheirReasons() throws Exception {
		Game game = new Game(new File("."));
		for (int i = 0; i < IDS.length; i++) {
			assertEquals("不能被安装在护卫舰上", game.refitRefusal(new ShipAPI(variant(HullSize.FRIGATE), 0, 0, 0), IDS[i]));
			assertEquals("不能被安装在驱逐舰上", game.refitRefusal(new ShipAPI(variant(HullSize.DESTROYER), 0, 0, 0), IDS[i]));
			// A cruiser that already carries a sibling (for i = 2 that is IDS[0]) still gets the
			// hull-size reason, so hull size is checked before siblings.
			assertEquals("不能被安装在巡洋舰上", game.refitRefusal(new ShipAPI(variant(HullSize.CRUISER, IDS[(i + 1) % 3]), 0, 0, 0), IDS[i]));
			// A capital with Final_Stellaris_base and no sibling is accepted, giving null.
			assertNull(game.refitRefusal(new ShipAPI(variant(HullSize.CAPITAL_SHIP, "Final_Stellaris_base"), 0, 0, 0), IDS[i]));
			for (int j = 0; j < IDS.length; j++) {
				if (j == i) continue;
				assertEquals("不兼容于 " + NAMES[j], game.refitRefusal(new ShipAPI(variant(HullSize.CAPITAL_SHIP, IDS[j]), 0, 0, 0), IDS[i]));
			}
		}
	}

	@Test
	public void descriptionsAreFilledFromTheParams() throws Exception {
		Game game = new Game(new File("."));
		for (String id : IDS) {
			for (boolean sMod : new boolean[] {false, true}) {
				String text = game.description(id, HullSize.CAPITAL_SHIP, sMod);
				// The text is the failure message; an unfilled %s or a null param would appear in
				// it.
				assertFalse(text, text.contains("%s") || text.contains("null"));
			}
		}
		assertEquals("光环模块: 永久船插上限 +1，并为舰船装上光环模块。", game.description(IDS[0], HullSize.CAPITAL_SHIP, false));
		assertEquals("永久船插上限再 +1。进攻性光环: 10000 范围内的敌舰航速与加减速降低 20%，转向降低 20%，战术系统回复降低 20%，"
				+ "相位冷却延长 200%，敌舰离开范围后光环效果逐渐消散。", game.description(IDS[2], HullSize.CAPITAL_SHIP, true));
	}
}
