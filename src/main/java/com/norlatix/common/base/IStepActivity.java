/*
 * Contract for an activity that hosts step fragments in a container view, receives fragment,
 * jump-back and activity results, and closes with a result.
 */
package com.norlatix.common.base;

import android.content.Intent;
import android.os.Bundle;

public interface IStepActivity {
    int ACTIVITY_REQUEST_CODE_FRAGMENT = 10000;
    int ACTIVITY_RESULT_CODE_FRAGMENT_OK = 10001;
    /**
     * Differs from both codes above, so a jump-back result can be told apart.
     */
    int ACTIVITY_RESULT_CODE_JUMP_BACK = 9999;
    int getContainerResId();

    void doFragmentResult(int requestCode, int resultCode, Bundle resultData);

    void doJumpBackResult(int resultCode, Bundle resultData);

    void doActivityResult(int requestCode, int resultCode, Intent resultData);

    void close(int resultCode, Intent resultData);
}
