/*
 * Maps result codes to -1, 0 or 1, and converts a result Bundle keyed errcode, errDesc and result
 * to and from an Intent keyed code, message and result.
 */
package com.dorvoro.ucashier.utils;

import android.content.Intent;
import android.os.Bundle;

public final class ResultConverter {

    /**
     * Shared singleton; the private constructor keeps it the only instance.
     */
    public static final ResultConverter instance = new ResultConverter();

    private ResultConverter() {
    }

    // -1 stays -1, 0 stays 0, any other code becomes 1
    public final int normalizeResultCode(int resultCode) {

        if (resultCode == -1) {
            return -1;
        } else if (resultCode == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 将结果 Bundle 转换为 Intent
     */
    public final Intent toIntent(Bundle bundle) {

        if (bundle == null) {
            return new Intent();
        }

        // A missing errcode reads as 0 and missing strings become null extras.
        int resultCode = bundle.getInt("errcode");
        String msg = bundle.getString("errDesc");
        String data = bundle.getString("result");

        Intent intent = new Intent();
        intent.putExtra("code", resultCode);
        intent.putExtra("message", msg);
        intent.putExtra("result", data);

        return intent;
    }

    /**
     * Writes exactly the keys toIntent reads, so toIntent(toBundle(c, m, d)) carries c, m and d
     * through.
     */
    public final Bundle toBundle(int resultCode, String msg, String data) {

        Bundle bundle = new Bundle();
        bundle.putInt("errcode", resultCode);
        bundle.putString("errDesc", msg);
        bundle.putString("result", data);

        return bundle;
    }
}
