/*
 * Helpers for the ID-card screens: clipping a bitmap to rounded corners, turning a quality-check
 * failure type into a localized message, loading a model asset as bytes, and showing long toasts.
 * Each toast is also reported through IdCardStatistics as an exposure event titled by
 * stat_toast_error, with the toast text under "desc".
 */
package app.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.idcardverifier.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Miscellaneous utils for idcard ui.
 */
public class IdCardUiUtils {
    /**
     * The bitmap is stretched to width by height and clipped to a rounded rectangle with corner
     * radius radius; pixels outside the corners stay transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int width, int height, int radius) {
        AppMethodBeat.x(17923);
        Drawable drawable = new BitmapDrawable(bitmap);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF rectF = new RectF(0, 0, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha of this fill matters; the color never shows in the output because the
        // mask is replaced by the bitmap below.
        paint.setColor(Color.RED);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // With SRC_IN, the layer's pixels survive only where the rounded rectangle already painted
        // the destination.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        drawable.setBounds(0, 0, width, height);
        // The layer takes the paint, so its SRC_IN mode is applied when restore composites the
        // drawn bitmap onto the mask.
        canvas.saveLayer(rectF, paint, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        canvas.restore();
        AppMethodBeat.B(17923);
        return output;
    }

    /**
     * Result types with no case here return null; a null resultType throws because the switch
     * reads its ordinal.
     */
    public static String getFailureMessage(Context context, IDCardQualityResult.IDCardResultType resultType, IDCardAttr.IDCardSide sideType) {
        AppMethodBeat.x(17910);
        String message = null;
        switch (resultType) {
            case IDCARD_QUALITY_FAILED_NOTIDCARD:
                message = context.getString(R.string.verify_scan_failed_type_no_id);
                break;
            case IDCARD_QUALITY_FAILED_NOTCLEAR:
                message = context.getString(R.string.verify_scan_failed_type_blur);
                break;
            case IDCARD_QUALITY_FAILED_NOTINBOUND:
                message = context.getString(R.string.verify_scan_failed_type_outside_the_roi);
                break;
            case IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT:
                message = context.getString(R.string.verify_scan_failed_type_specular_high_light);
                break;
            case IDCARD_QUALITY_FAILED_CONVERT:
                message = context.getString(R.string.verify_scan_failed_type_tilt);
                break;
            case IDCARD_QUALITY_FAILED_HAVESHADOW:
                message = context.getString(R.string.verify_scan_failed_type_shadow);
                break;
            case IDCARD_QUALITY_FAILED_NEEDBACK:
                message = context.getString(R.string.verify_scan_failed_type_wrong_side_back);
                break;
            case IDCARD_QUALITY_FAILED_NEEDFRONT:
                message = context.getString(R.string.verify_scan_failed_type_wrong_side_front);
                break;
            case IDCARD_QUALITY_FAILED_OCCLUDE:
                message = context.getString(R.string.verify_scan_failed_type_occlude);
                break;
            case IDCARD_QUALITY_FAILED_UNKNOWN:
                message = context.getString(R.string.verify_scan_failed_type_unknown);
                break;
        }
        AppMethodBeat.B(17910);
        return message;
    }

    /**
     * Returns the whole asset as bytes, or null if it cannot be opened or read; the stream is
     * closed in finally on both paths.
     */
    public static byte[] readModelAsset(Context context) {
        AppMethodBeat.x(17941);
        InputStream modelStream = null;
        try {
            modelStream = context.getAssets().open("meg_idcard");
            byte[] bytes = FileUtils.toByteArray(modelStream);
            AppMethodBeat.B(17941);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            AppMethodBeat.B(17941);
            return null;
        } finally {
            Utils.closeSafely(modelStream);
        }
    }

    public static void showToastByResId(Context context, int stringId) {
        AppMethodBeat.x(17929);
        String message = context.getString(stringId);
        showToast(context, message);
        AppMethodBeat.B(17929);
    }

    /**
     * The application context is used for the toast; the fresh params map receives the common
     * params before the event is sent.
     */
    public static void showToast(Context context, String text) {
        AppMethodBeat.x(17933);
        Utils.showToast(context.getApplicationContext(), text, Toast.LENGTH_LONG);

        Map<String, String> params = new HashMap<String, String>();
        params.put("desc", text);
        IdCardStatistics.reportExposeByResId(R.string.stat_toast_error, params);
        AppMethodBeat.B(17933);
    }
}
