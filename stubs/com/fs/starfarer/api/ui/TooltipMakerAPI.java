/* Stand-in for the game (Starsector): a tooltip that records its paragraphs as text. */
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class TooltipMakerAPI {
	public final List<String> lines = new ArrayList<String>();

	public void addPara(String format, float pad, Color hl, String... highlights) {
		lines.add(String.format(format, (Object[]) highlights));
	}
}
