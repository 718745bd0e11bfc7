/*
 * Maps key-type names such as "letter" or "digitMoney" to consecutive integer constants from
 * LETTER (1) to UNKNOWN (7), and returns a fresh copy of the full list on request.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * @功能 按键的类型枚举
 * 
 */
public final class KeyType {

	/**
	 * 字母
	 */
	public static final int LETTER = 1;

	/**
	 * 符号按钮
	 */
	public static final int SYMBOL = LETTER + 1;

	/**
	 * 数字按钮
	 */
	public static final int DIGIT = SYMBOL + 1;

	/**
	 * 密码数字键盘按钮
	 */
	public static final int PURE_DIGIT = DIGIT + 1;

	public static final int DIGIT_ID = PURE_DIGIT + 1;

	public static final int DIGIT_MONEY = DIGIT_ID + 1;

	public static final int UNKNOWN = DIGIT_MONEY + 1;

	private static final int[] ALL_TYPES = new int[] {LETTER, SYMBOL,
			DIGIT, PURE_DIGIT, DIGIT_ID,
			DIGIT_MONEY, UNKNOWN};

	public static int parse(String value) {
		AppMethodBeat.x(50016);
		int keyType;
		// Matching is exact and case-sensitive, so "Letter" or an empty string falls to UNKNOWN; a
		// null value throws NullPointerException from the String switch.
		switch (value) {
			case "letter":
				keyType = LETTER;
				break;
			case "pureDigit":
				keyType = PURE_DIGIT;
				break;
			case "digit":
				keyType = DIGIT;
				break;
			case "symbol":
				keyType = SYMBOL;
				break;
			case "digitId":
				keyType = DIGIT_ID;
				break;
			case "digitMoney":
				keyType = DIGIT_MONEY;
				break;
			default:
				keyType = UNKNOWN;
				break;
		}
		AppMethodBeat.B(50016);
		return keyType;
	}

	/**
	 * Each call clones ALL_TYPES, so writing into the returned array leaves later calls
	 * unaffected.
	 */
	public static int[] copyValues() {
		AppMethodBeat.x(49982);
		final int[] copy = ALL_TYPES.clone();
		AppMethodBeat.B(49982);
		return copy;
	}
}
