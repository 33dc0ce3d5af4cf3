/* Stand-in for the game (Starsector): a dialog that records its text, options, panel and picker. */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InteractionDialogAPI {
	/** The dialog's local memory, which rule conditions read. */
	public final MemoryAPI memory = new MemoryAPI();
	private final VisualPanel visualPanel = new VisualPanel();
	private final OptionPanel optionPanel = new OptionPanel();
	private final TextPanel textPanel = new TextPanel();
	private List<FleetMemberAPI> pickerPool;
	private FleetMemberPickerListener pickerListener;

	public VisualPanel getVisualPanel() { return visualPanel; }
	public OptionPanel getOptionPanel() { return optionPanel; }
	public TextPanel getTextPanel() { return textPanel; }
	public List<FleetMemberAPI> getPickerPool() { return pickerPool; }

	public void showFleetMemberPickerDialog(String title, String okText, String cancelText, int rows, int cols,
			float iconSize, boolean canPickNotReady, boolean canPickMultiple, List<FleetMemberAPI> pool,
			FleetMemberPickerListener listener) {
		pickerPool = pool;
		pickerListener = listener;
	}

	/** The player confirms these ships in the open picker. */
	public void pick(List<FleetMemberAPI> members) { pickerListener.pickedFleetMembers(members); }

	/** The player cancels the open picker. */
	public void cancelPick() { pickerListener.cancelledFleetMemberPicking(); }

	public static class VisualPanel {
		public String title;
		public CampaignFleetAPI fleet;

		public void showFleetInfo(String title, CampaignFleetAPI fleet, String otherTitle, CampaignFleetAPI other) {
			this.title = title;
			this.fleet = fleet;
		}
	}

	public static class OptionPanel {
		/** Option data by its text, in the order added. */
		public final Map<String, Object> options = new LinkedHashMap<String, Object>();

		public void clearOptions() { options.clear(); }
		public void addOption(String text, Object data) { options.put(text, data); }
	}

	public static class TextPanel {
		public final List<String> lines = new ArrayList<String>();

		public void addPara(String text) { lines.add(text); }
		public void addPara(String format, Color color, String... highlights) {
			lines.add(String.format(format, (Object[]) highlights));
		}
	}
}
