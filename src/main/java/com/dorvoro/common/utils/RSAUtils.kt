/*
 * Turns a Base64 X.509 key string into a PublicKey and encrypts UTF-8 text with it, returning
 * single-line Base64. Neither method throws: on failure each logs the cause and returns null.
 */
package com.dorvoro.common.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA with X.509 public keys given in Base64; ciphertext in Base64 (RSA/ECB/PKCS1Padding).
 */
object RSAUtils {
    private const val TAG = "RSAUtils"

    fun getPublicKey(key: String?): PublicKey? {
        // A null or empty key gives null without logging. A malformed key is logged and also gives
        // null.
        if (key.isNullOrEmpty()) {
            return null
        }
        return try {
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        } catch (e: Exception) {
            XmpLog.d(TAG, "bad public key", e)
            null
        }
    }

    fun encrypt(publicKey: PublicKey, source: String): String? {
        return try {
            // PKCS#1 padding limits the input: a 2048-bit key takes at most 245 bytes, and longer
            // text fails here and returns null.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(cipher.doFinal(source.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            XmpLog.d(TAG, "encrypt failed", e)
            null
        }
    }
}
