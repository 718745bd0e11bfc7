/*
 * Builds the request parameters for a payment flow. encryptParams looks up the process's encrypt
 * priority in ProcessManager. Only for "CFCA_SIP", and only with a MessageCrypto present, it turns
 * the map into JSON through convertMap2Json, encrypts the UTF-8 bytes against an embedded
 * certificate and swaps the whole map for one Base64 "encryptInfo" entry. The public encodePayPass
 * fills the password fields in place. It either splits a semicolon-joined string through getPass
 * or RSA-encrypts the password with the process id appended.
 */
package com.dorvoro.platform

import android.util.Base64
import android.util.Pair

import com.lorvatix.mobile.messagecrypto.CodeException
import com.lorvatix.mobile.messagecrypto.MessageCrypto
import com.dorvoro.common.utils.RSAUtils
import com.dorvoro.common.utils.XmpLog

import java.security.PublicKey

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

object PlatformUtils {

    private const val TAG = "PlatformUtils"



    /**
     * Returns null for a null or empty map, or when a JSONException escapes. Int and Boolean
     * values are stored as strings, so 5 becomes "5". Values of any other type, including null and
     * Long, are left out.
     */
    fun convertMap2Json(map: Map<String, Any?>?): JSONObject? {
        if (map.isNullOrEmpty()) return null
        var json: JSONObject?
        try {
            json = JSONObject()
            map.forEach { (key: String, value: Any?) ->
                if (value is Int || value is Boolean) {
                    json.put(key, value.toString())
                } else if (value is String) {
                    try {
                        // JSONObject(value) throws for text that is not a JSON object, such as
                        // "abc" or "[1]". The catch then stores the raw string instead.
                        json.put(key, JSONObject(value))
                    } catch (e: Exception) {
                        json.put(key, value)
                    }
                }
            }
        } catch (e: JSONException) {
            XmpLog.e(TAG, "GM convertMap2Json failed", e)
            return null
        }
        return json
    }

    /**
     * Gives back either the original map object or a new single-entry map, never a mix of the two.
     */
    fun encryptParams(
        processId: String,
        map: Map<String, Any?>,
        messageCrypto: MessageCrypto?,
    ): Map<String, Any?> {
        var encryptPush: String? = null
        // An unregistered processId gives a null priority, so the map comes back unchanged.
        if ("CFCA_SIP" == ProcessManager.getEncryptPriority(processId)) { //仅CFCA加密模块才需要走此加密方式
            if (messageCrypto != null) {
                val json = convertMap2Json(map)
                json?.let {
                    try {
                        val bytes = json.toString().toByteArray(charset = Charsets.UTF_8)
                        // This certificate text is handed to encryptMessage together with the JSON
                        // bytes.
                        val serverCertificate =
                            "MIIDazCCAxCgAwIBAgIFRWJJECIwDAYIKoEcz1UBg3UFADBcMQswCQYDVQQGEwJDTjEwMC4GA1UECgwnQ2hpbmEgRmluYW5jaWFsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MRswGQYDVQQDDBJDRkNBIEFDUyBTTTIgT0NBMzEwHhcNMjIwODAyMDgzOTM3WhcNMjcwODAyMDgzOTM3WjCBnjELMAkGA1UEBhMCQ04xGzAZBgNVBAoMEkNGQ0EgQUNTIFNNMiBPQ0EzMTETMBEGA1UECwwKQ0ZDQSBPQ0EzMTEZMBcGA1UECwwQT3JnYW5pemF0aW9uYWwtMTFCMEAGA1UEAww5Q0ZDQUDmjbfku5jnnb/pgJrogqHku73mnInpmZDlhazlj7hATjkxMTUwMTAwNTY2OTE2ODI3WEA0MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEZZRKj0g9ESzQlrns4Iv6TkedO6Gm6ANywByNo0T+hm2gpQnWH7GiL4I8TnJLPeVtYd68cJQ1ROfq0u4XoN6eGKOCAXgwggF0MGwGCCsGAQUFBwEBBGAwXjAoBggrBgEFBQcwAYYcaHR0cDovL29jc3AuY2ZjYS5jb20uY24vb2NzcDAyBggrBgEFBQcwAoYmaHR0cDovL2NybC5jZmNhLmNvbS5jbi9vY2EzMS9vY2EzMS5jZXIwHwYDVR0jBBgwFoAUCNjRJsRIfZzsrJjp8X9iuYDOqUUwDAYDVR0TAQH/BAIwADBIBgNVHSAEQTA/MD0GCGCBHIbvKgEEMDEwLwYIKwYBBQUHAgEWI2h0dHA6Ly93d3cuY2ZjYS5jb20uY24vdXMvdXMtMTQuaHRtMD0GA1UdHwQ2MDQwMqAwoC6GLGh0dHA6Ly9jcmwuY2ZjYS5jb20uY24vb2NhMzEvU00yL2NybDIzMTEuY3JsMA4GA1UdDwEB/wQEAwIGwDAdBgNVHQ4EFgQUTT4pst1q6wGS6iSutAfmAbBzoh4wHQYDVR0lBBYwFAYIKwYBBQUHAwIGCCsGAQUFBwMEMAwGCCqBHM9VAYN1BQADRwAwRAIgQc1+7lOb07ns0xBKcu0QT2XZWQvq/9iYVudWKfHc3eoCIFXBPNTBoUgAKWBzOUzo9q0akc/ygRLjmmzMdp5by3CN"
                        val encryptedBytes =
                            messageCrypto.encryptMessage(bytes, serverCertificate)
                        // NO_WRAP keeps the Base64 output on one line with no newline characters.
                        val encryptedBase64Str: String =
                            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
                        encryptPush = encryptedBase64Str
                    } catch (e: CodeException) {
                        XmpLog.d(TAG, "GM encrypt params failed", e)
                    }
                }
            }
        }
        // On success every other key is dropped, and the caller sends only "encryptInfo".
        return if (encryptPush.isNullOrEmpty()) {
            map
        } else {
            mutableMapOf("encryptInfo" to encryptPush)
        }
    }

