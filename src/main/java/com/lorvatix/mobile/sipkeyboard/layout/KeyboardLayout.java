/*
 * Holds the whole keyboard's geometry and content: overall size, row count and per-row column
 * counts, margins and spacings, bubble and space flags, a background color, and the character sets
 * for letter, digit and symbol keys. The constructor parses a JSON object in which present keys
 * overwrite fields; scale adapts the geometry to a target size, isLayoutValid screens out unusable
 * values, and clone produces a copy with its own arrays.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 *     机密输入键盘布局，包括了键盘布局的长度，边缘大小，字符排列等信息。
 * </p>
 *
 */
@SuppressWarnings("CanBeFinal")
public final class KeyboardLayout extends ConfigBase implements Cloneable {

    private int id;
    private double width;
    private double height;
    private int rowNumber;
	/**
	 * Has one entry per element of the JSON array; its length is not checked against rowNumber.
	 */
	private int[] columns;

    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double keySpacing;
    private double rowSpacing;
    private boolean showBubble;

    /**
     * Each entry is one character of the configured string, so "abc" becomes {"a", "b", "c"}; the
     * split works by UTF-16 char, so a character outside the Basic Multilingual Plane becomes two
     * entries.
     */
    private String[] letterTitles;
    private String[] digitTitles;
    private String[] symbolTitles;

    private int backgroundColor;

    private boolean canInputSpace;
    /**
     * Defaults to true, unlike the other flags; a present "switchRedisorder" key overwrites it
     * through optBoolean, which gives false for a non-boolean value.
     */
    private boolean switchReorder = true;

    KeyboardLayout(JSONObject json) {
        AppMethodBeat.x(49749);
        parse(json);
        AppMethodBeat.B(49749);
    }

    /**
     * Scales this configuration with the specified size.
     *
     * @param widthRatio  the width ratio
     * @param heightRatio the height ratio
     */
    public final void scale(double widthRatio, double heightRatio) {
        AppMethodBeat.x(49831);
        // Width and height are scaled without rounding, while margins and spacings are scaled and
        // then rounded: a topMargin of 7 at ratio 1.5 becomes 10.5 and is stored as 11.0, whereas
        // a width of 361 at 1.5 stays 541.5. Repeated calls compound the ratios.
        width *= widthRatio;
        height *= heightRatio;
        // The compound assignment inside Math.round updates the field first, but the rounded
        // result replaces it at once, so only the rounded value remains.
        topMargin = Math.round(topMargin *= heightRatio);
        bottomMargin = Math.round(bottomMargin *= heightRatio);
        leftMargin = Math.round(leftMargin *= widthRatio);
        rowSpacing = Math.round(rowSpacing *= heightRatio);
        keySpacing = Math.round(keySpacing *= widthRatio);
        AppMethodBeat.B(49831);
    }

