package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Bitmap helpers of the trade pages.
 */
public class BitmapUtils {
    /**
     * The bitmap cropped to a circle, as Image.AvatarTransform crops loaded icons.
     */
    public static Bitmap transform(Context context, Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return TransformationUtils.circleCrop(Glide.get(context).getBitmapPool(), bitmap, size, size);
    }
}
