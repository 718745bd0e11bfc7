package com.norlatix.wallet.exception;

import com.norlatix.common.entry.EntryData;

/**
 * 需要进行额外验证
 */
public class NeedExtraValidateException extends ThrottingException {

    public EntryData mExtraEntrayData;

    /**
     * @param errorCode 错误码
     * @param serverErrorDesc 服务器错误描述
     * @param entryData   验证所需实体数据
     */
    public NeedExtraValidateException(int errorCode, String serverErrorDesc
        , EntryData entryData) {
        // No result object reaches the parent. The entry data lives only in the public field.
        super(errorCode, serverErrorDesc, null);
        mExtraEntrayData = entryData;
    }
}
