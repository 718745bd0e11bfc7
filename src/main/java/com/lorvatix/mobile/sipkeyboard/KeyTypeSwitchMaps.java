/*
 * Builds four static lookup tables that turn an enum ordinal or a one-based key code into a small
 * case number from 1 upward, for code that branches on operation keys, shuffle types, keyboard
 * states and key kinds. Each table is sized to the count of its source values and filled once when
 * the class loads. Any slot left unset stays 0, which matches no case.
 */
package com.lorvatix.mobile.sipkeyboard;

import com.lorvatix.mobile.sipkeyboard.style.KeyKind;
import com.lorvatix.mobile.sipkeyboard.style.KeyState;
import com.selrerio.apm.trace.core.AppMethodBeat;

final class KeyTypeSwitchMaps {
    static final int[] sipOperationKeyTypeMap = new int[SIPOperationKeyType.values().length];
    static final int[] disorderTypeMap = new int[DisorderType.values().length];
    /**
     * Indexed by KeyState code minus one, so the codes must start at 1; for example the slot for
     * KeyState.FIRST holds 2 and the slot for THIRD holds 1.
     */
    static final int[] keyboardModeMap = new int[KeyState.codes().length];
    /**
     * Indexed the same way by KeyKind code minus one: NORMAL maps to 1, FUNCTION to 2 and SPECIAL
     * to 3.
     */
    static final int[] operationTypeMap = new int[KeyKind.codes().length];

    static {
        // The setup is bracketed by paired AppMethodBeat calls that share one argument; keep the
        // closing call after the last entry.
        AppMethodBeat.x(51630);
        // Each entry sits in its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry and leaves its slot at 0.
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_DONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_LETTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_SYMBOL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            sipOperationKeyTypeMap[SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_UPPER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {

        }

        // Shuffle types get 1 to 4 in the order ALL, ONLY_DIGITAL, ONLY_LETTER, NONE.
        try {
            disorderTypeMap[DisorderType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            disorderTypeMap[DisorderType.ONLY_DIGITAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            disorderTypeMap[DisorderType.ONLY_LETTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            disorderTypeMap[DisorderType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }

        try {
            keyboardModeMap[KeyState.THIRD - 1] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.FIRST - 1] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.FOURTH - 1] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.SECOND - 1] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.EIGHTH - 1] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.FIFTH - 1] = 6;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.SIXTH - 1] = 7;
        } catch (NoSuchFieldError e) {

        }

        try {
            keyboardModeMap[KeyState.NINTH - 1] = 8;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.TENTH - 1] = 9;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyboardModeMap[KeyState.ELEVENTH - 1] = 10;
        } catch (NoSuchFieldError e) {

        }

        try {
            keyboardModeMap[KeyState.SEVENTH - 1] = 11;
        } catch (NoSuchFieldError e) {

        }
        try {
            operationTypeMap[KeyKind.NORMAL - 1] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            operationTypeMap[KeyKind.FUNCTION - 1] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            operationTypeMap[KeyKind.SPECIAL - 1] = 3;
        } catch (NoSuchFieldError e) {

        }
        AppMethodBeat.B(51630);
    }
}
