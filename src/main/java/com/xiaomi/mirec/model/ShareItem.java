/*
 * Pairs a drawable resource id and a text resource id with an int id; the id is fixed after
 * construction, while both resource ids have setters.
 */
package com.xiaomi.mirec.model;

public class ShareItem {

    private int id;
    private int mDrawableResId;
    private int mTextResId;

    /**
     * The arguments come in the order drawable id, text id, id, which differs from the field
     * order.
     */
    public ShareItem(int resId, int textResId, int id) {
        this.id = id;
        this.mDrawableResId = resId;
        this.mTextResId = textResId;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.mDrawableResId = drawableResId;
    }

    public int getTextResId() {
        return mTextResId;
    }

    public void setTextResId(int textResId) {
        this.mTextResId = textResId;
    }

    public int getId() {
        return id;
    }
}
