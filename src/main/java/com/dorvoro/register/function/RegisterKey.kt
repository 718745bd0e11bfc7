/*
 * Wraps a key string as an identity value, so that a key built from the same text when a feature
 * is registered equals the one built when it is unregistered. Text that is missing or unusable is
 * replaced by a random UUID.
 */
package com.dorvoro.register.function

import android.util.Log

import java.util.Objects
import java.util.UUID

/**
 * 通过计算对象的HashCode生成一个内容无变化对象的标识
 * 确保任何使用新对象注册的功能，在取消注册的时候可以找到对应的对象
 *
 */
class RegisterKey
/**
 * 需要生成一份唯一标识
 *
 * @param key
 */
private constructor(key: String?) {
    /**
     * 生成唯一标识的关键值
     */

    private var mUniqueKey: String

    init {
        // Null, empty, or more than 128 characters means the text is replaced: a 128-character key
        // is kept, while a 129-character one becomes a random UUID that later keys will not match.
        if (key == null || key.isEmpty() || key.length > MAX_KEY_SIZE) {
            mUniqueKey = UUID.randomUUID().toString()
            Log.d(TAG, "use default key")
        } else {
            mUniqueKey = key
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || RegisterKey::class.java != o.javaClass) {
            return false
        }
        val that =
            o as RegisterKey
        return mUniqueKey == that.mUniqueKey
    }

    // Prefixes the hash to the text: for key "a", Objects.hash gives 31 + 97 = 128, so this yields
    // "128a".
    val uniqueKey: String
        get() = hashCode().toString() + mUniqueKey

    override fun hashCode(): Int {
        // Hashes only mUniqueKey, the same field equals compares, so equal keys produce equal
        // hashes.
        return Objects.hash(mUniqueKey)
    }

    companion object {
        private const val MAX_KEY_SIZE = 128
        private const val TAG = "UPaySdk__KEY"
        /**
         * 通过key创建一个唯一标识
         *
         * @param key 唯一标识 若key不符合要求则随机生成
         * @return 实例
         */
        fun newKey(key: String?): RegisterKey {
            return RegisterKey(key)
        }

        /**
         * 创建一个随机的标识
         *
         * @return 唯一随机标识
         */
        fun randomKey(): RegisterKey {
            // Every call draws a fresh UUID, so in practice the result equals only itself.
            return RegisterKey(null)
        }
    }
}
