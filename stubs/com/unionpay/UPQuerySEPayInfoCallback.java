// Stand-in for the UnionPay SDK's UPQuerySEPayInfoCallback: the phone maker's secure-element pay
// (card count) or why it is not available.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
