/*
 * Holds the visual style of a keyboard key: text and background color pairs, fonts, corner radius,
 * shadow, border, a bubble's font, alignment and padding, and a two-entry image list. The
 * constructor parses a JSON object, where present keys overwrite fields and absent ones keep
 * earlier values; color strings go through parseColor and bubbleType through Alignment.parse.
 * adaptToScreen then prepares the sizes for a given Context and scale, and clone gives a copy that
 * shares no arrays with the original.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorvatix.mobile.sipedit.TouchTimer;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 *     键盘上的按钮的样式。
 * </p>
 */
public final class KeyStyle extends ConfigBase implements Cloneable {
    /**
     * Set together from a two-entry "color" array; an array of any other length leaves both
     * unchanged.
     */
    private int colorStart;
    private int colorEnd;

    private int backgroundColorStart;
    private int backgroundColorEnd;

    private String fontName;
    /**
     * Stored as parsed and multiplied by the scale on each adaptToScreen call.
     */
    private double fontSize;
    private double cornerRadius;
    private int shadowColor;
    private double[] shadowOffset;

    private String title;

    private double borderWidth;
    private int borderColor;

    private String bubbleFontName;
    private double bubbleFontSize;
    /**
     * Holds an Alignment constant (LEFT, CENTER or RIGHT) rather than a key type.
     */
    private int bubbleType;
    private double bubblePaddingTop;
    private double bubblePaddingLeft;

    private String[] image;

    /**
     * Records that cornerRadius, shadowOffset and borderWidth have already gone through
     * TouchTimer.dpToPx; it starts false and nothing in this class sets it back.
     */
    private boolean dpConverted;

    KeyStyle(JSONObject json) {
        AppMethodBeat.x(49604);
        dpConverted = false;
        parse(json);
        AppMethodBeat.B(49604);
    }

    /**
     * Only the first call passes cornerRadius, shadowOffset and borderWidth through
     * TouchTimer.dpToPx, but the font sizes are multiplied by scale on every call, so two calls
     * with scale 1.5 leave fontSize at 2.25 times its parsed value. Values parsed after the first
     * call are not converted.
     */
    public final void adaptToScreen(Context context, double scale) {
        AppMethodBeat.x(49712);
        // 对dp到px的转换作标识，防止多次从dp到px的转换
        if (!dpConverted) {
            cornerRadius = TouchTimer.dpToPx(context, cornerRadius);
            if (shadowOffset != null && shadowOffset.length == 2) {
                shadowOffset[0] = TouchTimer.dpToPx(context, shadowOffset[0]);
                shadowOffset[1] = TouchTimer.dpToPx(context, shadowOffset[1]);
            }
            borderWidth = TouchTimer.dpToPx(context, borderWidth);

            dpConverted = true;
        }
        bubbleFontSize = bubbleFontSize * scale;
        fontSize = fontSize * scale;
        AppMethodBeat.B(49712);
    }

    /**
     * 解析输入的json对象对当前配置对象进行配置
     *
     * @param json the json
     */
    public final void parse(JSONObject json) {
        AppMethodBeat.x(49693);
        if (json == null) {
            AppMethodBeat.B(49693);
            return;
        }
        final JSONArray color = json.optJSONArray("color");
        // Both entries must be present; a color string shorter than seven characters becomes
        // Color.WHITE, and "#336699" gains an FF alpha prefix before being read as hex.
        if (color != null && color.length() == 2) {
            final String startColor = color.optString(0);
            final String endColor = color.optString(1);
            colorStart = parseColor(startColor);
            colorEnd = parseColor(endColor);
        }

        final JSONArray backgroundColor = json.optJSONArray("backgroundColor");
        if (backgroundColor != null && backgroundColor.length() == 2) {
            final String startColor = backgroundColor.optString(0);
            final String endColor = backgroundColor.optString(1);
            backgroundColorStart = parseColor(startColor);
            backgroundColorEnd = parseColor(endColor);
        }

        if (json.has("fontName")) {
            fontName = json.optString("fontName");
        }
        if (json.has("fontSize")) {
            // optDouble yields NaN when the value is not numeric.
            fontSize = json.optDouble("fontSize");
        }
        if (json.has("cornerRadius")) {
            cornerRadius = json.optDouble("cornerRadius");
        }
        if (json.has("shadowColor")) {
            // Uses the same parseColor rules, so a present but short string stores Color.WHITE
            // instead of keeping the old value.
            shadowColor = parseColor(json.optString("shadowColor"));
        }
        // optString returns an empty string for a missing key, which splits into one element, so
        // only a value with exactly two parts, such as "2,3", replaces the offset, here with [2.0,
        // 3.0]; a part that is not a number makes Double.valueOf throw NumberFormatException.
        final String shadowOffset = json.optString("shadowOffset");
        if (shadowOffset != null) {
            final String[] offset = shadowOffset.split(",");
            if (offset.length == 2) {
                this.shadowOffset = new double[2];
                this.shadowOffset[0] = Double.valueOf(offset[0]);
                this.shadowOffset[1] = Double.valueOf(offset[1]);
            }
        }

        if (json.has("title")) {
            title = json.optString("title");
        }

        if (json.has("borderWidth")) {
            borderWidth = json.optDouble("borderWidth");
        }

        if (json.has("borderColor")) {
            borderColor = parseColor(json.optString("borderColor"));
        }

        if (json.has("bubbleFontName")) {
            bubbleFontName = json.optString("bubbleFontName");
        }
        if (json.has("bubbleFontSize")) {
            bubbleFontSize = json.optDouble("bubbleFontSize");
        }
        if (json.has("bubbleType")) {
            // An unrecognized alignment name stores LEFT, the fallback of Alignment.parse.
            bubbleType = Alignment.parse(json.optString("bubbleType"));
        }
        if (json.has("bubblePaddingTop")) {
            bubblePaddingTop = json.optDouble("bubblePaddingTop");
        }
        if (json.has("bubblePaddingLeft")) {
            bubblePaddingLeft = json.optDouble("bubblePaddingLeft");
        }

        final JSONArray image = json.optJSONArray("image");
        // image is replaced only by an array of exactly two entries; other lengths keep the
        // previous value.
        if (image != null && image.length() == 2) {
            this.image = new String[2];
            this.image[0] = image.optString(0);
            this.image[1] = image.optString(1);
        }
        AppMethodBeat.B(49693);
    }

