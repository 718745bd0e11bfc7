/*
 * Launches an entry from an EntryData or from explicit parameters, and reports whether a launch
 * was started. There are three paths: a registered local entry, a web page built from a URL plus
 * bundle, or an external app intent. Public calls wrap the Activity, Fragment or plain Context in
 * a ContextEnterInterface. That wrapper decides whether the launch uses startActivityForResult, or
 * startActivity with FLAG_ACTIVITY_NEW_TASK and no result. An app launch that cannot resolve falls
 * back to the web path when a back URL exists, otherwise to the market detail page. The private
 * paths log failures and return false rather than throwing.
 */
package com.dorvoro.entry

import com.dorvoro.entry.EntryData.Type
import com.norlatix.common.entry.IEntry
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.dorvoro.common.utils.UrlUtils
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.utils.EntryUtils

object EntryManager {
    private const val TAG = "EntryManager"

    /**
     * Base URI for the market detail page; openDetailInMarket appends the id, back and ref query
     * parameters to it.
     */
    private const val MARKET_HOST = "market://details"
    /**
     * The market intent is restricted to this package, so only that app can handle it.
     */
    private const val MARKET_PACKAGE_NAME = "com.xiaomi.market"

    /**
     * Builds a fresh argument bundle and dispatches on entryData.mType. The caller's bundle is
     * only read here, but it is never mutated at this level.
     */
    private fun innerEnter(
        contextEnterInterface: IEntry.ContextEnterInterface,
        entryData: EntryData?, localArguments: Bundle?, requestCode: Int
    ): Boolean {
        if (entryData == null) {
            return false
        }

        val arguments = Bundle()
        // Web entries ignore localArguments, so their URL carries only the entry's own extra data.
        if (localArguments != null && entryData.mType != Type.WEB) {
            arguments.putAll(localArguments)
        }
        // Extra data is added after the local arguments, so its keys override caller keys with the
        // same name. A null conversion result adds nothing.
        Utils.convertMap2Bundle(entryData.mExtraData)?.let {
            arguments.putAll(it)
        }

        // The result of the when is exhaustive over Type; each branch yields the Boolean success
        // of its path.
        val result = when (entryData.mType) {
            Type.LOCAL -> innerEnterLocal(
                contextEnterInterface, entryData.mId, entryData.mUrl, arguments, requestCode)
            Type.WEB -> innerEnterWeb(
                contextEnterInterface, entryData.mId, entryData.mUrl, arguments, requestCode)
            Type.APP -> innerEnterApp(
                contextEnterInterface, entryData.mId, entryData.mIntentUri,
                entryData.mPackageName, entryData.mUrl, arguments, requestCode)
        }
        XmpLog.d(TAG, "inner enter result: $result, for ${entryData.mId}, type: ${entryData.mType}")
        return result
    }

    /**
     * Parses intentUri into an Intent and tries to launch it. Parse or launch exceptions are
     * caught and turned into false.
     */
    private fun innerEnterApp(
        contextEnterInterface: IEntry.ContextEnterInterface,
        entryId: String?, intentUri: String?, packageName: String?,
        backUrl: String?, arguments: Bundle?, requestCode: Int
    ): Boolean {
        if (intentUri.isNullOrEmpty()) {
            XmpLog.e(TAG, "enterApp failed intentUri is null")
            return false
        }

        return try {
            val intent = Utils.parseIntentUri(intentUri)
            // An explicit packageName wins. For example, packageName "" with an intent package
            // "a.b" gives innerPackage "a.b". Both null leaves innerPackage null.
            val innerPackage = if (packageName.isNullOrEmpty() && intent != null) {
                intent.`package`
            } else {
                packageName
            }
            // If the intent can't be opened, fall back to the back url, else to the market detail page
            openIntent(contextEnterInterface, intent, innerPackage, arguments, requestCode) || if (!backUrl.isNullOrEmpty()) {
                // Only innerEnter passes a non-null backUrl (the entry's mUrl); the public
                // enterApp variants pass null and go straight to the market page.
                innerEnterWeb(contextEnterInterface, entryId, backUrl, arguments, requestCode)
            } else {
                // Returns false without launching when innerPackage is null or empty.
                openDetailInMarket(contextEnterInterface, innerPackage, requestCode)
            }
        } catch (e: Exception) {
            XmpLog.e(TAG, "innerEnterApp failed", e)
            false
        }
    }

