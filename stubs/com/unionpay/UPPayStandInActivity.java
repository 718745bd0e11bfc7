// Stand-in for the UnionPay payment app's page: answers the payment at once (see UPPayAssistEx).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(UPPayAssistEx.KEY_PAY_RESULT,
                UPPayAssistEx.isPaid() ? "success" : "cancel"));
        finish();
    }
}
