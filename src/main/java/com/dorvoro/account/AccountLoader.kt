/*
 * Contract for loading or refreshing a per-sid account token and reading user ids; loaders are
 * Parcelable, so one can be written into a Parcel and rebuilt.
 */
package com.dorvoro.account

import android.content.Context
import android.os.Parcelable
import accountcore.AccountToken

interface AccountLoader : Parcelable {

    @Throws(Exception::class)
    fun load(context: Context, sid: String)

    @Throws(Exception::class)
    fun reload(context: Context, sid: String)

    fun isAccountChanged(context: Context): Boolean

    fun getAccountToken(context: Context, sid: String): AccountToken?

    fun getUserId(): String

    fun getCUserId(): String
}
