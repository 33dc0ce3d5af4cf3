/*
 * Gives an S-moddable hullmod that raises the permanent hullmod cap and, in combat, slows every
 * enemy ship within range of the carrier. Each frame advanceInCombat scans the engine's ships and
 * attaches one Final_freezeTime listener to each living enemy within RANGE; from then on the
 * listener owns the effect. The listener keeps a freezeLevel per target that rises while the
 * target stays near a living owner and decays otherwise. It reapplies speed, turning, system and
 * phase multipliers scaled by that level each frame, and removes itself once the level drops below
 * zero.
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

public class Final_Stellaris_aureole_2 extends BaseHullMod {

    /**
     * Tuning values copied into each new listener; RANGE serves both for picking targets here and
     * for the listener's own in-range test, and it is shown in the S-mod text.
     */
    float RANGE = 10000f;
    float ACCUMULATE_SPEED = 0.5f;
    float DISAPPEAR_SPEED = 0.5f;
    float INIT_FREEZE_LEVEL = 1f;
    float MIN_MULT = 0.1f;

    public static float AUREOLE =1f;

    public static float AUREOLE_1 =1f;
    public static float AUREOLE_2 =20f;
    public static float AUREOLE_3 =200f;
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if(index == 0) return "光环模块";
        if(index == 1) return ""+Math.round(AUREOLE);
        if(index == 2) return "光环模块";
        return null;
    }
    public String getSModDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if(index == 0) return ""+(int)AUREOLE_1;
        if(index == 1) return "进攻性光环";
        if(index == 2) return ""+(int)RANGE;
        if(index == 3) return ""+(int)AUREOLE_2+"%";
        if(index == 4) return ""+(int)AUREOLE_2+"%";
        if(index == 5) return ""+(int)AUREOLE_2+"%";
        if(index == 6) return ""+(int)AUREOLE_3+"%";
        if(index == 7) return "光环效果";
        return null;
    }
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        // Adds AUREOLE slots, plus AUREOLE_1 more when built in as an S-mod: with the current
        // values that is 1 without the S-mod and 2 with it.
        boolean sMod = isSMod(stats);
