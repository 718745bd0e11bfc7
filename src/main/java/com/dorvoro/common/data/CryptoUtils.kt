/*
 * Wraps JCA ciphers and digests with Android Base64. Each cipher and digest call builds its own
 * Cipher or MessageDigest, so the object keeps no state and its calls need no order. The cipher
 * methods log failures before returning null; the digest methods return null without logging.
 */
package com.dorvoro.common.data

import android.util.Base64
import com.dorvoro.common.utils.XmpLog
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Crypto helpers of the SDK. Each returns null when the input can not be processed.
 * - encodeAES/decodeAES(text, key): AES/ECB/PKCS5Padding, key given in Base64 (the account's
 *   security key), text in Base64.
 * - decodeAES(text, key, iv): AES/CBC/PKCS5Padding, key and iv as UTF-8 text.
 * - encryptRSA(pubKey, text): RSA/ECB/PKCS1Padding with an X.509 public key in Base64, result in
 *   Base64.
 */
object CryptoUtils {
    private const val TAG = "CryptoUtils"
    private const val RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /** A random 16-character AES key. */
    fun generateAESRandom(): String? {
        // The 16 characters come from a 62-symbol set. They are ASCII, so UTF-8 turns them into 16
        // bytes, a valid AES key length where key text is used as bytes, as in the three-argument
        // decodeAES.
        val random = SecureRandom()
        val sb = StringBuilder()
        repeat(16) { sb.append(RANDOM_CHARS[random.nextInt(RANDOM_CHARS.length)]) }
        return sb.toString()
    }

    fun encryptRSA(pubKey: String, text: String): String? {
        return try {
            val keySpec = X509EncodedKeySpec(Base64.decode(pubKey, Base64.DEFAULT))
            val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // NO_WRAP gives one line without line breaks; the decode calls use DEFAULT, which also
            // accepts wrapped input.
            encodeBase64(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            XmpLog.d(TAG, "rsa encrypt failed", e)
            null
        }
    }

    fun encodeAES(text: String?, key: String?): String? {
        if (text == null || key == null) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The key is Base64-decoded first. Its decoded length must be 16, 24 or 32 bytes,
            // otherwise init throws and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"))
            encodeBase64(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            XmpLog.d(TAG, "aes encode failed", e)
            null
        }
    }

    fun decodeAES(text: String?, key: String?): String? {
        if (text == null || key == null) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"))
            // The ciphertext is Base64-decoded before decryption. A wrong key usually fails the
            // padding check and returns null rather than garbage text.
            String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            XmpLog.d(TAG, "aes decode failed", e)
            null
        }
    }

    fun decodeAES(text: String, key: String, iv: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Key and iv are raw UTF-8 bytes here, not Base64. The iv must be exactly 16 bytes for
            // CBC, otherwise init throws and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
            String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            XmpLog.d(TAG, "aes decode failed", e)
            null
        }
    }

    fun encodeMD5(text: String): String? {
        return try {
            // Each byte is formatted as two lowercase hex digits, with negative bytes taken as
            // unsigned: -1 gives "ff". The result is always 32 characters long.
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            null
        }
    }

    fun encodeSHABytes(text: String): ByteArray? {
        return try {
            // Returns the raw 20-byte digest; callers encode it themselves, for example with
            // encodeBase64.
            MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    fun encodeBase64(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }
}
