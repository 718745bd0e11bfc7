/*
 * Bound service whose single shared binder stub takes pay requests and answers through the
 * caller's INorlatixResponse. Calls that arrive too fast or carry an empty order get an error.
 * Otherwise the order, extras and a wrapped response are packed into an Intent for
 * CounterEntryActivity, and that Intent is passed to PaymentResponse.onResult rather than started
 * here.
 */
package com.norlatix.counter;

import android.accounts.Account;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.PaymentResponse;
import com.norlatix.counter.ui.CounterEntryActivity;
import com.norlatix.sdk.INorlatixResponse;
import com.norlatix.sdk.INorlatixService;

public class NorlatixService extends Service {
    private static final String logTag;

    private INorlatixService service;

    static {
        AppMethodBeat.x(70473);
        logTag = NorlatixService.class.getSimpleName();
        AppMethodBeat.B(70473);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.x(70471);
        // Built once and kept in the field, so every bind returns the same stub and all clients
        // share one lastPayTime.
        if (service == null) {
            service = new PayStub(this);
        }
        IBinder binder = service.asBinder();
        AppMethodBeat.B(70471);
        return binder;
    }

    private class PayStub extends INorlatixService.Stub {
        private Context context;

        /** 避免短时间内重复调用支付 */
        private long lastPayTime = 0;

        public PayStub(Context context) {
            this.context = context;
        }

        @Override
        public void pay(INorlatixResponse response, Account account, String order,
                        Bundle extra) throws RemoteException {
            AppMethodBeat.x(70454);
            long currentTime = System.currentTimeMillis();
            // Only calls that pass this check move lastPayTime forward, even when the order then
            // proves empty. For example, a call at T is allowed, one at T+500 is rejected, and one
            // at T+1000 is allowed again, since 1000 is not below 1000.
            if (currentTime - lastPayTime < 1000L) {
                // 时间间隔太短
                response.onError(3, "call too fast", new Bundle());
                AppMethodBeat.B(70454);
                return;
            }
            lastPayTime = currentTime;
            if (TextUtils.isEmpty(order)) {
                response.onError(7, "order is empty", new Bundle());
                AppMethodBeat.B(70454);
                return;
            }
            Intent payIntent = new Intent(context, CounterEntryActivity.class);
            payIntent.putExtra("order", order);
            payIntent.putExtra("extra", extra);
            Bundle responseBundle = new Bundle();
            responseBundle.putParcelable("response", new PaymentResponse(response));
            payIntent.putExtra("response", responseBundle);
            // A second PaymentResponse around the same callback delivers the Intent under the key
            // "intent"; the copy stored inside the Intent goes to whoever receives that Intent.
            PaymentResponse mPaymentResponse = new PaymentResponse(response);
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent", payIntent);
            mPaymentResponse.onResult(bundle);
            AppMethodBeat.B(70454);
        }

    }

}
