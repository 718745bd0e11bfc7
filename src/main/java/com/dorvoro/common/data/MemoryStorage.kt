package com.dorvoro.common.data

import android.os.Bundle
import android.os.Parcel

/**
 * Values kept in memory for one session, grouped by a key (such as a process id); written into the
 * session's parcel so that they survive the re-creation of the activity.
 */
class MemoryStorage private constructor() {
    private val mData = HashMap<String, Bundle>()

    @Synchronized
    fun writeToParcel(dest: Parcel) {
        dest.writeInt(mData.size)
        for ((key, value) in mData) {
            dest.writeString(key)
            dest.writeBundle(value)
        }
    }

    @Synchronized
    fun readFromParcel(parcel: Parcel) {
        mData.clear()
        repeat(parcel.readInt()) {
            val key = parcel.readString() ?: return@repeat
            mData[key] = parcel.readBundle(javaClass.classLoader) ?: Bundle()
        }
    }

    companion object {
        fun newMemoryStorage() = MemoryStorage()
    }
}
