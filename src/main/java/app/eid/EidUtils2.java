/*
 * Small helpers for the eid flow: one sends a cancel broadcast, the other converts dp to pixels.
 */
package app.eid;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class EidUtils2 {

    /**
     * 发送广播，让eidservice取消当前请求
     */
    public static void sendCancelBroadcast(Context context) {
        AppMethodBeat.x(15467);
        Intent intent = new Intent("android.net.conn.EID.AUTH");
        context.sendBroadcast(intent);
        Log.d(context.getClass().getSimpleName(), "sendCancelBroad==");
        AppMethodBeat.B(15467);
    }

    /**
     * 将dp单位转换为px单位
     *
     * @return px单位的尺寸
     */
    public static int dpToPx(final Context context, final float dp) {
        AppMethodBeat.x(15438);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        AppMethodBeat.B(15438);
        return px;
    }

}
