package com.xiaomi.mirec.utils.net;

import com.xiaomi.mirec.exception.StatusErrorException;
import com.xiaomi.mirec.model.ModeBase;

public class NetUtil {

    /**
     * Throws when the response's status is not the expected one, so the stream ends in its error
     * handler.
     */
    public static void checkStatus(ModeBase modeBase, int expected) {
        if (modeBase.getStatus() != expected) {
            throw new StatusErrorException("Error Status : " + modeBase.getStatus());
        }
    }
}
