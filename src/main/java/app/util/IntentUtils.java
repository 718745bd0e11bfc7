package app.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    /**
     * 判断 activity 是否存在
     *
     * @param context 上下文
     * @param intent  要触发的 action 的 intent
     * @return action 是否存在
     */
    public static boolean isActivityAvailable(Context context, Intent intent) {
        // Null means no activity matches this intent, so starting it would fail.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
