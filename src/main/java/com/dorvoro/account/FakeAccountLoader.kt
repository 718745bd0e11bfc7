/*
 * Loader that does no account work: load and reload are empty, both user ids are the constant
 * "-1", isAccountChanged always returns false, and each token request builds a new AccountToken
 * from a FakeAccountTokenSource. It holds no state, so writeToParcel writes nothing and the
 * creator ignores the parcel and returns a fresh instance.
 */
package com.dorvoro.account

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.selrerio.apm.trace.core.AppMethodBeat
import accountcore.AccountToken

class FakeAccountLoader() : AccountLoader {

    companion object {

        @JvmField
        val CREATOR: FakeAccountLoaderCreator

        init {
            AppMethodBeat.x(78585)
            CREATOR = FakeAccountLoaderCreator()
            AppMethodBeat.B(78585)
        }
    }

    override fun load(context: Context, sid: String) {
        AppMethodBeat.x(78565)

        AppMethodBeat.B(78565)
    }

    override fun reload(context: Context, sid: String) {
        AppMethodBeat.x(78570)

        AppMethodBeat.B(78570)
    }

    /**
     * Nothing is cached, so two calls return two distinct AccountToken objects.
     */
    override fun getAccountToken(context: Context, sid: String): AccountToken {
        AppMethodBeat.x(78556)
        val st = FakeAccountTokenSource()
        val result = AccountToken(st)
        AppMethodBeat.B(78556)
        return result
    }

    override fun getUserId(): String {
        return "-1";
    }

    override fun isAccountChanged(context: Context): Boolean {
        AppMethodBeat.x(78576)
        AppMethodBeat.B(78576)

        return false
    }

    override fun getCUserId(): String {
        return "-1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.x(78581)

        AppMethodBeat.B(78581)
    }

    class FakeAccountLoaderCreator : Parcelable.Creator<FakeAccountLoader> {

        override fun createFromParcel(parcel: Parcel): FakeAccountLoader {
            return FakeAccountLoader();
        }

        override fun newArray(size: Int): Array<FakeAccountLoader?> {
            return arrayOfNulls(size)
        }
    }
}
