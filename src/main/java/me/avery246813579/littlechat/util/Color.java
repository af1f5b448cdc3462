/*
 * Maps sixteen colour names to their '&' colour codes and tests strings against those codes and a
 * separate list of formatting codes. Name lookups ignore case; the contains checks look for exact
 * substrings.
 */
package me.avery246813579.littlechat.util;

import java.util.ArrayList;
import java.util.List;

public enum Color {

	BLACK("BLACK", "&0"), DARK_BLUE("DARK_BLUE", "&1"), DARK_GREEN(
			"DARK_GREEN", "&2"), DARK_AQUA("DARK_AQUA", "&3"), DARK_RED(
			"DARK_RED", "&4"), DARK_PURPLE("DARK_PURPLE", "&5"), GOLD("GOLD",
			"&6"), GRAY("GRAY", "&7"), DARK_GRAY("DARK_GRAY", "&8"), BLUE(
			"BLUE", "&9"), GREEN("GREEN", "&a"), AQUA("AQUA", "&b"), RED("RED",
			"&c"), LIGHT_PURPLE("LIGHT_PURPLE", "&d"), YELLOW("YELLOW", "&e"), WHITE(
			"WHITE", "&f");

	private String stringColor;
	private String stringCode;

	private Color(String stringColor, String stringCode) {
		this.stringColor = stringColor;
		this.stringCode = stringCode;
	}

	/**
	 * Matches the name without regard to case, so "dark_red" returns "&4".
	 */
	public static String getColor(String rawColor) {
		for (Color color : Color.values()) {
			if (rawColor.equalsIgnoreCase(color.getStringColor())) {
				return color.getStringCode();
			}
		}
		// Unknown names such as "purple" fall back to white, "&f", rather than null.
		return "&f";
	}

	public static boolean isString(String rawColor) {
		for (Color color : Color.values()) {
			if (rawColor.equalsIgnoreCase(color.getStringColor())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The whole input must equal one code, so "&L" is true, but "&lHi" is false.
	 */
	public static boolean isMagic(String rawColor) {
		// The list is rebuilt on every call; only these six formatting codes count.
		List<String> magic = new ArrayList<String>();
		magic.add("&l");
		magic.add("&n");
		magic.add("&o");
		magic.add("&k");
		magic.add("&m");
		magic.add("&r");

		for (String magicCode : magic) {
			if (rawColor.equalsIgnoreCase(magicCode)) {
				return true;
			}
		}

		return false;
	}

	public static boolean containsColor(String rawColor) {
		for (Color color : Color.values()) {
			// This is a case-sensitive substring test, so "&a" matches while "&A" does not.
			if (rawColor.contains(color.getStringCode())) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsMagic(String rawColor) {
		List<String> magic = new ArrayList<String>();
		magic.add("&l");
		magic.add("&n");
		magic.add("&o");
		magic.add("&k");
		magic.add("&m");
		magic.add("&r");

		for (String color : magic) {
			// Any occurrence anywhere counts, so "Hello &ltext" returns true.
			if (rawColor.contains(color)) {
				return true;
			}
		}
		
		return false;
	}

	public String getStringColor() {
		return stringColor;
	}

	public void setStringColor(String stringColor) {
		this.stringColor = stringColor;
	}

	public String getStringCode() {
		return stringCode;
	}

	public void setStringCode(String stringCode) {
		this.stringCode = stringCode;
	}

}
