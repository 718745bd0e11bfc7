/*
 * Lets a model say through checkValid whether its content is usable.
 */
package com.xiaomi.mirec.model;

public interface Checkable {
    boolean checkValid();
}
