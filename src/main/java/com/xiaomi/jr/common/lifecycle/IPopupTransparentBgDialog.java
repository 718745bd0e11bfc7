package com.xiaomi.jr.common.lifecycle;

/**
 * Marks an activity that shows as a dialog over a transparent background.
 */
public interface IPopupTransparentBgDialog {
}
