/*
 * A hull mod that raises the ship's permanent hull mod limit and, in combat, weakens the shields
 * of nearby enemies. Each frame the carrier attaches one listener to every living enemy within
 * RANGE. That listener keeps a freeze level that rises while its source lives and stays close, and
 * falls otherwise. It drives a red jitter and a shield damage taken multiplier from that level,
 * and detaches once the level drops below zero. The mod is refused on cruisers, destroyers and
 * frigates and on ships with either sibling aureole mod.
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

public class Final_Stellaris_aureole extends BaseHullMod {
	float RANGE = 10000f; //距离
	float ACCUMULATE_SPEED = 0.5f; //冻结等级累计速度
	float DISAPPEAR_SPEED = 0.5f; //冻结等级消失速度
	float INIT_FREEZE_LEVEL = 1f; //初始冻结强度
	float MIN_MULT = 0.1f; //最小乘数
	
	public static float AUREOLE=1f;
	public static float AUREOLE_1=1f;
	public static float AUREOLE_2=50f;
	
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
		// As an S-mod, AUREOLE_1 is added on top, so the limit rises by 1 + 1 = 2 instead of 1.
		stats.getDynamic().getMod(Stats.MAX_PERMANENT_HULLMODS_MOD).modifyFlat(id, AUREOLE + (sMod ? AUREOLE_1 : 0f));
	}
	
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (ship.isHulk()) {
			return;
		}
		// This scans every ship each frame. hasListenerOfClass keeps one listener per enemy, and
		// because the class is nested here, a listener from a sibling aureole mod does not block
		// this one.
		for (ShipAPI s : Global.getCombatEngine().getShips()) {
			if (s.isHulk() || s.getOwner() == ship.getOwner()) continue; //只影响敌方舰船
			if (MathUtils.getDistance(ship, s) <= RANGE) {
				if (!s.hasListenerOfClass(Final_freezeTime.class)) {
					// The level starts at INIT_FREEZE_LEVEL, which is 1, so the effect is at full
					// strength as soon as the listener attaches.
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
			// Once the affected ship becomes a hulk, the listener clears its multiplier and detaches.
			if (ship.isHulk()) {
				ship.getMutableStats().getShieldDamageTakenMult().unmodify("Final_aureole");
				ship.removeListener(this);
				return;
			}
			// The level grows by 0.5 per second near a living source and falls by 0.5 per second
			// otherwise; from 1 it takes just over 2 seconds out of range to drop below 0.
			if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) { //靠近 加热，离开 减热
				addFreezeLevel(accumulateSpeed * amount);
			} else {
				addFreezeLevel(-disappearSpeed * amount);
			}
			if (freezeLevel > 1){
				freezeLevel = 1;
			}
			// Clearing first makes the multiplier follow the current level instead of stacking,
			// and leaves it cleared once the level is negative.
			ship.getMutableStats().getShieldDamageTakenMult().unmodify("Final_aureole");
			//冻结等级归零后监听器已移除，不再施加效果
			if (freezeLevel < 0) {
				return;
			}
			// Colour and alpha scale with the level; for example, a level of 0.5 gives 127.
			int alpha = (int)(freezeLevel * 255f);
			alpha = Math.min(255, Math.max(0, alpha)); //防止alpha为负值的情况
			Color color = new Color(alpha, 0, 0, alpha);
			ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);
			
	        // The multiplier goes from 1 at level 0 to 1.5 at level 1; a level of 0.5 gives 1.25×.
	        ship.getMutableStats().getShieldDamageTakenMult().modifyMult("Final_aureole", 1f + (1.5f - 1f) * freezeLevel);

		}
		
		/**
		 * Below zero the listener removes itself; advance then sees the negative level and applies
		 * nothing further.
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

		// Only hulls of some other size qualify, and only when neither sibling aureole mod is
		// installed.
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER){
			return false;
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER){
			return false;
		}
		if(ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE){
			return false;
		}
        return !(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1")||ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"));
	}
	
	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// The checks run in the same order as isApplicableToShip, so the message names the first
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
		if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1")){
			return "不兼容于 量子去稳器";
		}
		
		if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2")){
			return "不兼容于 亚空间陷阱";
		}	
		return null;
	}
	
}
