/*
 * Holds the two strings produced by encrypting keyboard input: the encrypted input and the
 * encrypted random value.
 */
package com.lorvatix.mobile.sipkeyboard;

/**
 * 安全虚拟键盘输入加密结果
 */
public class SipResult {

    private String encryptInput;
    private String encryptRandomNum;

    /**
     * set 随机数
     */
    final void setEncryptRandomNum(String encryptRandomNum) {
        this.encryptRandomNum = encryptRandomNum;
    }

    /**
     * set 加密后的数据
     */
    final void setEncryptInput(String encryptInput) {
        this.encryptInput = encryptInput;
    }

    public String getEncryptInput() {
        return encryptInput;
    }

    public String getEncryptRandomNum() {
        return encryptRandomNum;
    }

    public SipResult(){}

    public SipResult(String encryptInput, String encryptedRandom){
        this.encryptInput = encryptInput;
        this.encryptRandomNum = encryptedRandom;
    }
}
