/*
 * Lets the player pick fleet ships for a refit and prices the choice for a later rule command.
 * Ships without the "Final_Stellaris_base" hull mod are offered in a picker. The picked ones are
 * gathered into a temporary fleet, shown in the visual panel, and their summed base value sets the
 * cost. If the player can afford it, the fleet is saved in sector memory under
 * "$FL_stellarisRefit_fleet" and the "FL_stellarisRefit" option is offered, so that command must
 * run after this one.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fb_pickShip extends BaseCommandPlugin{
	
	@Override
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
	List<FleetMemberAPI> pool = new ArrayList<FleetMemberAPI>();	
	for(FleetMemberAPI member : Global.getSector().getPlayerFleet().getFleetData().getMembersListCopy()){
	// Ships that already carry the mod are skipped, so a refitted ship is never offered again.
	if(!member.getVariant().hasHullMod("Final_Stellaris_base")){pool.add(member);}}
	dialog.showFleetMemberPickerDialog("选择舰船进行群星化改造", "ok", "cancel", 8, 8, 80,true,  true, pool, new FleetMemberPickerListener() {
	// Runs once the player confirms; the temporary fleet and the price are built only from the
	// ships picked here.
	public void pickedFleetMembers(List<FleetMemberAPI> members) {
		CampaignFleetAPI fleet = Global.getFactory().createEmptyFleet("player", "即将进行群星化改造的舰船", true);
	float value = 0;
	for(FleetMemberAPI member : members){fleet.getFleetData().addFleetMember(member);
		value += member.getBaseValue();
	}
	fleet.getFleetData().sort();
	dialog.getVisualPanel().showFleetInfo("即将进行群星化改造的舰船", fleet, null, null);
	dialog.getOptionPanel().clearOptions();
	// Cost is 30% of the summed base value; for example, ships worth 100000 and 50000 cost 45000.
	// The check uses the unrounded float, while the text shows the value cast to int.
	if(value*0.3f <= Global.getSector().getPlayerFleet().getCargo().getCredits().get()){
	// The fleet is stored only in the affordable branch, which is the only branch that offers the
	// refit option.
	Global.getSector().getMemoryWithoutUpdate().set("$FL_stellarisRefit_fleet", fleet);
dialog.getTextPanel().addPara("改造共计需花费 %s 星币,是否进行改造?", 
							Misc.getPositiveHighlightColor(), String.valueOf((int)(value*0.3f)));
	dialog.getOptionPanel().addOption("进行改造", "FL_stellarisRefit");
dialog.getOptionPanel().addOption("拒绝改造", "defaultLeave");
	}else{
dialog.getTextPanel().addPara("改造共计需花费 %s 星币,你没有足够的星币进行改造.", 
							Misc.getNegativeHighlightColor(), String.valueOf((int)(value*0.3f)));
dialog.getOptionPanel().addOption("确定", "defaultLeave");
	}
	}
	
		public void cancelledFleetMemberPicking() {
	dialog.getTextPanel().addPara("下次再说");
	}
	});
	return false;
	}
	}
