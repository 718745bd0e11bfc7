/*
 * Converts raw Activity results to and from EntryResult. parseResult normalises an incoming result
 * code and Intent into "code", "message" and "result" extras. createResult builds that layout from
 * a numeric code, and setActivityResult logs it and returns it through Activity.setResult. Code 0
 * maps to RESULT_OK and every other code maps to RESULT_CANCELED.
 */
package com.norlatix.wallet.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 进件结果相关工具类
 */
public class EntryResultUtils {

    public static EntryResult parseResult(int resultCode, Intent data, boolean info) {
        AppMethodBeat.x(88034);
        // A null Intent is swapped for an empty one, so the extra lookups below read their
        // defaults.
        if (data == null) {
            data = new Intent();
        }
        EntryResult result;
        // Any non-OK code is read from the extras: a missing "code" gives 2 and a missing
        // "message" gives null, so RESULT_CANCELED with no data yields code 2 and RESULT_CANCELED.
        // The final code depends only on the extracted value, so a non-OK result carrying "code" 0
        // comes out as RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            result = createResult(0, "success", info ? data.getExtras() : null);
        } else {
            int errCode = data.getIntExtra("code", 2);
            String errDesc = data.getStringExtra("message");
            result = createResult(errCode, errDesc, info ? data.getExtras() : null);
        }
        AppMethodBeat.B(88034);
        return result;
    }

    public static final EntryResult createResult(int code, String errDesc, Bundle data) {
        AppMethodBeat.x(88041);
        Intent resultData = createResultIntent(code, errDesc, data);
        // Only code decides the Activity result: 0 gives RESULT_OK, while 5 gives RESULT_CANCELED.
        EntryResult result = new EntryResult.Builder()
            .setResultCode(code == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED)
            .setResultData(resultData)
            .build();
        AppMethodBeat.B(88041);
        return result;
    }

    private static final Intent createResultIntent(int code, String errDesc, Bundle data) {
        AppMethodBeat.x(88047);
        Intent resultData = new Intent();
        resultData.putExtra("code", code);
        // Null or empty messages are omitted, so readers of "message" get null; data, when
        // present, is nested under "result".
        if (!TextUtils.isEmpty(errDesc)) {
            resultData.putExtra("message", errDesc);
        }
        if (data != null) {
            resultData.putExtra("result", data);
        }
        AppMethodBeat.B(88047);
        return resultData;
    }

    public static void setActivityResult(Activity activity, EntryResult result) {
        AppMethodBeat.x(88053);
        // The log line comes from EntryResult.toString, which reads the Intent's extras.
        Log.d("EntryResultUtils", result.toString());
        activity.setResult(result.getResultCode(), result.getResultData());
        AppMethodBeat.B(88053);
    }
}
