/*
 * Holds an activity result's request code, result code, flags and returned Intent exactly as
 * passed to the constructor, with no setters.
 */
package app.result;

import android.content.Intent;

public class ActivityResult {
    private Intent intent;

    private int flags;
    private int resultCode;
    private int requestCode;

    /**
     * Note the argument order: request code, result code, flags, then Intent.
     */
    public ActivityResult(int requestCode, int resultCode, int flags, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
        this.flags = flags;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