    /**
     * Launches an entry registered in EntryLookup, but only if it reports itself available for the
     * caller's context.
     */
    private fun innerEnterLocal(
        contextEnterInterface: IEntry.ContextEnterInterface, entryId: String?,
        backUrl: String?, arguments: Bundle, requestCode: Int
    ): Boolean {
        if (TextUtils.isEmpty(entryId)) {
            return false
        }

        return try {
            // The non-null assertion holds because the empty check above also rejects null.
            val entry = EntryLookup.getEntry(entryId!!)
            val context = contextEnterInterface.context
            if (entry.available(context)) {
                // The back URL fills "url" only when the caller supplied none. For example,
                // arguments without "url" and backUrl "x" end up with url=x.
                if (TextUtils.isEmpty(arguments.getString("url")) && !TextUtils.isEmpty(backUrl)) {
                    arguments.putString("url", backUrl)
                }
                // Background callers reach here with requestCode -1. The entry receives the
                // wrapper, so the wrapper decides how to launch.
                entry.enterForResult(contextEnterInterface, arguments, requestCode)
                true
            } else {
                XmpLog.d(TAG, "local entry unavailable : $entryId")
                false
            }
        } catch (e: Exception) {
            XmpLog.e(TAG, "enter failed for id: $entryId", e)
            false
        }
    }

    /**
     * Turns the URL plus arguments into a single URL and hands it to EntryUtils.openPage. Success
     * means openPage was called.
     */
    private fun innerEnterWeb(
        contextEnterInterface: IEntry.ContextEnterInterface,
        entryId: String?, url: String?, arguments: Bundle?, requestCode: Int
    ): Boolean {
        if (url.isNullOrEmpty()) {
            XmpLog.e(TAG, "web enter failed, url is null")
            return false
        }

        // This writes into the passed bundle, so the caller's bundle gains "from" unless it
        // already held that key.
        if (arguments != null && !arguments.containsKey("from")) {
            arguments.putString("from", "webEntry")
        }
        // A null result from appending the bundle counts as failure, and nothing is opened.
        val appendedUrl = UrlUtils.appendBundle2Url(url, arguments)
        if (appendedUrl != null) {
            EntryUtils.openPage(contextEnterInterface, appendedUrl, requestCode)
            return true
        }
        XmpLog.e(TAG, "web enter failed, appendedUrl is null")
        return false
    }

