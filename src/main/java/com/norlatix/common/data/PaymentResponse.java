/*
 * Wraps the binder callback of the app that asked for a payment so it can travel in intents as a
 * Parcelable and be answered once. onResult and onError each take the callback and clear the field
 * under the object's lock, so the first answer reaches the caller, and every later one on the same
 * object does nothing. isValid turns false at that point. Parceling writes the callback's binder,
 * and the reading constructor turns it back into the interface.
 */
package com.norlatix.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.norlatix.sdk.INorlatixResponse;

/**
 * The answer channel to the app that asked for a payment. It travels with the payment screens as
 * a Parcelable and answers once: after a result or an error it is no longer valid.
 */
public class PaymentResponse implements Parcelable {
    private static final String TAG = "PaymentResponse";

    private INorlatixResponse mResponse;

    public PaymentResponse(INorlatixResponse response) {
        mResponse = response;
    }

    private PaymentResponse(Parcel in) {
        // A null binder, which is written once this response has answered, reads back as a null
        // callback, so that copy starts out invalid.
        mResponse = INorlatixResponse.Stub.asInterface(in.readStrongBinder());
    }

    public synchronized boolean isValid() {
        return mResponse != null;
    }

    public synchronized void onResult(Bundle result) {
        INorlatixResponse response = mResponse;
        // Cleared before the call, so a second answer, even one from another thread, finds null
        // and returns.
        mResponse = null;
        if (response == null) {
            return;
        }
        try {
            response.onResult(result);
        } catch (RemoteException e) {
            Log.w(TAG, "caller is gone", e);
        }
    }

    public synchronized void onError(int errorCode, String errorMessage) {
        INorlatixResponse response = mResponse;
        mResponse = null;
        if (response == null) {
            return;
        }
        try {
            // Errors carry no extra data, so an empty Bundle goes with them.
            response.onError(errorCode, errorMessage, new Bundle());
        } catch (RemoteException e) {
            Log.w(TAG, "caller is gone", e);
        }
    }

    public void returnResult(Bundle result) {
        onResult(result);
    }

    public void returnError(int errorCode, String errorMessage) {
        onError(errorCode, errorMessage);
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mResponse != null ? mResponse.asBinder() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
