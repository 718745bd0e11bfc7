// Stand-in for the UnionPay SDK's IUnionCallback: the answer of a UnionPay app query.
package com.unionpay;

import android.os.Bundle;

public interface IUnionCallback {
    void onResult(Bundle bundle);

    void onError(String code, String msg);
}