    /**
     * Launches the intent only if some activity resolves it. A false return lets innerEnterApp
     * choose a fallback.
     */
    private fun openIntent(
        contextEnterInterface: IEntry.ContextEnterInterface,
        intent: Intent?, packageName: String?, arguments: Bundle?, requestCode: Int): Boolean {
        if (intent == null) {
            XmpLog.d(TAG, "intent is null")
            return false
        }

        if (arguments != null) {
            // Arguments travel as intent extras and are merged over any extras the parsed intent
            // already had.
            intent.putExtras(arguments)
        }
        // Overrides the intent's own package with packageName when the intent has no selector.
        if (!TextUtils.isEmpty(packageName)
            && intent.selector == null) {
            intent.setPackage(packageName)
        }

        val context = contextEnterInterface.context
        // MATCH_DEFAULT_ONLY restricts resolution to activities that accept implicit launches. A
        // null context, such as a detached fragment, yields null, so the method returns false.
        val activity = context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activity != null) {
            // Exceptions thrown by enter propagate to innerEnterApp's catch.
            contextEnterInterface.enter(intent, requestCode)
            XmpLog.d(TAG, "enter called success")
            return true
        }
        return false
    }

    /**
     * Unlike the enter methods, this has no try/catch around the lookup, so any exception from it
     * reaches the caller.
     */
    fun isAvailable(context: Context?, entryId: String) =
        EntryLookup.getEntry(entryId).available(context)

    /****************** 给 Activity 的快捷调用 *****************/

    fun enter(activity: Activity?, entryData: EntryData?, localArguments: Bundle?,
              requestCode: Int): Boolean {
        // A null activity returns false; otherwise the launch result goes back to that activity
        // via startActivityForResult.
        return activity?.let { innerEnter(ActivityEnterContext(it), entryData, localArguments, requestCode) }
            ?: false
    }

    /**
     * Uses the plain-Context wrapper, so the launch runs in a new task and requestCode is ignored.
     */
    fun enterBackgroud(context: Context?, entryData: EntryData?, localArguments: Bundle?,
                       requestCode: Int): Boolean {
        return context?.let {
            innerEnter(ContextEnterContext(it), entryData, localArguments, requestCode)
        } ?: false
    }

    fun enterWebBackground(entryId: String, context: Context?, url: String?,
                           arguments: Bundle): Boolean {
        if (context == null) {
            return false
        }
        // -1 is passed because ContextEnterContext never uses the request code.
        return innerEnterWeb(ContextEnterContext(context), entryId, url, arguments, -1)
    }

    fun enterWeb(
        entryId: String, activity: Activity?, url: String?,
        arguments: Bundle, requestCode: Int
    ): Boolean {
        if (activity == null) {
            XmpLog.d(TAG, "activity is null")
            return false
        }
        return innerEnterWeb(ActivityEnterContext(activity), entryId, url, arguments, requestCode)
    }

    fun enterAppBackground(
        entryId: String, context: Context?, intentUri: String?, packageName: String?,
        arguments: Bundle
    ): Boolean {
        if (context == null) {
            return false
        }
        // No back URL here, so an unresolvable intent falls back to the market detail page.
        return innerEnterApp(ContextEnterContext(context), entryId, intentUri, packageName,
            null, arguments, -1
        )
    }

    fun enterApp(
        entryId: String, activity: Activity?, intentUri: String?, packageName: String?,
        bundle: Bundle, requestCode: Int
    ): Boolean {
        if (activity == null) {
            return false
        }
        return innerEnterApp(
            ActivityEnterContext(activity), entryId, intentUri, packageName,
            null, bundle, requestCode
        )
    }

    fun enterLocalBackground(
        entryId: String, context: Context?, arguments: Bundle
    ): Boolean {
        if (context == null) {
            return false
        }
        return innerEnterLocal(
            ContextEnterContext(context), entryId, null, arguments, -1
        )
    }

    fun enterLocal(
        entryId: String, activity: Activity?, arguments: Bundle,
        requestCode: Int
    ): Boolean {
        if (activity == null) {
            return false
        }
        return innerEnterLocal(ActivityEnterContext(activity), entryId, null, arguments, requestCode)
    }

    /****************** 给 Fragment 的快捷方式 *****************/

    fun enter(fragment: Fragment?, entryData: EntryData?, localArguments: Bundle?,
              requestCode: Int): Boolean {
        // The launch result is delivered to the fragment itself; its context is the host activity.
        return fragment?.let { innerEnter(FragmentEnterContext(it), entryData, localArguments, requestCode) }
            ?: false
    }

    fun enterWeb(
        entryId: String, fragment: Fragment?, url: String?,
        arguments: Bundle?, requestCode: Int
    ): Boolean {
        if (fragment == null) {
            return false
        }
        return innerEnterWeb(FragmentEnterContext(fragment), entryId, url, arguments, requestCode)
    }

    fun enterApp(
        entryId: String, fragment: Fragment?, intentUri: String?, packageName: String?,
        bundle: Bundle, requestCode: Int
    ): Boolean {
        if (fragment == null) {
            return false
        }
        return innerEnterApp(
            FragmentEnterContext(fragment), entryId, intentUri, packageName,
            null, bundle, requestCode)
    }

    fun enterLocal(
        entryId: String, fragment: Fragment?, arguments: Bundle,
        requestCode: Int
    ): Boolean {
        if (fragment == null) {
            return false
        }
        return innerEnterLocal(
            FragmentEnterContext(fragment),entryId, null, arguments, requestCode)
    }

    /************ 直接进入市场 **********************/
    fun openDetailInMarket(enterContext: IEntry.ContextEnterInterface, packageName: String?,
                           requestCode: Int, queryParameterMap: Map<String, String>? = null) : Boolean {
        // Builds a view intent for the market detail page. A null or empty packageName returns
        // false without launching.
        return if (packageName?.isNotEmpty() == true) {
            val builder = Uri.parse(MARKET_HOST)
                .buildUpon()
                .appendQueryParameter("id", packageName)
                .appendQueryParameter("back", "true")
            // When the map is null or has no "ref", ref defaults to "wallet". Otherwise the map's
            // own ref is used. For example, {ref=x, a=b} gives id, back=true, ref=x, a=b.
            if (queryParameterMap == null) {
                builder.appendQueryParameter("ref", "wallet")
            } else {
                if (!queryParameterMap.containsKey("ref")) {
                    builder.appendQueryParameter("ref", "wallet")
                }
                for ((key, value) in queryParameterMap) {
                    builder.appendQueryParameter(key, value)
                }
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = builder.build()
            intent.setPackage(MARKET_PACKAGE_NAME)
            // A context that is not an Activity, including a fragment's null activity, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (enterContext.context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // There is no resolveActivity check here, so a missing handler surfaces as an
            // exception from enter and becomes false.
            try {
                enterContext.enter(intent, requestCode)
                true
            } catch (e: Exception) {
                XmpLog.d(TAG, "start activity failed", e)
                false
            }
        } else {
            false
        }
    }

    /**
     * Launches for result, so the result returns to the calling activity.
     */
    private class ActivityEnterContext(private val mCallingActivity: Activity): IEntry.ContextEnterInterface {
        override fun getContext(): Context = mCallingActivity

        override fun enter(intent: Intent, requestCode: Int) {
            mCallingActivity.startActivityForResult(intent, requestCode)
        }
    }

    private class FragmentEnterContext(private val mCallingFragment: Fragment): IEntry.ContextEnterInterface {
        /**
         * Returns null once the fragment is detached. openIntent then treats the launch as
         * unresolvable.
         */
        override fun getContext(): Context? = mCallingFragment.activity

        override fun enter(intent: Intent, requestCode: Int) {
            mCallingFragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Wraps any Context for background launches. No result is ever returned to the caller.
     */
    private class ContextEnterContext(private val context: Context) : IEntry.ContextEnterInterface {
        override fun getContext(): Context = context

        override fun enter(intent: Intent, requestCode: Int) {
            // Adds the flag to the caller's intent object itself, then starts it without a request
            // code.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
