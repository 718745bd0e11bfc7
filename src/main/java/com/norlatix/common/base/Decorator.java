package com.norlatix.common.base;

/**
 * Behaviour added to a screen from outside, such as AutoSave.
 */
public interface Decorator {
}