    /**
     * 解析输入的json对象对当前配置对象进行配置
     *
     * @param json the json
     */
	public final void parse(JSONObject json) {
        AppMethodBeat.x(49810);
        if (json == null) {
            AppMethodBeat.B(49810);
            return;
        }
        if (json.has("id")) {
            // id stays 0 unless an "id" key is present, and a non-integer value also gives 0.
            id = json.optInt("id");
        }
        if (json.has("width")) {
            width = json.optDouble("width");
        }
        if (json.has("height")) {
            height = json.optDouble("height");
        }
        if (json.has("rowNumber")) {
            rowNumber = json.optInt("rowNumber");
        }
        // A present "columns" array always replaces the old one, even when empty; entries that are
        // not integers become 0 through optInt.
        final JSONArray columns = json.optJSONArray("columns");
        if (columns != null) {
            this.columns = new int[columns.length()];
            for (int i = 0; i < columns.length(); i++) {
                this.columns[i] = columns.optInt(i);
            }
        }
        if (json.has("topMargin")) {
            topMargin = json.optDouble("topMargin");
        }
        if (json.has("bottomMargin")) {
            bottomMargin = json.optDouble("bottomMargin");
        }
        if (json.has("leftMargin")) {
            leftMargin = json.optDouble("leftMargin");
        }
        if (json.has("keySpacing")) {
            keySpacing = json.optDouble("keySpacing");
        }
        if (json.has("rowSpacing")) {
            rowSpacing = json.optDouble("rowSpacing");
        }
        // The JSON key is "isShowBubble", not "showBubble".
        if (json.has("isShowBubble")) {
            showBubble = json.optBoolean("isShowBubble");
        }
        if (json.has("letterTitles")) {
            letterTitles = splitChars(json.optString("letterTitles"));
        }
        if (json.has("symbolTitles")) {
            symbolTitles = splitChars(json.optString("symbolTitles"));
        }
        if (json.has("digitTitles")) {
            digitTitles = splitChars(json.optString("digitTitles"));
        }
        // A present but malformed color string stores Color.WHITE, following parseColor.
        if (json.has("backgroundColor")) {
            backgroundColor = parseColor(json.optString("backgroundColor"));
        }
        if (json.has("canInputSpace")) {
        	canInputSpace = json.optBoolean("canInputSpace");
        }
        if (json.has("switchRedisorder")) {
            switchReorder = json.optBoolean("switchRedisorder");
        }
        AppMethodBeat.B(49810);
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public final int getId() {
        return id;
    }

    @NonNull
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        AppMethodBeat.x(49873);
        // The copies below give the clone its own columns and title arrays, so changing them
        // through one object's getters does not affect the other.
        KeyboardLayout copy = (KeyboardLayout) super.clone();

        copy.id = id;
        copy.width = width;
        copy.height = height;
        copy.rowNumber = rowNumber;
        if (columns != null) {
            copy.columns = columns.clone();
        }
        copy.topMargin = topMargin;
        copy.bottomMargin = bottomMargin;
        copy.leftMargin = leftMargin;
        copy.keySpacing = keySpacing;
        copy.rowSpacing = rowSpacing;
        copy.showBubble = showBubble;

        if (letterTitles != null) {
            copy.letterTitles = new String[letterTitles.length];
            System.arraycopy(letterTitles, 0, copy.letterTitles, 0, letterTitles.length);
        }
        if (symbolTitles != null) {
            copy.symbolTitles = new String[symbolTitles.length];
            System.arraycopy(symbolTitles, 0, copy.symbolTitles, 0, symbolTitles.length);
        }
        if (digitTitles != null) {
            copy.digitTitles = new String[digitTitles.length];
            System.arraycopy(digitTitles, 0, copy.digitTitles, 0, digitTitles.length);
        }

        copy.backgroundColor = backgroundColor;

        copy.canInputSpace = canInputSpace;
        copy.switchReorder = switchReorder;
        AppMethodBeat.B(49873);
        return copy;
    }

    public final double getWidth() {
        return width;
    }

    public final double getHeight() {
        return height;
    }

    public final int getRowNumber() {
        return rowNumber;
    }

    /**
     * Returns the live array, so writing into it changes this layout.
     */
    public final int[] getColumns() {
        return columns;
    }

    public final double getTopMargin() {
        return topMargin;
    }

    public final double getBottomMargin() {
        return bottomMargin;
    }

    public final double getLeftMargin() {
        return leftMargin;
    }

    public final double getKeySpacing() {
        return keySpacing;
    }

    public final double getRowSpacing() {
        return rowSpacing;
    }

    public final boolean isShowBubble() {
        return showBubble;
    }

    public final String[] getLetterTitles() {
        return letterTitles;
    }

    public final String[] getDigitTitles() {
        return digitTitles;
    }

    public final String[] getSymbolTitles() {
        return symbolTitles;
    }

    /**
     * Gets the backgroundColor.
     *
     * @return the backgroundColor
     */
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Checks if a space can be input.
     */
	public final boolean isCanInputSpace() {
		return canInputSpace;
	}

    /**
     * Checks if switch Re-order.
     *
     * @return the switchReorder
     */
    public final boolean isSwitchReorder() {
        return switchReorder;
    }

    /**
     * Checks if the keyboard layout is valid.
     *
     * @return true, if the layout is valid
     */
	public final boolean isLayoutValid() {
        // Sizes and the row count must be strictly positive, while margins and spacings may be
        // zero; columns and the title arrays are not checked.
        return
            !(width <= 0 || height <= 0 || rowNumber <= 0 || topMargin < 0 ||
            bottomMargin < 0 || leftMargin < 0 || keySpacing < 0 || rowSpacing < 0);
    }
}
