/*
 * Marks a type that can be given a LifecycleDecorator through decorate.
 */
package com.norlatix.common.base;

public interface LifecycleDecoratable {
    void decorate(LifecycleDecorator decorator);
}
