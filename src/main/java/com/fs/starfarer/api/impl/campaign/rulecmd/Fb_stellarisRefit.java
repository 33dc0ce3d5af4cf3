/*
 * Applies the refit priced by the picker command. It reads the fleet saved under
 * "$FL_stellarisRefit_fleet", adds "Final_Stellaris_base" as a permanent mod to every member, and
 * deducts 30% of their summed base value from the player's credits. When nothing is saved under
 * that key, it changes nothing.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

public class Fb_stellarisRefit extends BaseCommandPlugin{

	@Override
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		if(Global.getSector().getMemoryWithoutUpdate().get("$FL_stellarisRefit_fleet") != null){
       // The cast holds only because the picker command stores a CampaignFleetAPI under this key.
       CampaignFleetAPI fleet = (CampaignFleetAPI) Global.getSector().getMemoryWithoutUpdate().get("$FL_stellarisRefit_fleet");
			float value = 0;
		for(FleetMemberAPI member : fleet.getFleetData().getMembersListCopy()){
		member.getVariant().addPermaMod("Final_Stellaris_base", false);
			value += member.getBaseValue();
		}
		// The cost is recomputed from the same base values and the same 0.3 factor, so it matches
		// the figure the picker displayed.
		Global.getSector().getPlayerFleet().getCargo().getCredits().subtract((int)(value*0.3f));
		}
		return false;
	}

}