//        光环模块
        stats.getDynamic().getMod(Stats.MAX_PERMANENT_HULLMODS_MOD).modifyFlat(id, AUREOLE + (sMod ? AUREOLE_1 : 0f));

    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // A destroyed carrier stops tagging new targets; listeners already attached then see
        // owner.isHulk() and start decaying.
        if (ship.isHulk()) return;
        for(ShipAPI s:Global.getCombatEngine().getShips()){
            if(s.isHulk())continue;
            if (s.getOwner() != ship.getOwner()) {
                if (MathUtils.getDistance(ship,s) <= RANGE){
                    // The class check keeps at most one listener per target, even though this runs
                    // every frame and several carriers may be in range; the first carrier to reach
                    // a ship becomes its owner.
                    if(!s.hasListenerOfClass(Final_freezeTime.class)){
                        s.addListener(new Final_freezeTime(s,ship,RANGE,ACCUMULATE_SPEED,DISAPPEAR_SPEED,INIT_FREEZE_LEVEL,MIN_MULT));
                    }
                }
            }
        }
    }
    /**
     * Per-target state, attached to the enemy ship, so it advances with that ship rather than with
     * the carrier.
     */
    class Final_freezeTime implements AdvanceableListener {
        ShipAPI ship;
        ShipAPI owner;
        float range;
        float accumulateSpeed;
        float disappearSpeed;
        float freezeLevel;
        float minMult;

        Final_freezeTime(ShipAPI ship, ShipAPI owner,float range,float accumulateSpeed,float disappearSpeed,float initFreezeLevel,float minMult) {
            this.ship=ship;
            this.owner=owner;
            this.range = range;
            this.accumulateSpeed = accumulateSpeed;
            this.disappearSpeed = disappearSpeed;
            this.freezeLevel = initFreezeLevel;
            this.minMult = minMult;
        }
        public void advance(float amount) {
            if (ship.isHulk()) {
                ship.getMutableStats().getTimeMult().unmodify("Final_aureole_2");
                ship.removeListener(this);
            }
            // The level changes by speed times frame time: at 0.5 per second a level of 1 falls to
            // 0 in two seconds out of range, while inside range it stays at the cap of 1.
            if (MathUtils.getDistance(ship ,owner)<=range&&!owner.isHulk()) {
                addFreezeLevel(accumulateSpeed * amount);
            } else {
                addFreezeLevel(-disappearSpeed * amount);
            }
            if (freezeLevel > 1){
                freezeLevel = 1;
            }

            // Clearing every modifier under the shared id first means the values below replace,
            // rather than stack on, the previous frame's.
            ship.getMutableStats().getZeroFluxSpeedBoost().unmodify("Final_aureole_2");
            ship.getMutableStats().getMaxSpeed().unmodify("Final_aureole_2");
            ship.getMutableStats().getAcceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getDeceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getTurnAcceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getMaxTurnRate().unmodify("Final_aureole_2");
            ship.getMutableStats().getSystemCooldownBonus().unmodify("Final_aureole_2");
            ship.getMutableStats().getSystemRegenBonus().unmodify("Final_aureole_2");
            ship.getMutableStats().getPhaseCloakCooldownBonus().unmodify("Final_aureole_2");
            // Once the level is negative the listener has detached; the modifiers stay cleared.
            if (freezeLevel < 0) return;

            // Alpha is clamped to 0–255; the level here lies between 0 and 1, so 0.5 gives 127.
            int alpha = (int) (freezeLevel * 255);
            alpha = Math.min(255, Math.max(0, alpha)); // 确保 alpha 值在 0 到 255 之间
            Color color = new Color(alpha, 0, 0, alpha);
            ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);

            // Multipliers move linearly from 1 at level 0 to their full value at level 1: speeds
            // and turning get 0.8 at level 1 and 0.9 at 0.5, while system cooldown reaches 1.2 and
            // phase cloak cooldown 3.
            float slow = 1f + (0.8f - 1f) * freezeLevel;
            ship.getMutableStats().getZeroFluxSpeedBoost().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getMaxSpeed().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getAcceleration().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getDeceleration().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getTurnAcceleration().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getMaxTurnRate().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getSystemCooldownBonus().modifyMult("Final_aureole_2", 1f + (1.2f - 1f) * freezeLevel);
            ship.getMutableStats().getSystemRegenBonus().modifyMult("Final_aureole_2", slow);
            ship.getMutableStats().getPhaseCloakCooldownBonus().modifyMult("Final_aureole_2", 1f + (3f - 1f) * freezeLevel);
        }

        /**
         * Caps the level at 1; a drop below 0 detaches the listener but leaves the value as it is,
         * so advance then clears the modifiers and applies none.
         */
        void addFreezeLevel(float delta){
            freezeLevel += delta;
            if (freezeLevel > 1){
                freezeLevel = 1;
            }else if(freezeLevel < 0){
                //完全消失，直接移除
                ship.removeListener(this);
            }
        }
    }
    //下面都是些常规设置
    public boolean isApplicableToShip(ShipAPI ship) {
        // Only hull sizes other than cruiser, destroyer and frigate pass, and only without either
        // of the two other aureole hullmods.
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)return false;
        return !ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")&&!ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1");
    }
    public String getUnapplicableReason(ShipAPI ship) {
        // Checks run in the same order as isApplicableToShip, so the first failing rule gives the
        // reason; null means the hullmod can be installed.
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)return "不能被安装在巡洋舰上";
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)return "不能被安装在驱逐舰上";
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)return "不能被安装在护卫舰上";
        if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")) return "不兼容于 护盾挡板";
        if(ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1")) return "不兼容于 量子去稳器";
        return null;
    }

}
