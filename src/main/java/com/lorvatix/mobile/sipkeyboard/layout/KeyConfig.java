/*
 * Holds one key's placement on the keyboard (left margin, width, height, a ButtonType code, a
 * fixed-position flag, a target number and an optional two-entry description), filled from a JSON
 * object. The constructor runs parse, which overwrites only the fields whose keys are present, so
 * a later parse call layers new values over old ones. scale then resizes the geometry, and
 * isLayoutValid and isKnownType let callers reject keys with unusable sizes or type codes.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能 按钮配置类
 */
public final class KeyConfig extends ConfigBase implements Cloneable {
    private double leftMargin;
    private double width;
    private double height;
    private int type;
    private boolean positionFixed;
    private int target;
    private String[] desc;

	KeyConfig(JSONObject json) {
        AppMethodBeat.x(49535);
        parse(json);
        AppMethodBeat.B(49535);
    }

	/**
	 * Checks the type code straight from the JSON without building a KeyConfig, accepting the same
	 * four ButtonType values as isKnownType.
	 */
	public static boolean hasValidType(JSONObject json) {
		AppMethodBeat.x(49537);
		final int type = ButtonType.parse(json
				.optString("type"));
		if (type == ButtonType.FIRST
				|| type == ButtonType.THIRD
				|| type == ButtonType.FOURTH
                || type == ButtonType.SECOND) {
			AppMethodBeat.B(49537);
            return true;
        }

		AppMethodBeat.B(49537);
        return false;
	}

    /**
     * Scales this configuration with the specified size.
     *
     * @param widthRatio  the width ratio
     * @param heightRatio the height ratio
     */
    public final void scale(double widthRatio, double heightRatio) {
        AppMethodBeat.x(49582);
        // Each product is rounded to the nearest whole number: a leftMargin of 10 at ratio 1.25
        // gives 12.5, stored as 13.0. Calling scale again compounds the ratios.
        leftMargin = Math.round(leftMargin * widthRatio);
        width = Math.round(width * widthRatio);
        height = Math.round(height * heightRatio);
        AppMethodBeat.B(49582);
    }

    /**
     * 解析输入的json对象对当前配置对象进行配置
     *
     * @param json the json
     */
    public final void parse(JSONObject json) {
        AppMethodBeat.x(49568);
        if (json == null) {
            AppMethodBeat.B(49568);
            return;
        }
        if (json.has("leftMargin")) {
            leftMargin = json.optDouble("leftMargin");
        }
        if (json.has("width")) {
            width = json.optDouble("width");
        }
        if (json.has("height")) {
            height = json.optDouble("height");
        }
        if (json.has("type")) {
			type = ButtonType.parse(json
					.optString("type"));
		}
        if (json.has("positionFixed")) {
            positionFixed = json.optBoolean("positionFixed");
        }
        if (json.has("target")) {
            // optInt stores 0 when the value is not an integer.
            target = json.optInt("target");
        }
        // desc is replaced only by an array of exactly two entries; any other length, or a value
        // that is not an array, keeps whatever desc held before, which is null after the first
        // parse.
        if (json.has("desc")) {
            final JSONArray array = json.optJSONArray("desc");
            if (array != null) {
                if (array.length() == 2) {
                    desc = new String[2];
                    desc[0] = array.optString(0);
                    desc[1] = array.optString(1);
                }
            }
        }
        AppMethodBeat.B(49568);
    }

    /**
     * Gets the left margin.
     *
     * @return the left margin
     */
    public final double getLeftMargin() {
        return leftMargin;
    }

	@NonNull
	@Override
    protected final Object clone() throws CloneNotSupportedException {
        AppMethodBeat.x(49595);
        // The copy shares the same desc array with this object, so changing an element through
        // either object's getDesc result is seen by both.
        KeyConfig copy = (KeyConfig) super.clone();
        copy.leftMargin = leftMargin;
        copy.width = width;
        copy.height = height;
        copy.type = type;
        copy.positionFixed = positionFixed;
        copy.target = target;
        copy.desc = desc;
        AppMethodBeat.B(49595);
        return copy;
    }

    /**
     * Sets the left margin.
     *
     * @param leftMargin the leftMargin to set
     */
    public final void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public final double getWidth() {
        return width;
    }

	public final double getHeight() {
		return height;
	}

	public final int getTarget() {
		return target;
	}

	public final int getType() {
		return type;
	}

    /**
     * Gets the positionFixed.
     *
     * @return the positionFixed
     */
    public final boolean isPositionFixed() {
        return positionFixed;
    }

    /**
     * Gets the desc.
     *
     * @return the desc
     */
    public final String[] getDesc() {
        return desc;
    }

    /**
     * Checks if the layout of current key is valid.
     *
     * @return true, if the layout is valid
     */
	public final boolean isLayoutValid() {
        // A left margin of zero is accepted, but width and height must be strictly positive.
        return !(leftMargin < 0 || width <= 0 || height <= 0);
    }

    public final boolean isKnownType() {
		return type == ButtonType.FIRST || type == ButtonType.THIRD
				|| type == ButtonType.FOURTH || type == ButtonType.SECOND;
	}
}
