/*
 * RSA encryption with PKCS#1 padding using a single cipher shared by all threads. A Base64 X.509
 * public key is parsed, data is encrypted and the output is Base64 encoded. Both methods log
 * failures and return null.
 */
package app.util;

import android.util.Log;

import com.norlatix.common.data.CryptoUtils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

  private static final Cipher rsaCipher;

  static {
    try {
      // Created once, when the class loads. If the algorithm or padding is unavailable, class
      // loading fails with IllegalStateException.
      rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (NoSuchPaddingException e) {
      throw new IllegalStateException(e);
    }
  }

  public static PublicKey parsePublicKey(final String publicKey) {
    PublicKey ret = null;
    try {
      byte[] keyBytes = CryptoUtils.base64DecodeBytes(publicKey);
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      ret = keyFactory.generatePublic(x509EncodedKeySpec);
    } catch (Exception e) {
      Log.d("RSAUtils", "get public key failed", e);
    }
    return ret;
  }

  public static String encryptWithPublicKey(PublicKey publicKey, final String data) {
    String ret = null;
    try {
      byte[] encryptByteArray;
      // The shared Cipher keeps state between init and doFinal, so both steps happen under one
      // lock.
      synchronized (rsaCipher) {
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        encryptByteArray = rsaCipher.doFinal(data.getBytes());
      }
      ret = CryptoUtils.base64EncodeBytes(encryptByteArray);
    } catch (Exception e) {
      Log.d("RSAUtils", "encrypt failed", e);
    }
    return ret;
  }
}
