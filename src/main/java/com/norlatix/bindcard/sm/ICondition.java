/*
 * Declares a condition that is identified only by a string id.
 */
package com.norlatix.bindcard.sm;

public interface ICondition {
    String getId();
}
