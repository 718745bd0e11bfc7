/*
 * Stand-in for the Megvii ID-card quality SDK's frame attributes (vendor SDK, not served).
 */
package com.megvii.idcardquality.bean;

import android.graphics.Rect;

public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK
    }

    public enum IDCardType {
        NORMAL
    }

    public float brightness;
    public IDCardSide side;
    public IDCardType type = IDCardType.NORMAL;
    public float inBound;
    public boolean isIdcard;
    public boolean lowQuality;
    public float highLightScore;
    public float shadowScore;
    public float occludeScore;
    public boolean hasSpecularHighlight;
    public boolean hasShadow;
    public boolean hasOcclude;
    public Rect idcard_real_rect;
}
