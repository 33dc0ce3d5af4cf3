/*
 * A colony industry that makes its market supply a fixed list of commodities and raises stability,
 * ground defense, accessibility, ship quality, income and combat fleet size. apply sets all of
 * these and keeps an open submarket on player-owned colonies only while the industry is
 * functional. When the industry is not functional, apply calls unapply, which clears the
 * base-class effects and all of these modifiers. The tooltip section prints figures derived from
 * the static constants.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class Final_plug_1 extends BaseIndustry {
	public static float DEFENSE_BONUS_BASE = 10;
	public static float DEFENSE_BONUS_BATTERIES = 10;
	public static int DEFEND_BONUS = 400;
	public static float BASE_BONUS = 100f;
	public static float BASE_ACCESSIBILITY = 1f;
	public static float ORBITAL_WORKS_QUALITY_BONUS = 0.5f;
	public static float FLEET_SIZE = 66666.6f;
	
	protected transient SubmarketAPI saved = null;

	public void apply() {
		int size = market.getSize();
      		
		// Every commodity below is supplied at market size minus 4; for example, a size 6 market
		// supplies 2 of each and a size 4 market supplies 0.
		supply("supplies", size - 4);
		supply("fuel", size - 4);
		supply("crew", size - 4);
		supply("marines", size - 4);
		supply("food", size - 4);
		supply("organics", size - 4);
		supply("volatiles", size - 4);
		supply("ore", size - 4);
		supply("rare_ore", size - 4);
		supply("metals", size - 4);
		supply("rare_metals", size - 4);
		supply("heavy_machinery", size - 4);
		supply("domestic_goods", size - 4);
		supply("organs", size - 4);
		supply("drugs", size - 4);
		supply("hand_weapons", size - 4);
		supply("luxury_goods", size - 4);
		supply("lobster", size - 4);
		supply("ships", size - 4);
		supply("Final_Unity", size - 4);
		supply("Final_Galactic_star", size - 4);
		
		market.getStability().modifyFlat(getModId(), DEFENSE_BONUS_BATTERIES, "光之种");
		// The multiplier is 1 + 400 × 0.01 = 5.
		market.getStats().getDynamic().getMod(Stats.GROUND_DEFENSES_MOD).modifyMult(getModId(), (1f + DEFEND_BONUS * 0.01f), "光之种");
		market.getAccessibilityMod().modifyFlat(getModId(), BASE_ACCESSIBILITY, "光之种");
		market.getStats().getDynamic().getMod(Stats.FLEET_QUALITY_MOD).modifyFlat(getModId(), ORBITAL_WORKS_QUALITY_BONUS, "光之种");
		
		super.apply(true);
       
		// Player-owned colonies get an open market while the industry is functional
		if (isFunctional() && market.isPlayerOwned()) {
			SubmarketAPI open = market.getSubmarket(Submarkets.SUBMARKET_OPEN);
			if (open == null) {
				// A saved submarket is restored in preference to creating a new one.
				if (saved != null) {
					market.addSubmarket(saved);
				} else {
					market.addSubmarket(Submarkets.SUBMARKET_OPEN);
					SubmarketAPI sub = market.getSubmarket(Submarkets.SUBMARKET_OPEN);
					// A newly created open market is given the independent faction, and a
					// stockpile update is forced at once.
					sub.setFaction(Global.getSector().getFaction(Factions.INDEPENDENT));
					Global.getSector().getEconomy().forceStockpileUpdate(market);
				}
			}
		} else if  (market.isPlayerOwned()) {
			// A player-owned colony loses its open market whenever the industry is not functional.
			if (market.getSubmarket(Submarkets.SUBMARKET_OPEN) != null) saved = market.getSubmarket(Submarkets.SUBMARKET_OPEN);
			market.removeSubmarket(Submarkets.SUBMARKET_OPEN);
		}
	
		market.getIncomeMult().modifyPercent(getModId(0), BASE_BONUS, getNameForModifier());
		
		market.getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT).modifyFlat(getModId(0), FLEET_SIZE, "光之种");
		
		if (!isFunctional()) {
			// This runs after the modifiers above are set, so a non-functional industry has them
			// removed within the same call.
			unapply();
		}

	}
	
	@Override
	public void unapply() {
		super.unapply();
		
		unmodifyStabilityWithBaseMod();
		
		market.getStats().getDynamic().getMod(Stats.GROUND_DEFENSES_MOD).unmodifyMult(getModId());
		market.getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT).unmodifyFlat(getModId(0));
		market.getAccessibilityMod().unmodifyFlat(getModId());
		market.getStats().getDynamic().getMod(Stats.FLEET_QUALITY_MOD).unmodifyFlat(getModId());
		market.getIncomeMult().unmodifyPercent(getModId(0));
		
	}
	
	@Override
	protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand,
												 Industry.IndustryTooltipMode mode) {
		Color h = Misc.getHighlightColor();
		float opad = 10f;
		tooltip.addPara("稳定性增益: %s", opad, h, "+" + (int)DEFENSE_BONUS_BASE);
		tooltip.addPara("地面防御增益: %s", opad, h, "x" + (int)(1f + DEFEND_BONUS * 0.01f));
		// Percent figures are the constants times 100; for example, BASE_ACCESSIBILITY of 1 shows
		// as "+100%".
		tooltip.addPara("疏通性增益: %s", opad, h,"+"+ (int)(BASE_ACCESSIBILITY * 100f) + "%");
		tooltip.addPara("殖民地收入: %s", opad, h, "+"+ (int)BASE_BONUS + "%");
		tooltip.addPara("舰船质量: %s", opad, h, "+"+ (int)(ORBITAL_WORKS_QUALITY_BONUS * 100f) + "%");
		tooltip.addPara("舰队规模: %s", opad, h, "+"+ (int)(FLEET_SIZE * 100f) + "%");
	}
	
	@Override
	protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
		// The bonus lines appear in every mode except NORMAL, and in NORMAL only while the
		// industry is functional.
		if (mode != IndustryTooltipMode.NORMAL || isFunctional()) {
			addStabilityPostDemandSection(tooltip, hasDemand, mode);
		}
	}
	
	
	
}
