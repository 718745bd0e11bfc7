/*
 * Encrypts strings with SM4 in CBC mode and returns Base64 text, generating a random key when the
 * key given is empty. Encryption pads the bytes to a 16-byte multiple, with each pad byte equal to
 * the pad length. It then lets SM4_Util.crypt_sms4_cbc pad and chain them, and prepends a random
 * 16-byte IV. Decryption decodes the text, splits off that IV, decrypts, and strips the outer
 * padding. Calls share the fields currentEncryptKey and currentKey, and each call may overwrite
 * them.
 */
package com.example.zxjt108.secret;

import android.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * SM4加密
 */
public class SM4Encryption implements Encryption {

    private int cryptLength = 0;//加密字符串长度
    private String currentKey = "";
    private byte[] currentEncryptKey;//当前加密密钥

    /**
     * SM4 加密算法
     *
     * @param msg   需要加密或者解密的内容
     * @param isEnc 加密为true;解密为false;
     * @param key   密钥
     * @return 加密或者解密后的字符串
     */
    public String SM4CryptData(String msg, boolean isEnc, String key) {
        byte[] data;
        // getBytes here and new String below both use the platform default charset, so both ends
        // must share it.
        if (isEnc)//加密
            data = msg.getBytes();
        else {//解密
            data = Base64.decode(msg, Base64.NO_PADDING);
        }
        data = SM4CryptData(data, isEnc, key);

        if (isEnc)
            return Base64.encodeToString(data, Base64.NO_PADDING);
        else//去PKCS7Padding填充
        {
            // Example: a 5-byte message was padded with eleven bytes of 11, so the last byte 11
            // leaves 16 - 11 = 5 bytes; the decrypted data must be non-empty, with a last byte
            // between 0 and its length.
            int intPadNum = data[data.length - 1];
            int upadlength = data.length - intPadNum;
            byte[] unpadData = new byte[upadlength];
            for (int i = 0; i < upadlength; i++)
                unpadData[i] = data[i];
            return new String(unpadData);
        }
    }

    public void setCurrentKey(String key) {

        this.currentKey = key;

    }

    public void setCryptLength(int cryptLength) {
        this.cryptLength = cryptLength;
    }

    public int getCryptLength() {
        return cryptLength;
    }
    /**
     * 加解密
     */
    public byte[] SM4CryptData(byte[] data, boolean isEnc, String key) {
        byte[] oData = data;
        int lX = data.length;

        if (isEnc) {//待加密数据
            // Example: 20 bytes give lrm 4 and 12 pad bytes of value 12, making 32; 32 bytes get a
            // full extra block of 16s, making 48.
            int lrm = lX % 16;
            int lPadLength = 16;
            if (lrm != 0)
                lPadLength = 16 - lrm;

            int lcryptDataLength = lX + lPadLength;

            byte[] cryptData = new byte[lcryptDataLength];
            System.arraycopy(data, 0, cryptData, 0, data.length);

            for (int i = data.length; i < lcryptDataLength; i++)
                cryptData[i] = (byte) lPadLength;

            oData = cryptData;
            lX = oData.length;
        }

        byte[] out = new byte[lX];
        if (isEnc) {
            // An empty key makes getTimeStamp create and store a random key; decryption always
            // uses the key argument, so callers must keep the value of getCurrentEncryptKey to
            // decrypt later.
            if(key.equals("")) {
                getTimeStamp(null);
            }else {
                currentEncryptKey = key.getBytes();
            }
        }else {
            currentEncryptKey = key.getBytes();
        }

        if (isEnc) {
            // CBC with a fresh random IV, written ahead of the ciphertext
            byte[] iv = new byte[16];
            // A fresh IV per call makes equal plaintexts encrypt differently, and storing it ahead
            // of the ciphertext lets decryption read it back.
            new SecureRandom().nextBytes(iv);
            byte[] sealed = SM4_Util.crypt_sms4_cbc(oData, currentEncryptKey, iv, true);
            byte[] ivAndSealed = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, ivAndSealed, 0, iv.length);
            System.arraycopy(sealed, 0, ivAndSealed, iv.length, sealed.length);
            return ivAndSealed;
        }
        // The input must hold at least 16 bytes: the first 16 are the IV and the rest the
        // ciphertext, and fewer makes copyOfRange throw.
        return SM4_Util.crypt_sms4_cbc(Arrays.copyOfRange(oData, 16, lX), currentEncryptKey, Arrays.copyOfRange(oData, 0, 16), false);
    }

    /**
     * 生成16位二进制字符串形式的随机密钥
     */
    private void getTimeStamp(byte[] randomData) {
        int crlong = 0;

        byte[] randomkey = new byte[2];
        // Without randomData, bit i of crlong is the parity of a random int, giving 16 random bits
        // stored as two little-endian bytes.
        if (randomData == null) {
            Random random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                int randnum = random.nextInt();
                randnum = Math.abs(randnum);
                crlong = crlong | ((randnum % 2) << i);
            }

            short2Bytes(randomkey, 0, (short) crlong);
            randomData = randomkey;
        }

        // The short is sign-extended, so a set top bit yields a 32-character binary string of
        // which the last 16 are kept; e.g. 0x8001 ends up as 1000000000000001, while 5 is
        // left-padded to 0000000000000101.
        crlong = bytes2Short(randomData, 0);
        String rstStr = Integer.toBinaryString(crlong);
        int lr = rstStr.length();
        if (lr < 16) {
            String str = "0000000000000000";
            str = str.substring(0, 16 - lr);
            rstStr = str + rstStr;
        } else if (lr > 16) {
            rstStr = rstStr.substring(rstStr.length() - 16);
        }

        currentEncryptKey = rstStr.getBytes();
        setCurrentKey(rstStr);
    }

    /**
     * 把一个short类型拆分成两个字节(小端模式)
     *
     * @param arr   存放结果
     * @param off   偏移量
     * @param value short值
     */
    public static void short2Bytes(byte[] arr, int off, short value) {
        // Example: 0x1234 stores 0x34 at off and 0x12 at off + 1.
        arr[off + 1] = (byte) ((value >>> 8) & 0xFF);
        arr[off] = (byte) (value & 0xFF);
    }

    /**
     * 把两个字节合并为一个short类型
     *
     * @param arr byte数组
     * @param off 下标
     * @return short值
     */
    public static short bytes2Short(byte[] arr, int off) {
        int high = ((arr[off + 1] & 0xFF) << 8);
        int low = arr[off] & 0xFF;
        return (short) (high | low);
    }

    @Override
    public String encrypt(String currentKey, String content) throws Exception {
        return SM4CryptData(content, true, currentKey);
    }

    @Override
    public String decrypt(String currentKey, String content) throws Exception {
        return SM4CryptData(content, false, currentKey);
    }

    @Override
    public OutputStream decrypt(String currentKey, OutputStream content) throws Exception {
        return null;
    }

    @Override
    public InputStream encrypt(String currentKey, InputStream content) throws Exception {
        return null;
    }

    @Override
    public boolean init() {
        //无需初始化
        return false;
    }
    @Override
    public String getCurrentEncryptKey() {

        return currentKey;
    }
}
