/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class. Each public getter rejects keys longer than 31 characters and then delegates to a private
 * reader. Each reader looks up the class and method again on every call. Readers catch any
 * exception, print it, and fall back to an empty string or the caller's default.
 */
package com.dorvoro.common.utils

import android.annotation.SuppressLint

import com.selrerio.apm.trace.core.AppMethodBeat

@SuppressLint("PrivateApi")
object SystemProperties {
	private fun readString(key: String): String {
		AppMethodBeat.x(80694)
		try {
			val spClz = Class.forName("android.os.SystemProperties")
			val getMethod = spClz.getDeclaredMethod("get", String::class.java)
			// The platform get is static, so invoke ignores the receiver passed here.
			val ret = getMethod.invoke(spClz, key) as String
			AppMethodBeat.B(80694)
			return ret
		} catch (e: Exception) {
			e.printStackTrace()
		}
		AppMethodBeat.B(80694)
		return ""
	}

	private fun readLong(key: String, def: Long): Long {
		AppMethodBeat.x(80720)
		try {
			val spClz = Class.forName("android.os.SystemProperties")
			// The primitive type is needed so the lookup matches the declared long parameter; the
			// boxed Long class would not match.
			val getMethod = spClz.getDeclaredMethod("getLong", String::class.java, Long::class.javaPrimitiveType)
			val ret = getMethod.invoke(spClz, key, def) as Long
			AppMethodBeat.B(80720)
			return ret
		} catch (e: Exception) {
			e.printStackTrace()
		}
		AppMethodBeat.B(80720)
		return def
	}

	private fun readInt(key: String, def: Int): Int {
		AppMethodBeat.x(80703)
		try {
			val spClz = Class.forName("android.os.SystemProperties")
			// def goes to the platform call and is also returned below if reflection fails.
			val getMethod = spClz.getDeclaredMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
			val ret = getMethod.invoke(spClz, key, def) as Int
			AppMethodBeat.B(80703)
			return ret
		} catch (e: Exception) {
			e.printStackTrace()
		}
		AppMethodBeat.B(80703)
		return def
	}

	fun get(key: String): String {
		AppMethodBeat.x(80646)
		// A 31-character key passes, while a 32-character key throws before any reflection runs.
		if (key.length > 31) {
			AppMethodBeat.B(80646)
			throw IllegalArgumentException("key.length > 31")
		}
		val ret = readString(key)
		AppMethodBeat.B(80646)
		return ret
	}

	fun get(key: String, def: String): String {
		AppMethodBeat.x(80662)
		if (key.length > 31) {
			AppMethodBeat.B(80662)
			throw IllegalArgumentException("key.length > 31")
		}
		val ret: String = readString(key)
		// An unset property and a failed read both yield an empty string, so get("x", "none")
		// returns "none" in either case.
		val result = if (ret.isNotEmpty()) ret else def
		AppMethodBeat.B(80662)
		return result
	}

	fun getInt(key: String, def: Int): Int {
		AppMethodBeat.x(80671)
		if (key.length > 31) {
			AppMethodBeat.B(80671)
			throw IllegalArgumentException("key.length > 31")
		}
		val ret = readInt(key, def)
		AppMethodBeat.B(80671)
		return ret
	}

	fun getLong(key: String, def: Long): Long {
		AppMethodBeat.x(80678)
		if (key.length > 31) {
			AppMethodBeat.B(80678)
			throw IllegalArgumentException("key.length > 31")
		}
		val ret = readLong(key, def)
		AppMethodBeat.B(80678)
		return ret
	}
}
