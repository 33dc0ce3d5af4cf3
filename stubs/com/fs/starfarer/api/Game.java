/*
 * Stand-in for the game (Starsector): the host. It reads the mod's data files, creates the classes
 * they name and drives them as the game does: ships built from variants and combat frames, hull mod
 * descriptions and refit questions, a market's industries and their tooltips, and rules fired by a
 * dialog's options.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Game {
	private static final String RULE_COMMANDS = "com.fs.starfarer.api.impl.campaign.rulecmd.";

	private final Map<String, BaseHullMod> hullMods = new HashMap<String, BaseHullMod>();
	private final Map<String, Map<String, String>> hullModRows = new HashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> industryRows = new HashMap<String, Map<String, String>>();
	/** Commodity names by id, as the mod's commodities.csv gives them. */
	public final Map<String, String> commodityNames = new HashMap<String, String>();
	private final List<Map<String, String>> rules;

	/** Loads the mod in this folder into a new sector and battle. */
	public Game(File modFolder) throws IOException {
		for (Map<String, String> row : readCsv(new File(modFolder, "data/hullmods/hull_mods.csv"))) {
			BaseHullMod mod = (BaseHullMod) create(row.get("script"));
			mod.init(row.get("id"));
			hullMods.put(row.get("id"), mod);
			hullModRows.put(row.get("id"), row);
		}
		for (Map<String, String> row : readCsv(new File(modFolder, "data/campaign/industries.csv"))) {
			industryRows.put(row.get("id"), row);
		}
		for (Map<String, String> row : readCsv(new File(modFolder, "data/campaign/commodities.csv"))) {
			commodityNames.put(row.get("id"), row.get("name"));
		}
		rules = readCsv(new File(modFolder, "data/campaign/rules.csv"));
		Global.sector = new SectorAPI(Factions.INDEPENDENT, Factions.PLAYER);
		Global.combatEngine = new CombatEngineAPI();
	}

	/** Builds a ship from its variant, applying each of its hull mods, and puts it in the battle. */
	public ShipAPI spawnShip(ShipVariantAPI variant, int owner, float x, float y) {
		ShipAPI ship = new ShipAPI(variant, owner, x, y);
		for (String id : variant.getHullMods()) {
			hullMods.get(id).applyEffectsBeforeShipCreation(variant.getHullSize(), ship.getMutableStats(), id);
		}
		Global.combatEngine.getShips().add(ship);
		return ship;
	}

	/** One combat frame: every ship's hull mods, then every ship's advanceable listeners. */
	public void advanceCombat(float amount) {
		List<ShipAPI> ships = new ArrayList<ShipAPI>(Global.combatEngine.getShips());
		for (ShipAPI ship : ships) {
			for (String id : ship.getVariant().getHullMods()) hullMods.get(id).advanceInCombat(ship, amount);
		}
		for (ShipAPI ship : ships) {
			for (Object listener : new ArrayList<Object>(ship.getListeners())) {
				if (listener instanceof AdvanceableListener) ((AdvanceableListener) listener).advance(amount);
			}
		}
	}

	/** A hull mod's description, or its S-mod description, each %s filled by the mod's param of that index. */
	public String description(String id, ShipAPI.HullSize size, boolean sMod) {
		BaseHullMod mod = hullMods.get(id);
		String[] parts = hullModRows.get(id).get(sMod ? "sModDesc" : "desc").split("%s", -1);
		StringBuilder text = new StringBuilder(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			text.append(sMod ? mod.getSModDescriptionParam(i - 1, size) : mod.getDescriptionParam(i - 1, size));
			text.append(parts[i]);
		}
		return text.toString();
	}

	/** What the refit screen shows when the hull mod can't go on the ship; null when it can. */
	public String refitRefusal(ShipAPI ship, String id) {
		BaseHullMod mod = hullMods.get(id);
		return mod.isApplicableToShip(ship) ? null : mod.getUnapplicableReason(ship);
	}

	/** Builds the industry of this id on the market, then applies the market's industries. */
	public BaseIndustry addIndustry(MarketAPI market, String id) {
		Map<String, String> row = industryRows.get(id);
		BaseIndustry industry = (BaseIndustry) create(row.get("plugin"));
		industry.init(id, row.get("name"), market);
		market.getIndustries().add(industry);
		applyIndustries(market);
		return industry;
	}

	public void applyIndustries(MarketAPI market) {
		for (Industry industry : market.getIndustries()) industry.apply();
	}

	public void removeIndustry(MarketAPI market, Industry industry) {
		market.getIndustries().remove(industry);
		industry.unapply();
	}

	public List<String> tooltip(Industry industry, Industry.IndustryTooltipMode mode) {
		TooltipMakerAPI tooltip = new TooltipMakerAPI();
		industry.createTooltip(mode, tooltip);
		return tooltip.lines;
	}

	/** Opens an interaction dialog, firing the rules for its opening. */
	public InteractionDialogAPI openDialog() {
		InteractionDialogAPI dialog = new InteractionDialogAPI();
		fire(dialog, "OpenInteractionDialog");
		return dialog;
	}

	/** The player chooses the option whose data is given. */
	public void choose(InteractionDialogAPI dialog, String option) {
		dialog.memory.set("$option", option);
		fire(dialog, "DialogOptionSelected");
	}

	/** Runs the first rule of the trigger whose conditions hold: its script's commands, then its text and options. */
	private void fire(InteractionDialogAPI dialog, String trigger) {
		Map<String, MemoryAPI> memoryMap = new HashMap<String, MemoryAPI>();
		memoryMap.put("local", dialog.memory);
		memoryMap.put("global", Global.sector.getMemoryWithoutUpdate());
		for (Map<String, String> rule : rules) {
			if (!rule.get("trigger").equals(trigger) || !holds(rule.get("conditions"), dialog.memory)) continue;
			for (String line : lines(rule.get("script"))) {
				String[] words = line.split("\\s+");
				List<Misc.Token> params = new ArrayList<Misc.Token>();
				for (int i = 1; i < words.length; i++) params.add(new Misc.Token(words[i]));
				((BaseCommandPlugin) create(RULE_COMMANDS + words[0])).execute(rule.get("id"), dialog, params, memoryMap);
			}
			if (!rule.get("text").isEmpty()) dialog.getTextPanel().addPara(rule.get("text"));
			List<String> options = lines(rule.get("options"));
			if (!options.isEmpty()) dialog.getOptionPanel().clearOptions();
			for (String option : options) {
				String[] dataAndText = option.split(":", 2);
				dialog.getOptionPanel().addOption(dataAndText[1], dataAndText[0]);
			}
			return;
		}
	}

	/** Each condition line reads "$key == value" and holds when the dialog's memory has that value. */
	private static boolean holds(String conditions, MemoryAPI memory) {
		for (String condition : lines(conditions)) {
			String[] sides = condition.split("==");
			if (!sides[1].trim().equals(String.valueOf(memory.get(sides[0].trim())))) return false;
		}
		return true;
	}

	private static List<String> lines(String cell) {
		List<String> lines = new ArrayList<String>();
		for (String line : cell.split("\n")) if (!line.trim().isEmpty()) lines.add(line.trim());
		return lines;
	}

	private static Object create(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + className, e);
		}
	}

	/** The rows of a CSV file by its header's column names; a quoted cell may hold commas, quotes ("") and line breaks. */
	private static List<Map<String, String>> readCsv(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) + "\n";
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> row = new ArrayList<String>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quoted && c == '"' && text.charAt(i + 1) == '"') {
				cell.append(text.charAt(++i));
			} else if (c == '"') {
				quoted = !quoted;
			} else if (quoted || (c != ',' && c != '\n' && c != '\r')) {
				cell.append(c);
			} else if (c != '\r') {
				row.add(cell.toString());
				cell.setLength(0);
				if (c == '\n') {
					if (row.size() > 1 || !row.get(0).isEmpty()) rows.add(row);
					row = new ArrayList<String>();
				}
			}
		}
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		for (List<String> cells : rows.subList(1, rows.size())) {
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (int i = 0; i < rows.get(0).size(); i++) record.put(rows.get(0).get(i), i < cells.size() ? cells.get(i) : "");
			records.add(record);
		}
		return records;
	}
}
