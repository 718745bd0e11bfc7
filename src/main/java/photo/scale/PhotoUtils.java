/*
 * Decodes an image from a file path or a content Uri, or takes a Bitmap, and shrinks it toward a
 * requested width and height. Both public scalePicture overloads pack their arguments plus an
 * AspectJ join point into a closure and pass it to UncheckedExceptionAspect, and the closure's run
 * calls the matching Internal method. File and Uri input is decoded first and then goes through
 * the Bitmap overload. The decoded bitmap is recycled only when a different object comes back.
 */
package photo.scale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.BitmapUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.InputStream;

public class PhotoUtils {
    /**
     * Built once by initPointcuts from the static initializer and shared by every call of the
     * matching overload.
     */
    private static JoinPoint.StaticPart scalePictureFromBitmapPointcut;
    private static JoinPoint.StaticPart scalePictureFromFilePointcut;

    static {
        AppMethodBeat.x(36292);
        initPointcuts();
        AppMethodBeat.B(36292);
    }

    private static void initPointcuts() {
        AppMethodBeat.x(36341);
        Factory factory = new Factory("Utils.java", PhotoUtils.class);
        scalePictureFromFilePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("9", "scalePicture", "com.xiaomi.jr.feature.photo.utils.Utils", "int:int:java.lang.String", "outputWidth:outputHeight:filePath", "", "android.graphics.Bitmap"), 18);
        scalePictureFromBitmapPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("9", "scalePicture", "com.xiaomi.jr.feature.photo.utils.Utils", "int:int:android.graphics.Bitmap", "dstWidth:dstHeight:oriBitmap", "", "android.graphics.Bitmap"), 69);
        AppMethodBeat.B(36341);
    }

    @UncheckedException
    public static Bitmap scalePicture(int outputWidth, int outputHeight, String filePath) {
        AppMethodBeat.x(36256);
        // The closure state repeats the boxed arguments with the join point appended fourth, the
        // layout that ScaleFileClosure.run unpacks.
        JoinPoint joinPoint = Factory.makeJP(scalePictureFromFilePointcut, null, null, new Object[]{Conversions.intObject(outputWidth), Conversions.intObject(outputHeight), filePath});
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        Object[] args = new Object[]{Conversions.intObject(outputWidth), Conversions.intObject(outputHeight), filePath, joinPoint};
        Bitmap bitmap = (Bitmap) aspect.aroundExecUncheckedExceptionMethod(new ScaleFileClosure(args).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(36256);
        return bitmap;
    }

    static final Bitmap scaleFileInternal(int outputWidth, int outputHeight, String filePath, JoinPoint joinPoint) {
        AppMethodBeat.x(36308);
        // Negative sizes return null before any decoding; zero leaves that dimension free, as
        // scaleBitmapInternal handles.
        if (outputWidth < 0 || outputHeight < 0) {
            AppMethodBeat.B(36308);
            return null;
        }
        // Null when the path cannot be read or decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            AppMethodBeat.B(36308);
            return null;
        }
        int readImageDegree = BitmapUtils.readImageDegree(filePath);
        // A nonzero degree rotates the pixels before scaling; the unrotated source is recycled
        // once the rotated copy exists.
        if (readImageDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) readImageDegree);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            bitmap = createBitmap;
        }
        // Goes through the public overload and so through the aspect. The input is recycled only
        // if another object came back, because scaling may return its input unchanged.
        Bitmap scaled = PhotoUtils.scalePicture(outputWidth, outputHeight, bitmap);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        AppMethodBeat.B(36308);
        return scaled;
    }

    @UncheckedException
    public static Bitmap scalePicture(int dstWidth, int dstHeight, Bitmap oriBitmap) {
        AppMethodBeat.x(36291);
        JoinPoint joinPoint = Factory.makeJP(scalePictureFromBitmapPointcut, null, null, new Object[]{Conversions.intObject(dstWidth), Conversions.intObject(dstHeight), oriBitmap});
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        Object[] args = new Object[]{Conversions.intObject(dstWidth), Conversions.intObject(dstHeight), oriBitmap, joinPoint};
        Bitmap bitmap = (Bitmap) aspect.aroundExecUncheckedExceptionMethod(new ScaleBitmapClosure(args).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(36291);
        return bitmap;
    }

    static final Bitmap scaleBitmapInternal(int dstWidth, int dstHeight, Bitmap oriBitmap, JoinPoint joinPoint) {
        AppMethodBeat.x(36338);
        if (dstWidth < 0 || dstHeight < 0) {
            AppMethodBeat.B(36338);
            return null;
        } else if (oriBitmap.getWidth() <= dstWidth || oriBitmap.getHeight() <= dstHeight) {
            AppMethodBeat.B(36338);
            return oriBitmap;
        } else {
            Bitmap dstBitmap = oriBitmap;
            // With both targets set, computeCropInfo supplies a source rectangle and a uniform
            // scale, and createBitmap crops and scales in one filtered step.
            if (dstWidth > 0 && dstHeight > 0) {
                BitmapUtils.CropInfo backgroundInfo = BitmapUtils.computeCropInfo(oriBitmap, dstWidth, dstHeight);
                Matrix matr2 = new Matrix();
                matr2.postScale(backgroundInfo.scale, backgroundInfo.scale);
                dstBitmap = Bitmap.createBitmap(oriBitmap, backgroundInfo.x, backgroundInfo.y, backgroundInfo.width, backgroundInfo.height, matr2, true);
            } else if (dstWidth > 0) {
                // Width only: the height keeps the ratio, e.g. 4000x3000 to width 800 gives
                // 800/4000*3000 = 600, truncated by the int cast.
                dstBitmap = Bitmap.createScaledBitmap(oriBitmap, dstWidth, (int) ((((float) dstWidth) / (1.0f * ((float) oriBitmap.getWidth()))) * ((float) oriBitmap.getHeight())), true);
            } else if (dstHeight > 0) {
                dstBitmap = Bitmap.createScaledBitmap(oriBitmap, (int) ((((float) dstHeight) / (1.0f * ((float) oriBitmap.getHeight()))) * ((float) oriBitmap.getWidth())), dstHeight, true);
            }
            // With both targets zero no branch runs and the source is returned unchanged.
            AppMethodBeat.B(36338);
            return dstBitmap;
        }
    }

    public static Bitmap scalePictureFromUri(Context context, int outputWidth, int outputHeight, Uri uri) {
        AppMethodBeat.x(36275);
        // A null context or uri, or a negative size, returns null at once.
        if (outputWidth < 0 || outputHeight < 0 || context == null || uri == null) {
            AppMethodBeat.B(36275);
            return null;
        }
        Bitmap bmp = null;
        // The stream is closed by try-with-resources; any exception is swallowed, leaving bmp null
        // so the method returns null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        if (bmp == null) {
            AppMethodBeat.B(36275);
            return null;
        }
        Bitmap res = PhotoUtils.scalePicture(outputWidth, outputHeight, bmp);
        // As in scaleFileInternal, the decoded bitmap is recycled only when a new object was
        // returned.
        if (res != bmp) {
            bmp.recycle();
        }
        AppMethodBeat.B(36275);
        return res;
    }
}