    /**
     * Any priority other than "CFCA_SIP", including an empty string, takes the RSA branch.
     * passwordPubKey and processId are used only in that branch. Every path sets encrypted to
     * true.
     */
    fun encodePayPass(
        processId: String,
        origin: String,
        parameter: MutableMap<String, Any>,
        encryptPriority: String,
        passwordPubKey: String?,
    ) {
        if (encryptPriority == "CFCA_SIP") {
            parameter["encryptedMethod"] = "CFCA_SIP"
            //CFCA支付密码处理
            val split: Pair<String, String> = getPass(origin)
            // origin is read as "pass;random", so "abc;123" gives payPass "abc" and clientRandom
            // "123".
            parameter["payPass"] = split.first
            parameter["clientRandom"] = split.second
        } else {
            parameter["encryptedMethod"] = "RSA_DOUBLE_MD5"
            val payPassword: String? =
                encodePayPass(processId, origin, passwordPubKey)
            // A null RSA result, such as from an unparsable key, is stored as an empty payPass.
            parameter["payPass"] = payPassword ?: ""
        }
        parameter["encrypted"] = true
    }

    /**
     * Appends processId to the password, so "1234" and "P1" give "1234P1", then RSA-encrypts it.
     * Returns null when RSAUtils.getPublicKey returns null.
     */
    private fun encodePayPass(
        processId: String,
        payPass: String,
        passwordPubKey: String?,
    ): String? {
        val publicKey: PublicKey = RSAUtils.getPublicKey(passwordPubKey) ?: return null
        val encryptSource: String = payPass + processId
        return RSAUtils.encrypt(publicKey, encryptSource)
    }

    //返回0值为加密的支付密码；1值为clientRandom，客户端随机数
    fun getPass(encryptPass: String): Pair<String, String> {
        if (encryptPass.isEmpty()) return Pair("", "") //graceful

        // 去掉末尾的空串，与 java 的 split() 行为一致
        val strArray =
            encryptPass.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Trailing empty parts are dropped and leading ones kept. So ";;" gives ("", ""), "a;"
        // gives ("a", ""), ";b" gives ("", "b"), and "a;b;c" ignores "c".
        return if (strArray.isEmpty()) {
            val array = arrayOf("", "")
            Pair(array[0], "")
        } else {
            Pair(strArray[0], if (strArray.size > 1) strArray[1] else "")
        }
    }
}
