/*
 * Builds a soft keyboard's layout from JSON: whole-keyboard parameters, a per-key layout config
 * map and a per-key style map, each keyed by "key_<row>_<column>". Both maps also hold two
 * fallback entries, "key_n_n" for keys with input values and "functionKey_n_n" for function keys.
 * load fills the three parts in a fixed order, because key configs read the keyboard margins and
 * key styles read the key configs. rescale then fits everything to a view size, and clone gives a
 * copy whose maps are separate from this one's.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class KeyboardLayout2 extends ConfigBase implements Cloneable {

	private KeyboardLayout keyboardInfo;

	/**
	 * Holds the two fallback configs plus one cloned config per cell named in the keyParams JSON.
	 */
	private HashMap<String, KeyConfig> keyParamsMap;

	private HashMap<String, KeyStyle> keyStylesMap;

	/**
	 * Only stored and returned here; no method in this class reads it.
	 */
	private int orientation;

	/**
	 * 查找给定坐标的按键布局结构
	 *
	 * @param hasInputKeys 是否具有输入键
	 * @return 查找到的按键布局结构
	 */
	private KeyConfig findKeyParams(int row, int column, boolean hasInputKeys) {
		// The cell's own entry wins, so a range loaded later builds on what an earlier range set
		// for the same cell.
		String rc = keyName(row, column);

		KeyConfig keyParams = keyParamsMap.get(rc);

		// 如果指定行列的按键布局信息不存在，则根据是否是功能键返回相应的默认按键布局。
		if (keyParams == null) {
			// Example: for cell (2, 5) with no "key_2_5" entry and hasInputKeys false, the
			// "functionKey_n_n" fallback is returned.
			String defaultKey = hasInputKeys ? "key_n_n" : "functionKey_n_n";
			keyParams = keyParamsMap.get(defaultKey);
		}

		return keyParams;
	}

	/**
	 * 加载键盘布局信息
	 */
	private void loadKeyboardInfo(JSONObject kiJson) {
		if (kiJson == null) {
			return;
		}

		// A second load parses into the existing object, so values from the first load stay unless
		// the new JSON overrides them.
		KeyboardLayout ki = this.keyboardInfo;
		if (ki == null) {
			this.keyboardInfo = new KeyboardLayout(kiJson);
		} else {
			ki.parse(kiJson);
		}
	}

	/**
	 * 根据给定的行信息和列信息构造一个按键在按键布局JSON中的键名
	 */
	private static String keyName(int row, int column) {
		return "key_" + row + "_" + column;
	}

	/**
	 * 加载按键布局信息
	 */
	private void loadKeyParams(JSONObject kpJson)
			throws CloneNotSupportedException {
		if (kpJson == null) {
			return;
		}

		// 默认的有输入键值的按键布局信息
		KeyConfig normalInputKeyParams;

		// 默认的无输入键值的按键布局信息。用于功能键
		KeyConfig normalFunctionKeyParams;

		// The fallbacks are built only on the first load; later loads keep them and only add or
		// replace cell entries.
		if (this.keyParamsMap == null) {
			this.keyParamsMap = new HashMap<String, KeyConfig>();

			// 用 keyParams 的 normalInputKey、normalFunctionKey 项初始化按键布局信息。
			normalInputKeyParams = new KeyConfig(kpJson.optJSONObject("normalInputKey"));
			normalFunctionKeyParams = new KeyConfig(kpJson.optJSONObject("normalFunctionKey"));

			keyParamsMap.put("key_n_n", normalInputKeyParams);
			keyParamsMap.put("functionKey_n_n", normalFunctionKeyParams);
		}

		for (Iterator<String> iter = kpJson.keys(); iter.hasNext(); ) {
			String rangeExpr = iter.next();
			int[] range = parseKeyRange(rangeExpr);

			int row1 = range[0];
			int column1 = range[1];
			int column2 = range[2];

			// Keys such as "normalInputKey" split into fewer than three tokens, come back as all
			// -1 and are skipped here.
			if (-1 == row1 || -1 == column1 || -1 == column2) {
				continue;
			}

			for (int column = column1; column <= column2; ++column) {
				JSONObject kpJ = kpJson.optJSONObject(rangeExpr);
				boolean hasInputKeyValues = KeyConfig.hasValidType(kpJ);
				KeyConfig keyParams = findKeyParams(row1, column, hasInputKeyValues);

				// 复制按键布局信息
				keyParams = (KeyConfig) keyParams.clone();

				// Example: "key_1_0_2" gives column 0 the keyboard's left margin and columns 1 and
				// 2 the key spacing. keyboardInfo must already be loaded by this point.
				double leftMargin = (0 == column) ? keyboardInfo.getLeftMargin() : keyboardInfo.getKeySpacing();

				// 应用键盘布局的 leftMargin 属性、keySpacing属性
				keyParams.setLeftMargin(leftMargin);

				// Values in this range's JSON object override the copied defaults and the margin
				// just set.
				keyParams.parse(kpJ);
				String keyName = keyName(row1, column);

				keyParamsMap.put(keyName, keyParams);
			}

		}
	}

	/**
	 * 解析按键范围表达式
	 *
	 * @param expr 表达式
	 *
	 * @return 返回3个整数，分别为行、起始列、终止列。解析失败返回的3个整数均为-1。
	 */
	private static int[] parseKeyRange(String expr) {
		int[] result = {-1, -1, -1};

		if (null == expr || 0 == expr.length()) {
			return result;
		}

		// Example: "key_2_0_9" gives {2, 0, 9}, and "key_3_4" gives {3, 4, 4} (a single column). A
		// token that is not a number makes Integer.valueOf throw NumberFormatException.
		String[] tokens = expr.split("_");
		if (tokens.length < 3) {
			return result;
		}

		result[0] = Integer.valueOf(tokens[1]);
		result[1] = Integer.valueOf(tokens[2]);

		if (tokens.length > 3) {
			result[2] = Integer.valueOf(tokens[3]);
		} else {
			result[2] = result[1];
		}
		return result;
	}

	/**
	 * 根据给定的行信息和列信息获取按键布局结构
	 *
	 * @return 按键布局结构
	 */
	public final KeyConfig getKeyParams(int row, int column) {
		String keyName = keyName(row, column);

		KeyConfig kp = keyParamsMap.get(keyName);

		return kp;
	}

	public final void rescale(Context context, double viewWidth, double viewHeight) {
		// Example: a layout 360 wide shown in a 720-wide view gives fx = 2.
		double fx = viewWidth / this.keyboardInfo.getWidth();
		double fy = viewHeight / this.keyboardInfo.getHeight();
		// Nothing is scaled when the view already matches the layout's size.
		if ((fx == 1) && (fy == 1)) {
			return;
		}

		this.keyboardInfo.scale(fx, fy);

		HashMap<String, KeyConfig> map = this.keyParamsMap;
		if (map != null) {
			for (Entry<String, KeyConfig> entry : map.entrySet()) {
				// Key configs scale on both axes, while styles below adapt using only the vertical
				// factor.
				entry.getValue().scale(fx, fy);
			}
		}

		HashMap<String, KeyStyle> styles = this.keyStylesMap;
		if (styles != null) {
			for (Entry<String, KeyStyle> entry : styles.entrySet()) {
				entry.getValue().adaptToScreen(context, fy);
			}
		}
	}

	/**
	 * 从 json 中加载键盘布局、按键布局和按键样式
	 */
	public final void load(JSONObject json) {
		if (null == json) {
			return;
		}

		// keyboardParams must come first: loadKeyParams reads the left margin and key spacing from
		// keyboardInfo.
		if (json.has("keyboardParams")) {
			JSONObject kiJson = json.optJSONObject("keyboardParams");
			loadKeyboardInfo(kiJson);
		}

		// keyParams must come before keyStyles, because getKeyStyle consults keyParamsMap to
		// choose a fallback style.
		if (json.has("keyParams")) {
			try {
				JSONObject kpJson = json.optJSONObject("keyParams");
				// If a clone fails, the key configs already put into the map stay, and loading
				// moves on to the styles.
				loadKeyParams(kpJson);
			} catch (CloneNotSupportedException e) {
				// 拷贝失败时忽略按键布局，继续加载按键样式
			}
		}

		if (json.has("keyStyles")) {
			try {
				JSONObject ksJson = json.optJSONObject("keyStyles");
				loadKeyStyles(ksJson);
			} catch (CloneNotSupportedException e) {
				// 发生拷贝错误时终止加载该json
				return;
			}
		}
	}

	/**
	 * 根据给定的行信息和列信息获取按键样式结构
	 *
	 * @return 按键样式结构
	 */
	public final KeyStyle getKeyStyle(int row, int column) {
		String ks = keyName(row, column);

		KeyStyle keyStyle = keyStylesMap.get(ks);

		if (keyStyle == null) {
			// A cell without its own style takes a fallback chosen by its key config's
			// isKnownType, so that cell needs an entry in keyParamsMap.
			keyStyle = keyParamsMap.get(ks).isKnownType() ?
					keyStylesMap.get("key_n_n") : keyStylesMap.get("functionKey_n_n");
		}
		return keyStyle;
	}

	public final boolean isValid() {
		// 构造后的结构必须拥有有效的 info, params, styles，否则该结构被认为无效
		if (null == keyboardInfo
				|| null == keyParamsMap
				|| null == keyStylesMap) {
			return false;
		}

		// 必须拥有有效的 params，否则该结构被认为无效
		if (keyParamsMap.isEmpty()) {
			return false;
		}

		// 必须拥有有效的 styles，否则该结构被认为无效
		if (keyStylesMap.isEmpty()) {
			return false;
		}

		// 检查键盘布局信息是否有效
		if (!keyboardInfo.isLayoutValid()) {
			return false;
		}

		// 检查每个按键布局信息是否有效
		for (Entry<String, KeyConfig> entry : keyParamsMap.entrySet()) {
			if (!entry.getValue().isLayoutValid()) {
				return false;
			}
		}

		for (Entry<String, KeyStyle> entry : keyStylesMap.entrySet()) {
			entry.getValue();
		}

		return true;
	}

	/**
	 * 用给定的 json 构造键盘布局
	 */
	KeyboardLayout2(JSONObject json) {
		// Parsing happens at construction, so a new instance is filled from json right away.
		load(json);
	}

	/**
	 * 加载按键样式信息
	 */
	private void loadKeyStyles(JSONObject ksJson)
			throws CloneNotSupportedException {
		if (ksJson == null) {
			return;
		}

		// 默认的有输入键值的按键样式
		KeyStyle normalInputKeyStyle;

		// 默认的无输入键值的按键样式。用于功能键
		KeyStyle normalFunctionKeyStyle;

		if (this.keyStylesMap == null) {
			this.keyStylesMap = new HashMap<String, KeyStyle>();

			// 用 ksJson 的 normalInputKey、normalFunctionKey 项初始化按键样式信息。
			normalInputKeyStyle = new KeyStyle(
					ksJson.optJSONObject("normalInputKey"));
			normalFunctionKeyStyle = new KeyStyle(
					ksJson.optJSONObject("normalFunctionKey"));

			keyStylesMap.put("key_n_n", normalInputKeyStyle);
			keyStylesMap.put("functionKey_n_n", normalFunctionKeyStyle);
		}

		for (Iterator<String> iter = ksJson.keys(); iter.hasNext(); ) {
			String rangeExpr = iter.next();
			int[] range = parseKeyRange(rangeExpr);

			int row1 = range[0];
			int column1 = range[1];
			int column2 = range[2];

			if (-1 == row1 || -1 == column1 || -1 == column2) {
				continue;
			}

			for (int column = column1; column <= column2; ++column) {
				// Like the key configs, each cell starts from its current style or a fallback and
				// is cloned before this range's JSON is applied.
				KeyStyle keyParams = getKeyStyle(row1, column);

				// 复制按键样式
				keyParams = (KeyStyle) keyParams.clone();

				keyParams.parse(ksJson.optJSONObject(rangeExpr));
				String keyName = keyName(row1, column);

				keyStylesMap.put(keyName, keyParams);
			}

		}
	}

	@NonNull
	@Override
	protected final Object clone() throws CloneNotSupportedException {
		KeyboardLayout2 kb2 = (KeyboardLayout2) super.clone();

		if (keyboardInfo != null) {
			kb2.keyboardInfo = (KeyboardLayout) keyboardInfo.clone();
		}

		// Each entry is cloned into a new map, and null values are dropped, so adding to or
		// replacing entries in the copy leaves this layout's maps unchanged.
		kb2.keyParamsMap = new HashMap<String, KeyConfig>();
		for (Entry<String, KeyConfig> entry : this.keyParamsMap.entrySet()) {
			if (entry.getValue() != null) {
				kb2.keyParamsMap.put(entry.getKey(), (KeyConfig) entry.getValue().clone());
			}
		}

		kb2.keyStylesMap = new HashMap<String, KeyStyle>();
		for (Entry<String, KeyStyle> entry : this.keyStylesMap.entrySet()) {
			if (entry.getValue() != null) {
				kb2.keyStylesMap.put(entry.getKey(), (KeyStyle) entry.getValue().clone());
			}
		}

		return kb2;
	}

	public final KeyboardLayout getKeyboardInfo() {
		return keyboardInfo;
	}

	public final void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public final int getOrientation() {
		return orientation;
	}

}
