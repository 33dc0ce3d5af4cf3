/* Stand-in for the game (Starsector): an industry of a market, as the host drives it. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface Industry {
	enum IndustryTooltipMode { NORMAL, ADD_INDUSTRY }

	void apply();
	void unapply();
	void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip);
}
