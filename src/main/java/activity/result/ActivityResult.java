/*
 * Holds a request code, result code and Intent given at construction; only the request code is
 * readable, through getRequestCode.
 */
package activity.result;

import android.content.Intent;

public class ActivityResult {
    private int mRequestCode;
    private int mResultCode;
    private Intent mData;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mData = data;
    }

    public int getRequestCode() {
        return mRequestCode;
    }
}
