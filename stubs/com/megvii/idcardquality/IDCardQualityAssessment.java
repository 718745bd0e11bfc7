/*
 * Stand-in for the Megvii ID-card quality assessor (vendor SDK with a native engine, not
 * served). Its engine loads only while a licence is held, which the licence server never grants
 * (see IDCardQualityLicenseManager). It grades the card window of an NV21 preview frame by its
 * light alone: a window too dark or too bright is not clear, a window without contrast holds no
 * card, anything else passes and is cropped out of the frame.
 */
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

public class IDCardQualityAssessment {
    private final float inBound;

    private IDCardQualityAssessment(float inBound) {
        this.inBound = inBound;
    }

    public static class Builder {
        private float inBound = 0.8f;

        public Builder setIsIgnoreShadow(boolean ignore) {
            return this;
        }

        public Builder setIsIgnoreHighlight(boolean ignore) {
            return this;
        }

        public Builder setInBound(float inBound) {
            this.inBound = inBound;
            return this;
        }

        public IDCardQualityAssessment build() {
            return new IDCardQualityAssessment(inBound);
        }
    }

    /** Loads the engine, which runs only under a licence that the licence manager holds. */
    public boolean init(Context context, byte[] model) {
        return new IDCardQualityLicenseManager(context).checkCachedLicense() > 0;
    }

    public IDCardQualityResult getQuality(byte[] nv21, int width, int height, IDCardAttr.IDCardSide side, Rect rect) {
        IDCardAttr attr = new IDCardAttr();
        attr.side = side;
        Rect window = new Rect(rect);
        if (!window.intersect(0, 0, width, height) || nv21 == null || nv21.length < width * height) {
            return new IDCardQualityResult(attr, IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND, null);
        }
        long sum = 0;
        long squares = 0;
        int count = window.width() * window.height();
        for (int y = window.top; y < window.bottom; y++) {
            for (int x = window.left; x < window.right; x++) {
                int luma = nv21[y * width + x] & 0xFF;
                sum += luma;
                squares += (long) luma * luma;
            }
        }
        float mean = (float) sum / count;
        float deviation = (float) Math.sqrt(Math.max(0, (float) squares / count - mean * mean));
        attr.brightness = mean;
        attr.inBound = (float) count / (rect.width() * (float) rect.height());
        attr.idcard_real_rect = window;
        attr.isIdcard = deviation >= 12;
        attr.lowQuality = mean < 40 || mean > 220;
        if (attr.inBound < inBound) {
            return new IDCardQualityResult(attr, IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND, null);
        }
        if (attr.lowQuality) {
            return new IDCardQualityResult(attr, IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTCLEAR, null);
        }
        if (!attr.isIdcard) {
            return new IDCardQualityResult(attr, IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTIDCARD, null);
        }
        int[] pixels = new int[count];
        int i = 0;
        for (int y = window.top; y < window.bottom; y++) {
            for (int x = window.left; x < window.right; x++) {
                int luma = nv21[y * width + x] & 0xFF;
                pixels[i++] = 0xFF000000 | (luma << 16) | (luma << 8) | luma;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(pixels, window.width(), window.height(), Bitmap.Config.ARGB_8888);
        return new IDCardQualityResult(attr, IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_SUCCESS, cropped);
    }

    public void release() {
    }
}
