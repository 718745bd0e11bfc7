package com.lorvatix.mobile.sipkeyboard.style;

import com.lorvatix.mobile.sipkeyboard.layout.Alignment;

/**
 * 按键大体分类
 */
public final class KeyKind {
	/**
	 * 普通按键
	 */
	public static final int NORMAL = 1;

	/**
	 * 功能按键
	 */
	public static final int FUNCTION = NORMAL << 1;

	/**
	 * 独有按键
	 */
	public static final int SPECIAL = 3;

	private static final int[] kindCodes = new int[]{
            NORMAL, FUNCTION, SPECIAL
    };

	/**
	 * A left bubble maps to NORMAL, a right one to SPECIAL, and every other code to FUNCTION.
	 */
	public static int fromCode(int code) {
		switch (code) {
		case Alignment.LEFT:
			return NORMAL;
		case Alignment.RIGHT:
			return SPECIAL;
		default:
			return FUNCTION;
		}
	}

	public static int[] codes() {
		// Returns a copy so callers cannot change the shared array.
		return kindCodes.clone();
	}

	protected KeyKind() {
	}

}
