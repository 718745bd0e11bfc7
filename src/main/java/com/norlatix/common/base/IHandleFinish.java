package com.norlatix.common.base;

import android.os.Bundle;

/**
 * A view that its presenter can close with a result.
 */
public interface IHandleFinish {
    void setResult(int resultCode, Bundle data);

    void finish();
}
