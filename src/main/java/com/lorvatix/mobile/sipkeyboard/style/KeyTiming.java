/*
 * Adds long-press repeat settings (whether the key repeats, the delay before the first repeat, and
 * the interval between repeats) and a stored press time to the shared key appearance. Every member
 * is a plain getter or setter with no checks, and nothing in this class reads the values.
 */
package com.lorvatix.mobile.sipkeyboard.style;

/**
 * 按键效果
 */
public final class KeyTiming extends KeyAppearance {

    /**
     * 【可选】按键属否重复触发
     */
    private boolean repeatable;

    /**
     * 【可选】按键重复触发延时
     */
    private int repeatDelay;

    /**
     * 【可选】按键重复触发的间隔
     */
    private int repeatInterval;

    /**
     * 按键按下时记录的时间
     */
    private long pressTime;

    /**
     * 是否重复触发
     */
    public boolean isRepeatable() {
        return repeatable;
    }

    /**
     * 获取按键按下时记录的时间
     */
    public long getPressTime() {
        return pressTime;
    }

    /**
     * 设置按键按下时记录的时间
     */
    public void setPressTime(long pressTime) {
        // Stored exactly as given; the time unit is whatever the caller passes.
        this.pressTime = pressTime;
    }

    /**
     * 是否重复触发
     */
    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    /**
     * 设置按键重复触发延时。
     */
    public void setRepeatDelay(int repeatDelay) {
        // Any int is accepted, including zero or negative values.
        this.repeatDelay = repeatDelay;
    }

    /**
     * 设置按键长按时重复触发的间隔
     */
    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    /**
     * 获取按键重复触发延时
     */
    public int getRepeatDelay() {
        return repeatDelay;
    }

    /**
     * 获取按键长按时重复触发的间隔
     */
    public int getRepeatInterval() {
        return repeatInterval;
    }

}
