/*
 * Wraps a SipCryptor that records timed key presses and encrypts them, adding null guards and a
 * local count of recorded presses. Callers add or remove presses, may compare two recordings, then
 * encrypt or read the encrypted text, and reset to record again.
 */
package com.lorvatix.mobile.sipkeyboard;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.sipcryptor.SipCryptor;

import java.util.List;

public class SipCryptorWrapper {
    protected SipCryptor cryptor;
    /**
     * Changes only when the cryptor accepts an add or a remove, so it follows the cryptor's own
     * accepted presses; reset puts it back to 0.
     */
    private int inputCount = 0;

    public SipCryptorWrapper() {
        cryptor = SipCryptor.create();
    }

    /**
     * 设置用户输入的合法最大长度
     *
     * @param length 最大长度
     */
    public final void setMaxLength(int length) {
        if (cryptor != null) {
            cryptor.setMaxLength(length);
        }
    }

    /**
     * 设置随机数
     *
     * @param random 随机数
     */
    public final void setEncryptKey(String random) {
        if (cryptor != null) {
            cryptor.setEncryptKey(random);
        }
    }

    /**
     * 设置密钥
     *
     * @param keys 密钥
     */
    public final void setKeys(List<String> keys) {
        if (cryptor != null) {
            cryptor.setKeys(keys);
        }
    }

    /**
     * 添加用户输入
     *
     * @param timestamp 时间戳
     * @return 是否可以添加输入
     */
    public final boolean recordKeyPress(long timestamp) {
        // A missing cryptor counts as refused, so the count is left untouched.
        boolean result = cryptor != null && cryptor.addInput(timestamp);
        if(result) inputCount++;
        return result;
    }

    /**
     * 移除用户输入
     *
     * @return 是否移除成功
     */
    public final boolean removeKeyPress() {
        boolean result = cryptor != null && cryptor.removeInput();
        if(result) inputCount--;
        return result;
    }

    public final int getInputCount() {
        return inputCount;
    }

    /**
     * 比较两次录制是否相同
     *
     * @param other 录制实体
     * @return 录制是否相同
     */
    public final boolean isSameInput(SipCryptorWrapper other) {
        // False when either wrapper has no cryptor on this side or the other wrapper is null; the
        // other wrapper's cryptor is passed on as is.
        return cryptor != null && other != null && cryptor.isSameInput(other.cryptor);
    }

    /**
     * 获取位置配置
     *
     * @return 位置配置，无加密器时为 null
     */
    public final int[] getPositions() {
        if (cryptor != null) {
            return cryptor.getPositions();
        }

        return null;
    }

    /**
     * 加密用户输入
     *
     * @param sessionKey 会话密钥
     * @return 加密结果
     */
    public final SipResult encrypt(int sessionKey) throws CodeException {
        // Requires a cryptor; the result pairs the encrypted input with the cryptor's encrypted
        // random value, read right after encryption.
        SipResult encryptResult = new SipResult();
        encryptResult.setEncryptInput(cryptor.encrypt(sessionKey));
        encryptResult.setEncryptRandomNum(cryptor.getEncryptRandomNum());
        return encryptResult;
    }

    public final String getEncryptedText() throws CodeException {
        return cryptor.getEncryptedText();
    }

    /**
     * 重新开始录制
     */
    public final void reset() {
        if (cryptor != null) {
            cryptor.reset();
            // The count is cleared only together with the cryptor, keeping the two in step.
            inputCount = 0;
        }
    }
}
