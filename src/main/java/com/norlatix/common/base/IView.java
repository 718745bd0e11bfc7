package com.norlatix.common.base;

/**
 * A screen that a presenter drives. Contracts add the calls of each screen.
 */
public interface IView {
}
