/*
 * Serializable bundle for the preview page: an ID-card flag, watermark text, and an ordered list
 * of image id and key pairs; getImages returns the stored list itself, not a copy.
 */
package com.xiaomi.jr.card.display.preview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data bean for image preview, passed as a serializable extra.
 */
public class PreviewData implements Serializable {
    private boolean mIsIDCard;
    private String mWaterMaskText;
    private ArrayList<Item> mImages;

    public PreviewData(boolean isIDCard, String waterMaskText, ArrayList<Item> images) {
        mIsIDCard = isIDCard;
        mWaterMaskText = waterMaskText;
        mImages = images;
    }

    public List<Item> getImages() {
        return mImages;
    }

    public String getWaterMaskText() {
        return mWaterMaskText;
    }

    public boolean isIDCard() {
        return mIsIDCard;
    }

    public static class Item implements Serializable {
        private String mImageId;

        private String mKey;

        public Item(String imageId, String key) {
            mImageId = imageId;
            mKey = key;
        }

        /**
         * True when the id splits on underscores into exactly two parts: "a_b" is A4, while "ab"
         * and "a_b_c" are not; a null id throws.
         */
        public boolean isA4() {
            return mImageId.split("_").length == 2;
        }

        public String getImageId() {
            return mImageId;
        }

        public String getKey() {
            return mKey;
        }
    }
}
