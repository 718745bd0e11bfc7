package com.lorvatix.mobile.sipkeyboard.layout;

import android.graphics.Color;

import java.math.BigInteger;

/**
 * @功能 配置的基类
 */
public abstract class ConfigBase {

    /**
     * Parses the color.
     * @param color the color
     * @return the color value, or -1 if the color string is too short
     */
	protected static int parseColor(String color) {
		// Null or shorter than seven characters gives Color.WHITE. The first character is always
		// dropped, so "#336699" becomes "FF336699" with opaque alpha.
		if (color != null && color.length() >= 7) {
			String rgba = color.substring(1, color.length());
			if (rgba.length() == 6) {// 无alpha时补FF
				rgba = "FF" + rgba;
			}
			// Non-hex text throws NumberFormatException.
			return (new BigInteger(rgba, 16)).intValue();
		}
		return Color.WHITE;
	}

    /**
     * Splits the characters.
     * @param value the value
     * @return the string[]
     */
	protected static String[] splitChars(String value) {
		// Null in gives null out; an empty string gives an empty array.
		if (value == null) {
			return null;
		}
		String[] chars = new String[value.length()];
		for (int i = 0; i < value.length(); i++) {
			chars[i] = String.valueOf(value.charAt(i));
		}
		return chars;
	}
}
