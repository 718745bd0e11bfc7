package com.norlatix.wallet.extension.fingerprint;

import android.content.Context;

import com.norlatix.common.data.Session;
import com.norlatix.core.runtime.ExtensionExecutable;

/**
 * Fingerprint hardware and availability checks, plus key and bind-id management, scoped per
 * business type.
 */
public interface IFingerprintDataProvider extends ExtensionExecutable {
    /**
     * 验证类型，快速支付验证指纹交易类型
     */
    String VALIDATE_TYPE_PAY = "PAY";
    /**
     * Same family as VALIDATE_TYPE_PAY; these values are meant for the validateType argument of
     * isFingerprintPayAvailable.
     */
    String VALIDATE_TYPE_RECHARGE = "RECHARGE";
    String VALIDATE_TYPE_WITHDRAW = "WITHDRAW";
    String VALIDATE_TYPE_TRANSFER = "TRANSFER";

    /**
     * 检查硬件是否支持指纹验证
     */
    boolean isFingerHardwareDetected(Context context);

    /**
     * 检查是否开启该业务类型下的指纹支付功能
     */
    boolean isFingerprintPayAvailable(Context context, String validateType);

    /**
     * 指纹验证
     */
    boolean validateFingerprint(Session session, String bizType, String bindId);

    /**
     * 删除所有密钥
     */
    int removeAllKey(Context context);

    /**
     * 获取指纹绑定 id
     *
     * @param context context
     * @param bizType 业务类型
     * @return 绑定 id
     */
    String getFingerprintBindId(Context context, String bizType);

    /**
     * 删除指定指纹
     *
     * @param context context
     * @param bindId  指纹 ID
     */
    void eraseBindedFingerprint(Context context, String bindId);
}
