/*
 * Extension contract for fingerprint payment verification. startListening takes a context, a
 * business id (bssich) and a bound key id, and reports each outcome to the
 * FingerprintVerifyCallback it receives; stopListening takes no arguments and ends that listening.
 */
package com.norlatix.wallet.extension.fingerprint;

import android.content.Context;

import com.norlatix.core.runtime.ExtensionExecutable;

/**
 * Callback outcomes are split by cause: onVerifySuccess carries a token and fingerprint data,
 * while no-match, failure and error each carry only a message string.
 */
public interface IFingerprintPayProvider extends ExtensionExecutable {
    /**
     * 开启指纹交易时开始监听指纹输入。
     *
     * @param bssich        APP业务标识
     * @param bindId        指纹key绑定id
     * @param verifyCallback 对输入的指纹验证回调函数，返回验证结果
     */
    void startListening(Context context, String bssich, String bindId, FingerprintVerifyCallback verifyCallback);

    /**
     * 取消当前的指纹监听。
     */
    void stopListening();

    /**
     * 指纹验证回调接口
     */
    interface FingerprintVerifyCallback extends ExtensionExecutable {
        /**
         * 输入指纹验证开始
         */
        void onVerifyStarted();

        /**
         * 成功输入指纹，提供Token和Data
         */
        void onVerifySuccess(String verifyToken, String fingerprintData);

        /**
         * 非此手机指纹，不属于已绑定指纹
         */
        void onVerifyNoMatch(String errorMsg);

        /**
         * 指纹验证失败
         */
        void onVerifyFailed(String errorMsg);

        /**
         * 验证过程出现错误
         */
        void onError(String errorMsg);
    }
}
