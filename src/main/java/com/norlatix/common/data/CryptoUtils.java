package com.norlatix.common.data;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String[] lowerHexDigits;
    private static final String[] upperHexDigits;
    private static final byte[] emptyBytes;
    private static final byte[] aesIv;

    static {
        AppMethodBeat.i(15539);
        lowerHexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        upperHexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        emptyBytes = new byte[0];
        aesIv = "0102030405060708".getBytes();
        AppMethodBeat.o(15539);
    }

    public static String bytesToHex(byte[] bytes) {
        AppMethodBeat.i(15310);
        String bytesToHexCase = bytesToHexCase(bytes, false);
        AppMethodBeat.o(15310);
        return bytesToHexCase;
    }

    public static String bytesToHexCase(byte[] bArr, boolean z) {
        AppMethodBeat.i(15321);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            sb.append(byteToHex(bArr[i], z));
        }
        String sb2 = sb.toString();
        AppMethodBeat.o(15321);
        return sb2;
    }

    public static String byteToHex(byte b, boolean z) {
        AppMethodBeat.i(15335);
        int i = b;
        if (b < 0) {
            i = b + 256;
        }
        int i2 = i / 16;
        int i3 = i % 16;
        if (z) {
            String str = upperHexDigits[i2] + upperHexDigits[i3];
            AppMethodBeat.o(15335);
            return str;
        }
        String str2 = lowerHexDigits[i2] + lowerHexDigits[i3];
        AppMethodBeat.o(15335);
        return str2;
    }

    public static final String aesDecrypt(String str, String str2) {
        AppMethodBeat.i(15427);
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(15427);
            return null;
        }
        byte[] base64DecodeBytes = base64DecodeBytes(str2);
        if (base64DecodeBytes == null || base64DecodeBytes.length != 16) {
            AppMethodBeat.o(15427);
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(base64DecodeBytes, "AES");
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(2, secretKeySpec, new IvParameterSpec(aesIv));
            byte[] base64DecodeBytes2 = base64DecodeBytes(str);
            if (base64DecodeBytes2 == null) {
                AppMethodBeat.o(15427);
                return null;
            }
            String str3 = new String(instance.doFinal(base64DecodeBytes2));
            AppMethodBeat.o(15427);
            return str3;
        } catch (Exception e) {
            Log.d("Coder", "decrypt AES failed", e);
            AppMethodBeat.o(15427);
            return null;
        }
    }

    public static final String base64Decode(String str) {
        AppMethodBeat.i(15361);
        String str2 = new String(Base64.decode(str, 0));
        AppMethodBeat.o(15361);
        return str2;
    }

    public static final byte[] base64DecodeBytes(String str) {
        AppMethodBeat.i(15363);
        byte[] decode = Base64.decode(str, 0);
        AppMethodBeat.o(15363);
        return decode;
    }

    public static final InputStream base64InputStream(InputStream inputStream) {
        AppMethodBeat.i(15373);
        Base64InputStream base64InputStream = new Base64InputStream(inputStream, 0);
        AppMethodBeat.o(15373);
        return base64InputStream;
    }

    public static final String aesEncrypt(String str, String str2) {
        AppMethodBeat.i(15397);
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(15397);
            return null;
        }
        byte[] base64DecodeBytes = base64DecodeBytes(str2);
        if (base64DecodeBytes == null || base64DecodeBytes.length != 16) {
            AppMethodBeat.o(15397);
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(base64DecodeBytes, "AES");
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(1, secretKeySpec, new IvParameterSpec(aesIv));
            String base64EncodeBytes = base64EncodeBytes(instance.doFinal(str.getBytes()));
            AppMethodBeat.o(15397);
            return base64EncodeBytes;
        } catch (Exception e) {
            Log.d("Coder", "encrypt AES failed", e);
            AppMethodBeat.o(15397);
            return null;
        }
    }

    public static final String base64Encode(String str) {
        AppMethodBeat.i(15351);
        String encodeToString = Base64.encodeToString(str.getBytes(), 2);
        AppMethodBeat.o(15351);
        return encodeToString;
    }

    public static final String base64EncodeBytes(byte[] bArr) {
        AppMethodBeat.i(15355);
        String encodeToString = Base64.encodeToString(bArr, 2);
        AppMethodBeat.o(15355);
        return encodeToString;
    }

    public static final OutputStream base64OutputStream(OutputStream outputStream) {
        AppMethodBeat.i(15368);
        Base64OutputStream base64OutputStream = new Base64OutputStream(outputStream, 2);
        AppMethodBeat.o(15368);
        return base64OutputStream;
    }

    public static final String md5Hex(String str) {
        AppMethodBeat.i(15266);
        byte[] md5 = md5(str);
        String bytesToHex = md5 != null ? bytesToHex(md5) : null;
        AppMethodBeat.o(15266);
        return bytesToHex;
    }

    public static final byte[] md5(String str) {
        AppMethodBeat.i(15258);
        if (TextUtils.isEmpty(str)) {
            byte[] bArr = emptyBytes;
            AppMethodBeat.o(15258);
            return bArr;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            AppMethodBeat.o(15258);
            return digest;
        } catch (NoSuchAlgorithmException e) {
            IllegalStateException illegalStateException = new IllegalStateException(e);
            AppMethodBeat.o(15258);
            throw illegalStateException;
        }
    }

    public static final byte[] sha(String str) {
        AppMethodBeat.i(15347);
        if (TextUtils.isEmpty(str)) {
            byte[] bArr = emptyBytes;
            AppMethodBeat.o(15347);
            return bArr;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA");
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            AppMethodBeat.o(15347);
            return digest;
        } catch (NoSuchAlgorithmException e) {
            IllegalStateException illegalStateException = new IllegalStateException(e);
            AppMethodBeat.o(15347);
            throw illegalStateException;
        }
    }
}
