/*
 * Holds a nullable result target, a request code, a result code and an optional Bundle as a
 * Parcelable. The public Parcel constructor reads fields in the same order writeToParcel writes
 * them, and CREATOR calls that constructor.
 */
package com.dorvoro.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.selrerio.apm.trace.core.AppMethodBeat

data class ResultInfo(val resultTo: String?,
                      val requestCode: Int,
                      val resultCode: Int,
                      val data: Bundle?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.x(69185)
        // The write order is resultTo, requestCode, resultCode, then a presence marker and the
        // Bundle, and the constructor must read in this same order.
        parcel.writeString(resultTo)
        parcel.writeInt(requestCode)
        parcel.writeInt(resultCode)
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        AppMethodBeat.B(69185)
    }

    /**
     * resultTo is nullable, so a null written here reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            (
            if (parcel.readInt() != 0) {
                // The Bundle is read only when the marker is nonzero, and no class loader is
                // passed.
                parcel.readBundle()
            } else {
                null
            }
            )) {
        AppMethodBeat.x(69176)

        AppMethodBeat.B(69176)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResultInfo> {
        init {
            AppMethodBeat.x(69242)

            AppMethodBeat.B(69242)
        }

        override fun createFromParcel(parcel: Parcel): ResultInfo {
            return ResultInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
