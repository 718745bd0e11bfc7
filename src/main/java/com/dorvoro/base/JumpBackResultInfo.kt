/*
 * Wraps a result code, an optional Bundle, a flag string and a close switch as a Parcelable.
 * writeToParcel and the private Parcel constructor share one fixed field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.dorvoro.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.selrerio.apm.trace.core.AppMethodBeat

data class JumpBackResultInfo(val resultCode: Int,
                              val data: Bundle?,
                              val flag: String,
                              val isClose: Boolean) : Parcelable {

    init {
        AppMethodBeat.x(69026)

        AppMethodBeat.B(69026)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.x(69058)
        dest.writeInt(resultCode)
        // A 1 or 0 marker is written before the Bundle so the reader knows whether a Bundle
        // follows or the value is null.
        if (data != null) {
            dest.writeInt(1)
            data.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(flag)
        // The Boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte((if (isClose) 1 else 0).toByte())

        AppMethodBeat.B(69058)
    }

    /**
     * If the flag string reads back as null, it becomes an empty string because the flag property
     * cannot be null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() != 0)
                parcel.readBundle(Bundle::class.java.classLoader)
            else
                null,
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()) {
        AppMethodBeat.x(69047)

        AppMethodBeat.B(69047)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<JumpBackResultInfo> {
        init {
            AppMethodBeat.x(69136)

            AppMethodBeat.B(69136)
        }

        override fun createFromParcel(parcel: Parcel): JumpBackResultInfo = JumpBackResultInfo(parcel)
        override fun newArray(size: Int): Array<JumpBackResultInfo?> = arrayOfNulls(size)
    }
}
