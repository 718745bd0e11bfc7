/*
 * Wraps an IActivateServiceResponse callback so it can travel inside a Parcel. Writing stores only
 * the callback's binder, and reading turns that binder back into a callback through
 * Stub.asInterface. onError and onResult forward to the wrapped callback and drop any
 * RemoteException.
 */
package com.xiaomi.accountsdk.activate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ActivateServiceResponse implements Parcelable {

    private IActivateServiceResponse mResponse;

    public ActivateServiceResponse(IActivateServiceResponse response) {
        mResponse = response;
    }

    /**
     * 带错误信息调用当前 Callback
     */
    public void onError(int errorCode, String errorMessage) {
        try {
            // A RemoteException is swallowed here, so the caller gets no sign that delivery
            // failed.
            mResponse.onError(errorCode, errorMessage);
        } catch (RemoteException e) {
            // ignored
        }
    }

    /**
     * 带结果调用当前 Callback
     * @param result 结果数据
     */
    public void onResult(Bundle result) {
        try {
            mResponse.onResult(result);
        } catch (RemoteException e) {
            // ignored
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the binder is written, so the Parcel constructor must read back exactly one strong
        // binder to stay in step.
        out.writeStrongBinder(mResponse.asBinder());
    }

    public ActivateServiceResponse(Parcel in) {
        // For a binder from another process, asInterface returns a proxy, so later callbacks cross
        // back over IPC.
        mResponse = IActivateServiceResponse.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the class.
     */
    public static final Parcelable.Creator<ActivateServiceResponse> CREATOR = new Parcelable.Creator<ActivateServiceResponse>(){

        @Override
        public ActivateServiceResponse createFromParcel(Parcel source) {
            return new ActivateServiceResponse(source);
        }

        @Override
        public ActivateServiceResponse[] newArray(int size) {
            return new ActivateServiceResponse[size];
        }
    };

}
