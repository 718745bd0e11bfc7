/*
 * Adds to the shared key appearance a label string and the names of two background images, one for
 * the normal state and one for the pressed state. applyDefaultImages fills both image names from
 * the keyboard type and the key code already set by setKeyCode. It only changes them when that
 * pair has a default, so any other key keeps the names it had.
 */
package com.lorvatix.mobile.sipkeyboard.style;

import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;

/**
 * 按键标签外观属性集。
 *
 */
public final class KeyLabelStyle extends KeyAppearance {

    /**
     * 【可选】按键的字符。
     */
    private String label;

    /**
     * 【可选】按键正常状态背景图。
     */
    private String normalImage;

    /**
     * 【可选】按键按下状态背景图。
     */
    private String highlightImage;

    /**
     * 获取按键被按下时的背景图片。
     *
     * @return 图片名称
     */
    public String getHighlightImage() {
        return highlightImage;
    }

    /**
     * 根据键盘类型和按键键值设置默认的按键图片。
     *
     * @param type 键盘类型
     */
    public void applyDefaultImages(SIPKeyboardType type) {
        String normal = null;
        String highlight = null;

        int keyCode = getKeyCode();
        // QWERT_KEYBOARD has defaults for delete, caps lock, done and the logo. Every other type
        // has defaults only for delete and done. Example: DELETE on a non-QWERT type gets
        // "digit_delete_normal" and "digit_delete_highlight".
        switch (type) {
            case QWERT_KEYBOARD:
                if (keyCode == KeyState.DELETE) {
                    normal = "complete_delete_normal";
                    highlight = "complete_delete_highlight";
                } else if (keyCode == KeyState.CAPSLOCK) {
                    normal = "complete_capslock_normal";
                    highlight = "complete_capslock_highlight";
                } else if (keyCode == KeyState.DONE) {
                    normal = "complete_done_normal";
                    highlight = "complete_done_highlight";
                } else if (keyCode == KeyState.LOGO) {
                    // The logo uses one image for both states, so pressing it doesn't change its
                    // look.
                    normal = "logo_image";
                    highlight = "logo_image";
                }

                break;
            default:
                if (keyCode == KeyState.DELETE) {
                    normal = "digit_delete_normal";
                    highlight = "digit_delete_highlight";
                } else if (keyCode == KeyState.DONE) {
                    normal = "digit_done_normal";
                    highlight = "digit_done_highlight";
                }

                break;
        }

        // 没有对应的默认图片时保留原有设置
        if (normal != null) {
            // Each branch sets normal and highlight together, so checking normal alone is enough
            // to know a pair was found.
            setNormalImage(normal);
            setHighlightImage(highlight);
        }
    }

    /**
     * 设置按键上的字符。
     *
     * @param label
     *            按键上的字符
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置按键正常状态背景图。
     *
     * @param normalImage
     *            图片名称
     */
    public void setNormalImage(String normalImage) {
        this.normalImage = normalImage;
    }

    /**
     * 设置按键按下状态背景图。
     *
     * @param highlightImage
     *            图片名称
     */
    public void setHighlightImage(String highlightImage) {
        this.highlightImage = highlightImage;
    }

    /**
     * 获取按键上的字符。
     *
     * @return 按键上的字符
     */
    public String getLabel() {
        return label;
    }

    /**
     * 获取按键正常状态背景图。
     *
     * @return 图片名称
     */
    public String getNormalImage() {
        return normalImage;
    }

}