    /**
     * Gets the colorStart.
     *
     * @return the colorStart
     */
    public final int getColorStart() {
        return colorStart;
    }

    @NonNull
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        AppMethodBeat.x(49737);
        // super.clone already carries every field, dpConverted included, so a copy of an adapted
        // style is not converted again; the steps below give the copy its own shadowOffset and
        // image arrays.
        KeyStyle copy = (KeyStyle) super.clone();

        copy.colorStart = colorStart;
        copy.colorEnd = colorEnd;

        copy.backgroundColorStart = backgroundColorStart;
        copy.backgroundColorEnd = backgroundColorEnd;

        copy.fontName = fontName;
        copy.fontSize = fontSize;
        copy.cornerRadius = cornerRadius;
        copy.shadowColor = shadowColor;
        if (shadowOffset != null) {
            copy.shadowOffset = shadowOffset.clone();
        }

        copy.title = title;

        copy.borderWidth = borderWidth;
        copy.borderColor = borderColor;

        copy.bubbleFontName = bubbleFontName;
        copy.bubbleFontSize = bubbleFontSize;
        copy.bubbleType = bubbleType;
        copy.bubblePaddingTop = bubblePaddingTop;
        copy.bubblePaddingLeft = bubblePaddingLeft;

        if (image != null) {
            copy.image = new String[image.length];
            System.arraycopy(image, 0, copy.image, 0, image.length);
        }
        AppMethodBeat.B(49737);
        return copy;
    }

    /**
     * Gets the colorEnd.
     *
     * @return the colorEnd
     */
    public final int getColorEnd() {
        return colorEnd;
    }

    /**
     * Gets the backgroundColorStart.
     *
     * @return the backgroundColorStart
     */
    public final int getBackgroundColorStart() {
        return backgroundColorStart;
    }

    /**
     * Gets the backgroundColorEnd.
     *
     * @return the backgroundColorEnd
     */
    public final int getBackgroundColorEnd() {
        return backgroundColorEnd;
    }

    /**
     * Gets the fontName.
     *
     * @return the fontName
     */
    public final String getFontName() {
        return fontName;
    }

    /**
     * Gets the fontSize.
     *
     * @return the fontSize
     */
    public final double getFontSize() {
        return fontSize;
    }

    public final double getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Gets the shadowColor.
     *
     * @return the shadowColor
     */
    public final int getShadowColor() {
        return shadowColor;
    }

    /**
     * Gets the shadowOffset.
     *
     * @return the shadowOffset
     */
    public final double[] getShadowOffset() {
        // Returns the live array, so writing into it changes this style's offset.
        return shadowOffset;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Gets the borderWidth.
     *
     * @return the borderWidth
     */
    public final double getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets the borderColor.
     *
     * @return the borderColor
     */
    public final int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets the bubbleFontName.
     *
     * @return the bubbleFontName
     */
    public final String getBubbleFontName() {
        return bubbleFontName;
    }

    public final double getBubbleFontSize() {
        return bubbleFontSize;
    }

    public final int getBubbleType() {
        return bubbleType;
    }

    /**
     * Gets the bubblePaddingTop.
     *
     * @return the bubblePaddingTop
     */
    public final double getBubblePaddingTop() {
        return bubblePaddingTop;
    }

    /**
     * Gets the bubblePaddingLeft.
     *
     * @return the bubblePaddingLeft
     */
    public final double getBubblePaddingLeft() {
        return bubblePaddingLeft;
    }

    /**
     * Returns the live two-entry array, or null when no valid image pair has been parsed.
     */
    public final String[] getImage() {
        return image;
    }
}
