/*
 * Loads a service token for a fixed Account through AccountManager.Companion.accountProvider and
 * keeps the last token that passed validation in accountToken. load fetches. reload first
 * invalidates the held token with the provider and then fetches. getAccountToken runs load and
 * then returns the held token. fetchToken logs and swallows every Exception, so a failed fetch
 * leaves the previous token in place. Only the Account is parcelled, so a rebuilt loader has no
 * token until it loads.
 */
package com.dorvoro.account

import android.accounts.Account
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.selrerio.apm.trace.core.AppMethodBeat
import accountcore.AccountManager
import accountcore.AccountToken
import java.util.concurrent.TimeUnit

class MiAccountLoader(private val account: Account?) : AccountLoader {

    companion object {

        @JvmField
        val CREATOR: MiAccountLoaderCreator

        init {
            AppMethodBeat.x(78768)
            CREATOR = MiAccountLoaderCreator()
            AppMethodBeat.B(78768)
        }
    }

    private val logTag = "MiAccountLoader"

    /**
     * Null until the first successful fetch. Neither invalidateToken nor a failed fetch clears it.
     */
    private var accountToken: AccountToken? = null

    override fun load(context: Context, sid: String) {
        AppMethodBeat.x(78665)
        Log.d(logTag, "load")

        fetchToken(context, sid)
        AppMethodBeat.B(78665)
    }

    override fun reload(context: Context, sid: String) {
        AppMethodBeat.x(78671)
        Log.d(logTag, "reload")

        invalidateToken()
        fetchToken(context, sid)
        AppMethodBeat.B(78671)
    }

    /**
     * Fetches on every call. If this fetch fails, the result is a token from an earlier success,
     * or null.
     */
    override fun getAccountToken(context: Context, sid: String): AccountToken? {
        AppMethodBeat.x(78642)

        load(context, sid)
        AppMethodBeat.B(78642)
        return accountToken
    }

    override fun getUserId(): String {
        return account?.name ?: ""
    }

    override fun getCUserId(): String {
        AppMethodBeat.x(78636)
        // Empty until a token is held, for example on a loader just rebuilt from a Parcel.
        val cUserId = accountToken?.getCUserId() ?: ""
        AppMethodBeat.B(78636)
        return cUserId
    }

    override fun isAccountChanged(context: Context): Boolean {
        AppMethodBeat.x(78657)
        // Compares names only, so null on both sides counts as unchanged. A named account against
        // a missing provider or provider account gives true, for example "a" != null.
        val result = account?.name != AccountManager.Companion.accountProvider?.account?.name
        AppMethodBeat.B(78657)
        return result
    }

    private fun invalidateToken() {
        AppMethodBeat.x(78684)
        Log.d(logTag, "invalidate")

        // Only a token carrying a service token is invalidated; the held accountToken object stays
        // set.
        if (accountToken?.getServiceToken() != null) {
            AccountManager.Companion.accountProvider?.invalidateServiceToken(accountToken!!.getTokenResult())
        }
        AppMethodBeat.B(78684)
    }

    private fun isAppInForeground(context: Context): Boolean {
        AppMethodBeat.x(78761)
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            // Matches only this app's own process (process name equal to package name) at
            // foreground importance. An empty or null list, or any query failure, gives false.
            if (appProcesses != null && appProcesses.isNotEmpty()) {
                val packageName = context.packageName
                for (appProcess in appProcesses) {
                    if (packageName == appProcess.processName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        AppMethodBeat.B(78761)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "check is app in foreground failed", e)
            AppMethodBeat.B(78761)
            return false
        }
        AppMethodBeat.B(78761)
        return false
    }

    /**
     * Locks this loader, so concurrent load and reload calls on one instance fetch one at a time.
     */
    @Synchronized
    private fun fetchToken(context: Context, sid: String) {
        AppMethodBeat.x(78746)
        try {
            val serviceToken = AccountManager.Companion.accountProvider?.getServiceToken(
                context,
                sid
            )
            // With no provider or no pending result, it returns quietly and the current token is
            // kept.
            if (serviceToken == null) {
                AppMethodBeat.B(78746)
                return
            }
            // Waits with a 30000 ms (30 s) bound. The result's fields are then checked in turn,
            // and the first failing check throws.
            val account = serviceToken[30000L, TimeUnit.MILLISECONDS]
            if (!serviceToken.isDone) {
                AppMethodBeat.B(78746)
                return
            }
            // An empty service token alone does not throw. If an intent exists, it is started
            // while the app is in the foreground, and the checks continue.
            if (account.serviceToken.isNullOrEmpty()) {
                val intent = account.intent
                if (intent == null) {
                    val exception = Exception("authtoken is empty ${account.errorCodeName} : ${account.errorMessage}")
                    Log.d(logTag, exception.message ?: "")
                    AppMethodBeat.B(78746)
                    throw exception
                } else {
                    // The account intent is only shown while the app is visible
                    if (!isAppInForeground(context)) {
                        Log.d(logTag, "app is in background,do not start account-intent")
                    } else {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                        Log.d(logTag, "stat account-intent")
                    }
                }
            }
            if (account.userId.isNullOrEmpty()) {
                val exception = Exception("uid is empty")
                Log.d(logTag, exception.message ?: "")
                AppMethodBeat.B(78746)
                throw exception
            }
            // The returned user id must equal the name of the Account this loader was built for.
            if (account.userId != this.account?.name) {
                val exception = Exception("account changed")
                Log.d(logTag, exception.message ?: "")
                AppMethodBeat.B(78746)
                throw exception
            }
            if (account.security.isNullOrEmpty()) {
                val exception = Exception("security is empty")
                Log.d(logTag, exception.message ?: "")
                AppMethodBeat.B(78746)
                throw exception
            }
            this.accountToken = AccountToken(account)
        } catch (e: Exception) {
            Log.d(logTag, "load token failed : ${e.message}")
        }
        AppMethodBeat.B(78746)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.x(78766)
        dest.writeParcelable(this.account, flags)
        AppMethodBeat.B(78766)
    }

    class MiAccountLoaderCreator : Parcelable.Creator<MiAccountLoader> {

        override fun createFromParcel(parcel: Parcel): MiAccountLoader {
            return MiAccountLoader(parcel.readParcelable(null));
        }

        override fun newArray(size: Int): Array<MiAccountLoader?> {
            return arrayOfNulls(size)
        }
    }
}
