/*
 * Receives SMS broadcast intents, decodes each raw PDU from the "pdus" extra into an SmsMessage,
 * and hands the first non-null message body to the callback given at construction. Bodies of any
 * later PDUs in the same broadcast are not delivered.
 */
package com.norlatix.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * The broadcast receiver for receiving SMS.
 *
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsBroadcastReceiver";

    private SmsCallback callback;

    public interface SmsCallback {

        /**
         * Callback invoked when sms received.
         *
         * @param message the content of the sms.
         */
        void onSmsReceived(String message);
    }

    /**
     * The callback is called in onReceive without a null check, so it must be non-null by the time
     * a message arrives.
     */
    public SmsBroadcastReceiver(SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Bundle bundle = intent.getExtras();

        if (null != bundle) {
            // The "pdus" extra holds one raw PDU per message part, and each one is cast to byte[]
            // for decoding.
            Object[] smsPdus = (Object[])bundle.get("pdus");

            for (Object smsPdu : smsPdus) {
                SmsMessage message = SmsMessage.createFromPdu((byte[])smsPdu);
                String msg = message.getMessageBody();
                if (null != msg) {

                    callback.onSmsReceived(msg);
                    // Stops after the first body found, so if a message arrives as three PDUs,
                    // only the text of the first part reaches the callback.
                    break;
                }
            }
        }
    }
}
