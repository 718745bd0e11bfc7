/*
 * Stand-in for the Megvii ID-card quality SDK's result (vendor SDK, not served).
 */
package com.megvii.idcardquality;

import android.graphics.Bitmap;

import com.megvii.idcardquality.bean.IDCardAttr;

public class IDCardQualityResult {
    public enum IDCardResultType {
        IDCARD_QUALITY_SUCCESS,
        IDCARD_QUALITY_FAILED_NOTIDCARD,
        IDCARD_QUALITY_FAILED_NOTCLEAR,
        IDCARD_QUALITY_FAILED_NOTINBOUND,
        IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT,
        IDCARD_QUALITY_FAILED_CONVERT,
        IDCARD_QUALITY_FAILED_HAVESHADOW,
        IDCARD_QUALITY_FAILED_NEEDBACK,
        IDCARD_QUALITY_FAILED_NEEDFRONT,
        IDCARD_QUALITY_FAILED_OCCLUDE,
        IDCARD_QUALITY_FAILED_UNKNOWN
    }

    public final IDCardAttr attr;
    public final IDCardResultType idCardResultType;
    private final Bitmap cropped;

    IDCardQualityResult(IDCardAttr attr, IDCardResultType type, Bitmap cropped) {
        this.attr = attr;
        this.idCardResultType = type;
        this.cropped = cropped;
    }

    public boolean isValid() {
        return idCardResultType == IDCardResultType.IDCARD_QUALITY_SUCCESS;
    }

    /** The card's region of the frame, for a valid result. */
    public Bitmap croppedImageOfIDCard() {
        return cropped;
    }
}
