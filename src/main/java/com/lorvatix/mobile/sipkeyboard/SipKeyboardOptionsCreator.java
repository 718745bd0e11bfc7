/*
 * Rebuilds SipKeyboardOptions from a Parcel through its protected constructor and makes typed
 * arrays for Android's Parcelable machinery.
 */
package com.lorvatix.mobile.sipkeyboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

final class SipKeyboardOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        AppMethodBeat.x(51851);
        SipKeyboardOptions options = new SipKeyboardOptions(in);
        AppMethodBeat.B(51851);
        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls, as the Creator contract expects.
        return new SipKeyboardOptions[size];
    }
}
