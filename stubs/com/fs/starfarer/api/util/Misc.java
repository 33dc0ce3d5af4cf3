/* Stand-in for the game (Starsector): highlight colours and a rule's script parameter. */
package com.fs.starfarer.api.util;

import java.awt.Color;

public class Misc {
	public static Color getHighlightColor() { return Color.ORANGE; }
	public static Color getPositiveHighlightColor() { return Color.GREEN; }
	public static Color getNegativeHighlightColor() { return Color.RED; }

	public static class Token {
		public final String string;

		public Token(String string) { this.string = string; }
	}
}
