/*
 * Parses and builds URLs and decides whether a URL is an intercept URL. isInterceptUrl picks the
 * staging or production domain list from XmpSettings.isStaging and asks checkUrlIsSubDomain
 * whether the URL's host lies under one of them. It then requires the path to begin with the
 * intercept prefix. Host matching splits hosts on dots and compares labels from the right. The
 * other helpers turn a query into JSON, read one parameter, and append Bundle values.
 */
package com.dorvoro.common.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.data.XmpSettings

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

object UrlUtils {
	private const val TAG = "UrlUtils"
	private const val URL_DOMAIN_SEPARATOR = "\\."
	private const val INTERCEPT_PATH_PREFIX = "/intercept/"

	/**
	 * Only the host of each entry is compared, so scheme, path and trailing slash play no part.
	 */
	private val PRODUCTION_DOMAINS = arrayOf(
		"https://api.pay.payvendor.example/",
		"https://m.pay.payvendor.example/",
		"https://api.walletvendor.example"
	)

	private val STAGING_DOMAINS = arrayOf(
		"http://staging.api.walletvendor.payvendor.example/",
		"http://staging.m.pay.walletvendor.example/",
		"http://staging-api.walletvendor.example"
	)

	fun convertUriQueryToJson(uri: Uri): JSONObject? {
		AppMethodBeat.x(80828)
		val params = JSONObject()
		try {
			// Each name keeps only its first value, and a URL without a query gives an empty
			// object.
			for (param in uri.getQueryParameterNames()) {
				val value = uri.getQueryParameter(param)
				params.put(param, value)
			}
		} catch (e: JSONException) {
			XmpLog.d(TAG, "failed to generate order in json", e)
			AppMethodBeat.B(80828)
			return null
		}
		AppMethodBeat.B(80828)
		return params
	}

	fun getQueryParam(url: String?, key: String?): String? {
		AppMethodBeat.x(80808)
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
			var value = Uri.parse(url!!).getQueryParameter(key)
			AppMethodBeat.B(80808)
			return value
		}
		AppMethodBeat.B(80808)
		return null
	}

	fun appendBundle2Url(urlStr: String?, bundle: Bundle?): String? {
		AppMethodBeat.x(80791)
		if (urlStr.isNullOrEmpty() || bundle == null || bundle.isEmpty) {
			AppMethodBeat.B(80791)
			return urlStr
		}
		var uri = Uri.parse(urlStr)
		val keys: Set<String> = bundle.keySet()
		for (key in keys) {
			val obj = bundle.get(key)
			val queryParameter = uri?.getQueryParameter(key)
			// Skips keys whose parameter already has a non-empty value, and values other than Int,
			// Boolean or String. For example, with ?id=5 a bundle id=7 is dropped, and a Long
			// count is never added.
			if (!queryParameter.isNullOrEmpty() || obj !is Int && obj !is Boolean && obj !is String) {
				continue
			}
			var value: String? = null
			try {
				value = URLEncoder.encode(obj.toString(), "UTF-8")
			} catch (e: UnsupportedEncodingException) {
				Log.e(TAG, "encode value failed", e)
			}
			// An empty String value is not appended.
			if (!value.isNullOrEmpty()) {
				uri = uri?.buildUpon()?.appendQueryParameter(key, value)?.build()
			}
		}
		AppMethodBeat.B(80791)
		return uri.toString()
	}

	fun isInterceptUrl(url: String?): Boolean {
		AppMethodBeat.x(80847)
		if (!checkUrlIsSubDomain(
				url,
				if (XmpSettings.isStaging) STAGING_DOMAINS else PRODUCTION_DOMAINS
			)
		) {
			AppMethodBeat.B(80847)
			return false
		}
		val uri = Uri.parse(url) ?: run {
			AppMethodBeat.B(80847)
			return false
		}
		val path = uri.path
		// "/intercept/pay" matches, while "/intercept" without the trailing slash does not.
		val isInterceptUrl = path?.let { it.isNotEmpty() && it.startsWith(INTERCEPT_PATH_PREFIX) } ?: false
		AppMethodBeat.B(80847)
		return isInterceptUrl
	}


	/**
	 * Returns false for an invalid URL or an empty list.
	 */
	fun checkUrlIsSubDomain(targetUrl: String?, domainList: Array<String>): Boolean {
		AppMethodBeat.x(80861)
		if (!isValidUrl(targetUrl)) {
			AppMethodBeat.B(80861)
			return false
		}
		var result = false
		for (baseUrl in domainList) {
			if (isSubDomainOf(targetUrl, baseUrl)) {
				result = true
				break
			}
		}
		AppMethodBeat.B(80861)
		return result
	}

	// True when the url's host ends with all labels of the base url's host, compared from the right
	private fun isSubDomainOf(urlStr: String?, baseUrlStr: String): Boolean {
		AppMethodBeat.x(80920)
		val url = urlStr ?: run {
			AppMethodBeat.B(80920)
			return false
		}
		if (!isValidUrl(url)) {
			AppMethodBeat.B(80920)
			return false
		}
		val urlHost = Uri.parse(url).host ?: run {
			AppMethodBeat.B(80920)
			return false
		}
		val urlDomainArr = urlHost
			.split(URL_DOMAIN_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }
			.toTypedArray()
		// Every base entry must have a host, otherwise the !! throws.
		val baseDomainArr = Uri.parse(baseUrlStr).host!!
			.split(URL_DOMAIN_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }
			.toTypedArray()
		if (urlDomainArr.size < baseDomainArr.size) {
			AppMethodBeat.B(80920)
			return false
		}
		// For host a.api.walletvendor.example against base api.walletvendor.example, the last
		// three labels match, so the result is true. xapi.walletvendor.example fails because xapi
		// differs from api.
		for (i in 1..baseDomainArr.size) {
			if (urlDomainArr[urlDomainArr.size - i] != baseDomainArr[baseDomainArr.size - i]) {
				AppMethodBeat.B(80920)
				return false
			}
		}
		AppMethodBeat.B(80920)
		return true
	}

	fun isValidUrl(targetUrl: String?): Boolean {
		AppMethodBeat.x(80852)
		val result = try {
			URL(targetUrl)
			true
		} catch (e: MalformedURLException) {
			false
		}
		AppMethodBeat.B(80852)
		return result
	}
}
