/*
 * Asks the window to lay content into the short-edge display cutout area on Android P and later.
 * The cutout mode is written through a reflected field on the window's own LayoutParams object,
 * and the object is then set back on the window. If the field is missing or can't be written, the
 * window is left unchanged.
 */
package app.util;

import com.xiaomi.jr.common.utils.ReflectUtils2;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class NotchUtils {

    /**
     * 设置使用短边刘海样式
     */
    public static void enableShortEdgesCutout(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // requestWindowFeature has to come before the activity's content is set, so call this
        // early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = createCutoutLayoutParams(activity);
        if (lp == null) {
            Log.d("NotchUtils", "lp is null");
            return;
        }
        activity.getWindow().setAttributes(lp);
    }

    private static WindowManager.LayoutParams createCutoutLayoutParams(@NonNull Activity activity) {
        // These are the window's live attributes. They're changed in place, and setAttributes then
        // applies them.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        Field f = ReflectUtils2.getField(
                WindowManager.LayoutParams.class, "layoutInDisplayCutoutMode");
        if (f == null) {
            Log.d("NotchUtils", "do not contain layoutInDisplayCutoutMode field");
            return null;
        }
        try {
            f.setInt(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        } catch (IllegalAccessException e) {
            Log.d("NotchUtils", "set LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES error", e);
            return null;
        }

        return lp;
    }
}
