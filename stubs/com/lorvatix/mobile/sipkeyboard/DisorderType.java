/*
 * Stand-in for the secure-keyboard SDK's key shuffling choice (not served by any registry).
 */
package com.lorvatix.mobile.sipkeyboard;

public enum DisorderType {
    ALL,
    ONLY_DIGITAL,
    ONLY_LETTER,
    NONE
}
