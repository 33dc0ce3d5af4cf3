/*
 * A hull mod that raises the ship's permanent hull mod limit and, in combat, slows the weapons of
 * nearby enemies. Each frame the carrier attaches one listener to every living enemy within RANGE.
 * The listener's freeze level rises while its source lives and stays in range, and falls
 * otherwise. That level scales a red jitter and multipliers on ballistic, energy and missile rate
 * of fire and ammo regeneration. The listener removes itself when the level drops below zero. The
 * mod is refused on cruisers, destroyers and frigates and on ships carrying either sibling aureole
 * mod.
 */
package data.hullmods.Stellaris;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.impl.campaign.ids.Stats;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class Final_Stellaris_aureole_1 extends BaseHullMod {
	float RANGE = 10000f; //距离
	float ACCUMULATE_SPEED = 0.5f; //冻结等级累计速度
	float DISAPPEAR_SPEED = 0.5f; //冻结等级消失速度
	float INIT_FREEZE_LEVEL = 1f; //初始冻结强度
	float MIN_MULT = 0.1f; //最小乘数
	
	public static float AUREOLE=1f;
	public static float AUREOLE_1=1f;
	public static float AUREOLE_2=30f;
	
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		if (index == 0) return "光环模块";
		if (index == 1) return "" + Math.round(AUREOLE);
		if (index == 2) return "光环模块";
		return null;
    }
	
	public String getSModDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		if (index == 0) return (int) AUREOLE_1 +"";
		if (index == 1) return "进攻性光环";
		if (index == 2) return (int) RANGE + "";
		if (index == 3) return (int) AUREOLE_2 + "%";
		if (index == 4) return "光环效果";
		return null;
    }
	
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		boolean sMod = isSMod(stats);
		// As an S-mod, AUREOLE_1 is added on top, so the limit rises by 2 instead of 1.
		stats.getDynamic().getMod(Stats.MAX_PERMANENT_HULLMODS_MOD).modifyFlat(id, AUREOLE + (sMod ? AUREOLE_1 : 0f));
	}
	
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (ship.isHulk()) {
			return;
		}
		// This scans every ship each frame and skips hulks and ships on the carrier's side.
		for (ShipAPI s : Global.getCombatEngine().getShips()) {
			if (s.isHulk() || s.getOwner() == ship.getOwner()) continue; //只影响敌方舰船
			if (MathUtils.getDistance(ship, s) <= RANGE) {
				// The nested class is distinct from the one in the other aureole mod, so an enemy
				// can carry one listener from each, but never two from this one.
				if (!s.hasListenerOfClass(Final_freezeTime.class)) {
					// The level starts at 1, so the slowdown is at full strength as soon as the
					// listener attaches.
					s.addListener(new Final_freezeTime(s, ship, RANGE, ACCUMULATE_SPEED, DISAPPEAR_SPEED, INIT_FREEZE_LEVEL, MIN_MULT));
				}
			}
		}
	}
	
	class Final_freezeTime implements AdvanceableListener {
		ShipAPI ship; //受影响的舰船
		ShipAPI owner; //光环来源舰船
		float range; //作用范围
		float accumulateSpeed;
		float disappearSpeed;
		float freezeLevel; //冻结等级
		float minMult; //最小乘数
		
		Final_freezeTime(ShipAPI ship, ShipAPI owner, float range, float accumulateSpeed,
					   float disappearSpeed, float initFreezeLevel, float minMult) {
			this.ship = ship;
			this.owner = owner;
			this.range = range;
			this.accumulateSpeed = accumulateSpeed;
			this.disappearSpeed = disappearSpeed;
			this.freezeLevel = initFreezeLevel;
			this.minMult = minMult;
		}
		
		public void advance(float amount) {
			// Once the affected ship becomes a hulk, the listener detaches itself.
			if (ship.isHulk()) {
				ship.getMutableStats().getTimeMult().unmodify("Final_aureole_1");
				ship.removeListener(this);
			}
			// Near a living source the level climbs by 0.5 per second up to 1; otherwise it drains
			// by 0.5 per second, so a ship leaving range at level 1 is released after about 2
			// seconds.
			if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) { //靠近 加热，离开 减热
				addFreezeLevel(accumulateSpeed * amount);
			} else {
				addFreezeLevel(-disappearSpeed * amount);
			}
			if (freezeLevel > 1){
				freezeLevel = 1;
			}
			// All six multipliers are cleared every frame before being reapplied, so they track
			// the current level instead of compounding, and they stay cleared after the level goes
			// negative.
			ship.getMutableStats().getBallisticRoFMult().unmodify("Final_aureole_1");
			ship.getMutableStats().getEnergyRoFMult().unmodify("Final_aureole_1");
			ship.getMutableStats().getMissileRoFMult().unmodify("Final_aureole_1");
	        ship.getMutableStats().getBallisticAmmoRegenMult().unmodify("Final_aureole_1");
	        ship.getMutableStats().getEnergyAmmoRegenMult().unmodify("Final_aureole_1");
	        ship.getMutableStats().getMissileAmmoRegenMult().unmodify("Final_aureole_1");
	        //冻结等级归零后监听器已移除，不再施加效果
	        if (freezeLevel < 0) {
	        	return;
	        }
	        
			// Jitter alpha and red scale with the level, clamped to 0–255; for example, a level of
			// 0.5 gives 127.
			int alpha = (int)(freezeLevel * 255f);
			alpha = Math.min(255, Math.max(0, alpha)); //防止alpha为负值的情况
			Color color = new Color(alpha, 0, 0, alpha);
			ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);
			// Each multiplier goes from 1 at level 0 to 0.7 at level 1: a level of 1 cuts fire rate
			// and regeneration to 70%, and a level of 0.5 cuts them to 85%.
			float mult = 1f + (0.7f - 1f) * freezeLevel;
			ship.getMutableStats().getBallisticRoFMult().modifyMult("Final_aureole_1", mult);
	        ship.getMutableStats().getEnergyRoFMult().modifyMult("Final_aureole_1", mult);
	        ship.getMutableStats().getMissileRoFMult().modifyMult("Final_aureole_1", mult);
	        ship.getMutableStats().getBallisticAmmoRegenMult().modifyMult("Final_aureole_1", mult);
	        ship.getMutableStats().getEnergyAmmoRegenMult().modifyMult("Final_aureole_1", mult);
	        ship.getMutableStats().getMissileAmmoRegenMult().modifyMult("Final_aureole_1", mult);
		}
		
		/**
		 * Gains are capped at 1; a drop below zero removes the listener, and advance returns
		 * before reapplying anything.
		 */
		void addFreezeLevel(float a) {
			freezeLevel += a;
			if (freezeLevel > 1) {
				freezeLevel = 1;
			} else if (freezeLevel < 0) {
				ship.removeListener(this);
			}
		}

	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		
		// Only hulls of some other size qualify, and only without the shield-damage aureole mod or
		// the other sibling mod.
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER){
			return false;
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER){
			return false;
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE){
			return false;
		}
		
        return !(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")||ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"));
	}
	
	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// The checks mirror isApplicableToShip in the same order, so the message names the first
		// rule that fails.
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER){
			return "不能被安装在巡洋舰上";
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER){
			return "不能被安装在驱逐舰上";
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE){
			return "不能被安装在护卫舰上";
		}
		
		if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")){
			return "不兼容于 护盾挡板";
		}
		
		if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2")){
			return "不兼容于 亚空间陷阱";
		}	
		return null;
	}
}
