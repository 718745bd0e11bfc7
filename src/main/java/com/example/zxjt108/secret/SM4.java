package com.example.zxjt108.secret;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * One SM4 block (16 bytes) at a time, on BouncyCastle's SM4 engine. The context that
 * sm4_setkey fills carries the 128-bit key (ctx[0..3]) and the direction (ctx[4]: 1 encrypt,
 * 0 decrypt).
 */
public class SM4 {
    public int[] sm4_setkey(byte[] key, int[] ctx, boolean isEnc) {
        for (int i = 0; i < 4; i++) {
            ctx[i] = ((key[i * 4] & 0xff) << 24) | ((key[i * 4 + 1] & 0xff) << 16)
                    | ((key[i * 4 + 2] & 0xff) << 8) | (key[i * 4 + 3] & 0xff);
        }
        ctx[4] = isEnc ? 1 : 0;
        return ctx;
    }

    public void sms4Crypt(byte[] in, byte[] out, int[] ctx) {
        byte[] key = new byte[16];
        for (int i = 0; i < 4; i++) {
            key[i * 4] = (byte) (ctx[i] >>> 24);
            key[i * 4 + 1] = (byte) (ctx[i] >>> 16);
            key[i * 4 + 2] = (byte) (ctx[i] >>> 8);
            key[i * 4 + 3] = (byte) ctx[i];
        }
        SM4Engine engine = new SM4Engine();
        engine.init(ctx[4] == 1, new KeyParameter(key));
        engine.processBlock(in, 0, out, 0);
    }
}
