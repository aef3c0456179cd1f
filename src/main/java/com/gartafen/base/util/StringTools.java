package com.gartafen.base.util;

public class StringTools {

	/**
	 * True for null, or for a string that is empty once trimmed.
	 */
	public static boolean isEmptyByTrim(String str) {
		// trim drops every character up to a space, so tabs and newlines count as empty.
		return str == null || str.trim().isEmpty();
	}
}
