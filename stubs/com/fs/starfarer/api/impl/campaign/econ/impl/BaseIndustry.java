/* Stand-in for the game (Starsector): the base of an industry; it records what it supplies. */
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseIndustry implements Industry {
	protected MarketAPI market;
	protected String id;
	private String name;
	private boolean disrupted;
	private final Map<String, Integer> supply = new LinkedHashMap<String, Integer>();

	/** The host gives each industry its row's id and name and the market it stands on. */
	public void init(String id, String name, MarketAPI market) {
		this.id = id;
		this.name = name;
		this.market = market;
	}

	public void setDisrupted(boolean disrupted) { this.disrupted = disrupted; }
	public boolean isFunctional() { return !disrupted; }
	/** Quantity supplied by commodity id. */
	public Map<String, Integer> getSupply() { return supply; }
	public String getNameForModifier() { return name; }
	public String getModId() { return "ind_" + id; }
	public String getModId(int index) { return "ind_" + id + "_" + index; }

	public void apply() { apply(true); }
	public void apply(boolean withIncomeUpkeep) {}
	public void unapply() { supply.clear(); }
	protected void supply(String commodityId, int quantity) { supply.put(commodityId, quantity); }
	public void unmodifyStabilityWithBaseMod() { market.getStability().unmodifyFlat(getModId()); }

	public void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip) {
		addPostDemandSection(tooltip, !supply.isEmpty(), mode);
	}

	protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {}
	protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {}
}
