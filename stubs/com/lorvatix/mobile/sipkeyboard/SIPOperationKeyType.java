/*
 * Stand-in for the secure-keyboard SDK's function keys whose colours a caller may set (not served
 * by any registry).
 */
package com.lorvatix.mobile.sipkeyboard;

public enum SIPOperationKeyType {
    SIP_OPERATION_KEY_ALL,
    SIP_OPERATION_KEY_DELETE,
    SIP_OPERATION_KEY_DONE,
    SIP_OPERATION_KEY_SWITCH_LETTER,
    SIP_OPERATION_KEY_SWITCH_SYMBOL,
    SIP_OPERATION_KEY_SWITCH_UPPER
}
