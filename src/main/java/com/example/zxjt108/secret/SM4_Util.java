/*
 * Runs the block transform from SM4 over byte arrays. crypt_sms4_cbc chains 16-byte blocks in CBC
 * mode, padding on encryption and stripping the padding on decryption. crypt_sms4 transforms each
 * block on its own after zero-filling to a 16-byte multiple. Both get a context from sm4_setkey
 * for the chosen direction and stream the input through 16-byte buffers. Both return null instead
 * of throwing when an IOException is caught.
 */
package com.example.zxjt108.secret;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SM4_Util {

    public static byte[] crypt_sms4_cbc(byte[] src, byte[] key, byte[] iv, boolean isEnc) {
        byte[] temp = src;
        if (isEnc) {
            // Padding mode 1 always adds 1 to 16 bytes, so the encrypted output is strictly longer
            // than src.
            temp = padding(src, 1);
        }

        SM4 sm4 = new SM4();
        int[] ctx = new int[32];

        ctx = sm4.sm4_setkey(key, ctx, isEnc);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(temp);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] l_tmp = new byte[16];
        byte[] l_out = new byte[16];
        byte[] l_out2 = new byte[16];
        byte[] l_tmp2 = new byte[16];
        byte[] out = null;
        byte[] iv1 = new byte[iv.length];
        // The IV is copied so that advancing the chain does not change the caller's array.
        System.arraycopy(iv, 0, iv1, 0, iv.length);

        try {
            //加密模式
            if (isEnc) {
                // Each plaintext block is XORed with the previous ciphertext block, or the IV for
                // the first, then transformed; the result becomes the next chain value.
                while (inputStream.read(l_tmp) != -1) {
                    //将明文分组与前一次密文分组异或，然后将结果进行SM4运算
                    for (int i = 0; i < 16; i++) {
                        l_out[i] = (byte) (l_tmp[i] ^ iv1[i]);
                    }
                    sm4.sms4Crypt(l_out,l_out2,ctx);
                    //将此次SM4运算结果作为下一次运算的向量
                    System.arraycopy(l_out2, 0, iv1, 0, 16);
                    outputStream.write(l_out2);
                }
            }
            //解密模式
            else {
                // Decryption expects a length that is a multiple of 16; a short last read would
                // leave bytes from the previous block in l_tmp.
                while (inputStream.read(l_tmp) != -1) {
                    // The ciphertext block is saved before the transform because it is the chain
                    // value for the next block.
                    System.arraycopy(l_tmp, 0, l_tmp2, 0, 16);
                    sm4.sms4Crypt(l_tmp,l_out,ctx);
                    //将此次SM4运算结果与前一次密文异或得到对应密文的原始明文分组
                    for (int i = 0; i < 16; i++) {
                        l_out2[i] = (byte) (l_out[i] ^ iv1[i]);
                    }
                    System.arraycopy(l_tmp2, 0, iv1, 0, 16);
                    outputStream.write(l_out2);
                }
            }
            // On IOException out stays null, and padding returns null for null, so the caller gets
            // null.
            out = outputStream.toByteArray();

        } catch (IOException e) {
            Log.d("NetParser","IOException:%s" + String.format("IOException:%s", e.toString()));
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                Log.d("NetParser","IOException:%s" + String.format("IOException:%s", e.toString()));
                e.printStackTrace();
            }
        }

        //解密模式，去除padding
        if(!isEnc){
            out = padding(out,0);
        }

        return out;

    }

    public static byte[] crypt_sms4_string(String msg, byte[] key, boolean isEnc) throws Exception {
        return crypt_sms4(msg.getBytes(), key, isEnc);

    }

    /**
     * Each block is transformed independently with the same context; the zero fill added by
     * paddingData is not removed, so decrypting returns those zeros too.
     */
    public static byte[] crypt_sms4(byte[] msg, byte[] key, boolean isEnc) {
        byte[] temp = paddingData(msg);

        SM4 sm4 = new SM4();
        int[] ctx = new int[32];

        ctx = sm4.sm4_setkey(key, ctx, isEnc);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(temp);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] l_tmp = new byte[16];
        byte[] l_out = new byte[16];
        byte[] out = null;

        try {
            while (inputStream.read(l_tmp) != -1) {
                sm4.sms4Crypt(l_tmp,l_out,ctx);
                outputStream.write(l_out);
            }
            out = outputStream.toByteArray();
        } catch (IOException e) {
            Log.d("NetParser","IOException:%s" + String.format("IOException:%s", e.toString()));
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                Log.d("NetParser","IOException:%s" + String.format("IOException:%s", e.toString()));
                e.printStackTrace();
            }
        }
        return out;
    }



    /**
     * Example: 20 bytes become 32 with 12 trailing zeros; a length already a multiple of 16,
     * including 0, returns the same array uncopied.
     */
    private static byte[] paddingData(byte[] key){
        byte[] temp = key;
        if(key.length%16==0) return temp;
        else {
            int l = 16 - (key.length % 16);
            temp = new byte[key.length + l];
            System.arraycopy(key, 0, temp, 0, key.length);
        }

        return temp;
    }


    /**
     * 根据不同的paddingMode模式对data数据进行补位或者去位
     * @param data  数据
     * @param paddingMode  1为补位， 0为去位
     */
    private static byte[] padding(byte[] data, int paddingMode){

        if(data == null) {
            return null;
        }

        byte[] pdtData = null;

        //补位
        if(paddingMode == 1) {
            // pdnum is 1 to 16: 20 bytes get twelve bytes of 12, and 32 bytes get a whole block of
            // sixteen 16s.
            int pdnum = 16 - (data.length % (16));

            pdtData = new byte[data.length + pdnum];
            System.arraycopy(data, 0, pdtData, 0, data.length);

            for(int i = 0; i < pdnum; i++) {
                pdtData[data.length + i] = (byte)pdnum;
            }
        }
        //去位
        else {
            // The last byte gives the count to drop, e.g. 16 turns 48 bytes into 32; data must be
            // non-empty, with that byte between 0 and its length.
            int pdnum = (int)data[data.length - 1];

            pdtData = new byte[data.length - pdnum];
            System.arraycopy(data, 0, pdtData, 0, data.length - pdnum);
        }
        return pdtData;

    }
}
