/*
 * Maps alignment names from layout configuration to the integer constants LEFT, CENTER and RIGHT,
 * and returns a fresh copy of that list, so writing into the result never changes the shared
 * array.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * @功能 对齐方式的枚举类
 */
public final class Alignment {
	/**
	 * 左对齐
	 */
	public static final int LEFT = 1;
	/**
	 * 水平居中
	 */
	public static final int CENTER = 2;
	/**
	 * 右对齐
	 */
	public static final int RIGHT = 3;

	private static final int[] ALIGNMENTS = new int[] {LEFT, CENTER,
			RIGHT};

	public static int parse(String value) {
		AppMethodBeat.x(49904);
		int alignment;
		// Unmatched names fall back to LEFT; a null value throws NullPointerException, since a
		// Java switch on a String needs a non-null value.
		switch (value) {
			case "center":
				alignment = CENTER;
				break;
			case "left":
				alignment = LEFT;
				break;
			case "right":
				alignment = RIGHT;
				break;
			default:
				alignment = LEFT;
				break;
		}
		AppMethodBeat.B(49904);
		return alignment;
	}

	public static int[] copyValues() {
		AppMethodBeat.x(49887);
		final int[] copy = ALIGNMENTS.clone();
		AppMethodBeat.B(49887);
		return copy;
	}
}
