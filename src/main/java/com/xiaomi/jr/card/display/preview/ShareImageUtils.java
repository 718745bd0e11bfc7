/*
 * Builds printable and shareable images from stored card pictures and drives their on-screen
 * preview. Card bytes come from the card image cache and are decoded with a 300 dpi tag. They are
 * turned landscape, scaled to card size, optionally watermarked along a diagonal and rounded, then
 * laid on a white A4-sized page: one card centered, or two stacked in the page halves. The sharing
 * path writes that page or single card as a JPEG into a private "safe_share" directory and offers
 * it through a chooser, and clearShareCache empties that directory. scaleBitmap, resizeBitmap,
 * roundCorners and saveJpeg may recycle the bitmap they are given, so a bitmap passed to them
 * should not be reused.
 */
package com.xiaomi.jr.card.display.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.bumptech.glide.Glide;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;

import app.cardfolder.CardFolderStat;
import app.cardfolder.CardImageCache;
import rx.Subscriber;
import app.rx.RxUtils;
import app.util.MiuiUtils;
import app.util.WalletLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.UUID;

public final class ShareImageUtils {
    private static final String LOG_TAG = ShareImageUtils.class.getSimpleName();

    // A4 page (21 x 29.7 cm) at 300 dpi
    private static final int PAGE_WIDTH = Math.round(2480.315f);
    /**
     * Rounded, the page is 2480 x 3508 pixels; composeBitmapsWithRadius splits it into two halves
     * of 1754 pixels each.
     */
    private static final int PAGE_HEIGHT = Math.round(3507.874f);

    // ID card (8.56 x 5.4 cm) at 300 dpi
    private static final int CARD_WIDTH = Math.round(1011.0236f);
    /**
     * Rounded, a card is 1011 x 638 pixels: the target width for scaled cards and the exact size
     * for resized ones.
     */
    private static final int CARD_HEIGHT = Math.round(637.7953f);

    private ShareImageUtils() {}

    /**
     * Decode options used by every decode here: inScaled false keeps the decoded pixel size equal
     * to the stored image, and inDensity 300 tags bitmaps with the same density as the page, so
     * drawing them on the page canvas needs no density scaling.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDensity = 300;
        return options;
    }

    /**
     * Scales both sides by one factor and recycles the source whenever a new bitmap is made.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleFactor) {
        return scaleBitmapByFactor(bitmap, scaleFactor, true);
    }

    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor, boolean recycle) {
        // Sizes are truncated: a 2000 x 1000 bitmap with factor 0.5 becomes 1000 x 500, and 0.3333
        // on 1011 pixels gives 336, not 337.
        int scaledWidth = (int) (bitmap.getWidth() * scaleFactor);
        int scaledHeight = (int) (bitmap.getHeight() * scaleFactor);
        return scaleBitmapTo(bitmap, scaledWidth, scaledHeight, recycle);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        return scaleBitmapTo(bitmap, targetWidth, targetHeight, true);
    }

    /**
     * Returns null for null input, and the same instance, not recycled, when the size already
     * matches. Otherwise it builds a filtered copy through a scale matrix and recycles the source
     * only when recycle is true, so the caller then owns only the returned bitmap.
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, int targetWidth, int targetHeight, boolean recycle) {
        if (bitmap == null) {
            return null;
        }

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        if (targetWidth == originWidth && targetHeight == originHeight) {
            return bitmap;
        }
        // Width and height scale independently, so the aspect ratio may change; resizeBitmap
        // relies on this to force any card to exactly 1011 x 638.
        float widthScale = targetWidth * 1.0f / originWidth;
        float heightScale = targetHeight * 1.0f / originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);

        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Loads one stored card at its decoded size, watermarked when a watermark text is given.
     */
    public static Bitmap loadBitmap(Activity context, String cardId, String type, String watermark) {
        return loadBitmapWithWatermark(context, cardId, type, watermark, false);
    }

    public static Bitmap loadBitmapWithWatermark(Activity context, String cardId, String type, String watermark, boolean scaleToTargetSize) {
        byte[] bytes = CardImageCache.getImage(context, cardId, type);
        // Decodes the cached bytes; a portrait image is turned landscape only when
        // scaleToTargetSize is set.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, createDecodeOptions());
        if (scaleToTargetSize) {
            if (bitmap.getWidth() < bitmap.getHeight()) {
                bitmap = rotateBitmap90(bitmap);
            }
            // The factor fits the card to CARD_WIDTH but never past half the page height: 2022 x
            // 1276 gives min(1011/2022, 1754/1276) = 0.5, so 1011 x 638; a 1000 x 2000 scan is
            // first rotated to 2000 x 1000 and gets 0.5055, so 1011 x 505. The unscaled bitmap is
            // recycled.
            Bitmap scaledBitmap = scaleBitmap(bitmap, Math.min(1.0f * CARD_WIDTH / bitmap.getWidth(), 0.5f * PAGE_HEIGHT / bitmap.getHeight()));
            bitmap = scaledBitmap;
        }
        // The watermark is drawn after any scaling, so its size follows the final width.
        if (!TextUtils.isEmpty(watermark)) {
            bitmap = drawWatermark(context, bitmap, watermark);
        }
        return bitmap;
    }

    /**
     * Draws onto a new ARGB_8888 copy and leaves the input bitmap unrecycled for the caller; the
     * copy and its canvas take the input's density, so the source is drawn 1:1.
     */
    public static Bitmap drawWatermark(Context context, Bitmap bitmap, String watermark) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(result);
        canvas.setDensity(bitmap.getDensity());
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Paint textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.card_water_mask_text_color));
        // The text follows the diagonal path from createWatermarkPath, starting 10 pixels along
        // it.
        canvas.drawTextOnPath(watermark, createWatermarkPath(context, watermark, textPaint, width, height), 10.0f, 0.0f, textPaint);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * Sets the text size to about 9.33% of the full width, shrinks it if the text is longer than
     * the padded diagonal, and returns a line from the lower left toward the upper-right padded
     * corner. It returns null when a size is not positive or the text is empty. The paint is
     * changed in place, so the caller draws with the size chosen here.
     */
    public static Path createWatermarkPath(Context context, String watermark, Paint textPaint, int width, int height) {
        textPaint.setColor(context.getResources().getColor(R.color.card_water_mask_text_color));
        textPaint.setTextSize(width * 0.093294464f);
        if (width > 0 && height > 0 && !TextUtils.isEmpty(watermark)) {
            int padding = 20;
            width -= padding * 2;
            height -= padding * 2;
            // watermark runs along the diagonal of the padded area
            int targetWidth = (int) Math.sqrt(width * width + height * height);
            // Example: a 1011 x 638 image leaves 971 x 598 after 20 pixels of padding on each
            // side, so the diagonal is sqrt(942841 + 357604), truncated to 1140, and the text
            // starts at size 94.3.
            textPaint.setTextSize(fitTextSize(textPaint, targetWidth, watermark));
            // factor is the share of the diagonal the fitted text fills, at most about 1.
            float factor = textPaint.measureText(watermark) / targetWidth;

            // The start is moved (1 - factor) / 2 of the way up the diagonal, so the text is
            // centered on it. With factor 0.5 the path starts at (262, 469) and ends at the corner
            // (991, 20).
            int start_x = (int) (((width - width * factor) / 2)) + padding;
            int start_y = height + padding - (int) (((height - height * factor) / 2));

            Path mPath = new Path();
            mPath.reset();
            mPath.moveTo(start_x, start_y);
            mPath.lineTo(width + padding, padding);
            return mPath;
        }
        return null;
    }

    /**
     * Rotates a view by a multiple of 90 degrees with a 300 ms animation around its center and
     * ignores other angles. For quarter and three-quarter turns it scales the view so its rotated
     * height spans viewWidth.
     */
    public static void rotateView(View view, int viewWidth, float degree) {
        if (degree % 90 != 0) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.setPivotX(width / 2);
        view.setPivotY(height / 2);
        // Integer math: width 1000, height 500 and viewWidth 800 give targetWidth 1600, so scaleY
        // = 800 / 500 = 1.6 and scaleX = 1600 / 1000 = 1.6, a uniform scale of viewWidth / height.
        int targetWidth = width * viewWidth / height;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // At 0 or 180 degrees both scales go back to 1, undoing an earlier quarter-turn scale.
        if (degree %180 != 0) {
            scaleY = viewWidth * 1.0f / height;
            scaleX = targetWidth * 1.0f / width;
        }
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.animate().setDuration(300).setInterpolator(new LinearOutSlowInInterpolator()).rotation(degree);
    }

    /**
     * Like rotateView, but the scale comes from the drawable's aspect ratio, so a drawable must be
     * set. At 90 or 270 degrees a 1011 x 638 drawable in a 600-pixel-wide view gives targetWidth
     * 950 and a scale of about 1.583 on both axes.
     */
    public static void rotateImageView(ImageView imageView, float degree) {
        if (degree % 90 != 0) {
            return;
        }
        int bmpWidth = imageView.getDrawable().getIntrinsicWidth();
        int bmpHeight = imageView.getDrawable().getIntrinsicHeight();

        int width = imageView.getWidth();
        int height = imageView.getHeight();
        imageView.setPivotX(width / 2);
        imageView.setPivotY(height / 2);
        float scale = 1.0f;
        int targetWidth = (int) (width * 1.0f* bmpWidth / bmpHeight);
        if (degree % 180 != 0) {
            scale = targetWidth * 1.0f / width;
        }
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        imageView.animate().setDuration(300).setInterpolator(new LinearOutSlowInInterpolator()).rotation(degree);
    }

    /**
     * Keeps the current size if the text already fits; otherwise it scales the size linearly. Text
     * 1500 pixels wide at size 94.3 with a target of 1140 gives 1140 / 1500 * 94.3, about 71.7. It
     * also sets left alignment on the shared paint.
     */
    private static float fitTextSize(Paint p, float targetWidth, String text) {
        float textSize = p.getTextSize();
        p.setTextAlign(Paint.Align.LEFT);
        float textWidth = p.measureText(text);
        if (textWidth < targetWidth) {
            return textSize;
        } else {
            return targetWidth / textWidth * textSize;
        }
    }

    /**
     * Returns a copy turned 90 degrees clockwise, with width and height swapped. On null input or
     * an exception it returns the source itself, and the source is never recycled here, so callers
     * keep owning it.
     */
    public static Bitmap rotateBitmap90(Bitmap sourceBmp) {
        if (sourceBmp == null) {
            return sourceBmp;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(90, sourceBmp.getWidth() / 2, sourceBmp.getHeight() / 2);
        try {
            Bitmap outBitmap = Bitmap.createBitmap(sourceBmp, 0, 0, sourceBmp.getWidth(), sourceBmp.getHeight(), matrix, true);
            if (outBitmap != null) {
                return outBitmap;
            }
        } catch (Exception e) {
            MifiLog.d(LOG_TAG, "rotate bitmap failed " + e.getMessage());
        }
        return sourceBmp;
    }

    /**
     * Expects two ids joined by an underscore: "12_34" loads "12" and "34", each watermarked, and
     * stacks them on one page with square corners and scaleToTargetSize. Parts after the second
     * are ignored.
     */
    @Nullable
    public static Bitmap composeCardImages(Activity context, String imageIds, String imageType, String watermark) {
        final String[] idArray = imageIds.split("_");
        Bitmap cardAImage = loadBitmap(context, idArray[0], imageType, watermark);
        Bitmap cardBImage = loadBitmap(context, idArray[1], imageType, watermark);

        // The page is a separate bitmap, so the loaded images are released once it has been drawn.
        Bitmap result = composeBitmaps(cardAImage, cardBImage, true);
        cardAImage.recycle();
        cardBImage.recycle();

        return result;
    }

    /**
     * Square-cornered form of composeBitmapsWithRadius.
     */
    public static Bitmap composeBitmaps(Bitmap cardABitmap, Bitmap cardBBitmap, boolean scaleToTargetSize) {
        return composeBitmapsWithRadius(cardABitmap, cardBBitmap, scaleToTargetSize, 0.0f);
    }

    /**
     * Returns null only when both cards are null. Each present card is turned landscape and tagged
     * 300 dpi. It is then either fitted by factor when scaleToTargetSize is set or forced to 1011
     * x 638, and rounded when radius is positive, so the input bitmaps may be recycled along the
     * way.
     */
    public static Bitmap composeBitmapsWithRadius(Bitmap cardABitmap, Bitmap cardBBitmap, boolean scaleToTargetSize, float radius) {
        if (cardABitmap == null && cardBBitmap == null) {
            return null;
        }

        int pageWidth = PAGE_WIDTH;
        int pageHeight = PAGE_HEIGHT;

        Bitmap result = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        result.setDensity(300);

        Canvas canvas = new Canvas(result);
        // White background, since everything outside the cards stays empty.
        canvas.drawColor(Color.WHITE);

        int cardAWidth = 0;
        int cardAHeight = 0;
        if (cardABitmap != null) {
            if (cardABitmap.getWidth() < cardABitmap.getHeight()) {
                cardABitmap = rotateBitmap90(cardABitmap);
            }
            cardABitmap.setDensity(300);
            if (scaleToTargetSize) {
                cardABitmap = scaleBitmap(cardABitmap, Math.min(1.0f * CARD_WIDTH / cardABitmap.getWidth(), 0.5f * PAGE_HEIGHT / cardABitmap.getHeight()));
            } else {
                cardABitmap = resizeBitmap(cardABitmap, CARD_WIDTH, CARD_HEIGHT);
            }
            cardABitmap = roundCorners(cardABitmap, radius);
            cardAWidth = cardABitmap.getWidth();
            cardAHeight = cardABitmap.getHeight();
        }

        int cardBWidth = 0;
        int cardBHeight = 0;
        if (cardBBitmap != null) {
            if (cardBBitmap.getWidth() < cardBBitmap.getHeight()) {
                cardBBitmap = rotateBitmap90(cardBBitmap);
            }
            cardBBitmap.setDensity(300);
            if (scaleToTargetSize) {
                cardBBitmap = scaleBitmap(cardBBitmap, Math.min(1.0f * CARD_WIDTH / cardBBitmap.getWidth(), 0.5f * PAGE_HEIGHT / cardBBitmap.getHeight()));
            } else {
                cardBBitmap = resizeBitmap(cardBBitmap, CARD_WIDTH, CARD_HEIGHT);
            }
            cardBBitmap = roundCorners(cardBBitmap, radius);
            cardBWidth = cardBBitmap.getWidth();
            cardBHeight = cardBBitmap.getHeight();
        }

        // A single card is centered on the whole page, so 1011 x 638 lands at (734, 1435). Two
        // cards are each centered in their half: A at (734, 558) and B at (734, 1754 + 558 =
        // 2312).
        if (cardABitmap == null) {
            canvas.drawBitmap(cardBBitmap, (pageWidth - cardBWidth) / 2, (pageHeight - cardBHeight) / 2, null);
        } else if (cardBBitmap == null) {
            canvas.drawBitmap(cardABitmap, (pageWidth - cardAWidth) / 2, (pageHeight - cardAHeight) / 2, null);
        } else {
            canvas.drawBitmap(cardABitmap, (pageWidth - cardAWidth) / 2, (pageHeight / 2 - cardAHeight) / 2, null);
            canvas.drawBitmap(cardBBitmap, (pageWidth - cardBWidth) / 2, pageHeight / 2 + (pageHeight / 2 - cardBHeight) / 2, null);
        }

        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * Returns null for a missing or recycled bitmap, and the source unchanged for a radius of 0 or
     * less. Otherwise it paints an opaque anti-aliased rounded rectangle on a transparent copy,
     * then draws the source with SRC_IN so only pixels inside that shape remain. The source is
     * then recycled, and the copy keeps its density.
     */
    private static Bitmap roundCorners(Bitmap source, float radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        if (radius <= 0) {
            return source;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        output.setDensity(source.getDensity());
        Canvas canvas = new Canvas(output);
        canvas.setDensity(source.getDensity());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        final RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        source.recycle();
        return output;
    }

    /**
     * Estimates how many screen pixels a real 8.56 x 5.4 cm card covers, returned as {width,
     * height}. Since point.x / screenWidthInch is just xdpi, each side is the card's inches times
     * the dpi, times the ratio of the real display size to the size from getScreenSize.
     */
    public static int[] getCardSizeInPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidthInch = point.x / dm.xdpi;
        float screenHeightInch = point.y / dm.ydpi;
        int[] screenSize = MiuiUtils.getScreenSize(context);
        float xRatio = point.x * 1.0f / screenSize[0];
        float yRatio = point.y * 1.0f / screenSize[1];
        int[] cardSize = new int[2];
        WalletLog.debugWithTag(LOG_TAG,
                "screenWidthInch : " + screenWidthInch + " ; screenHeightInch : " + screenHeightInch + " ; point.x : " + point.x + " ; point.y : "
                + point.y + " ; dm.xdpi : " + dm.xdpi + " ; dm.ydpi : " + dm.ydpi
                + " ; density : " + dm.density + " ; densityDpi : " + dm.densityDpi
                + " ; scaledDensity : " + dm.scaledDensity);
        // ID card size in inches: 8.56 x 5.4 cm
        cardSize[0] = (int) (xRatio * 3.3700788f * point.x / screenWidthInch);
        // Example: 3.3700788 x 2.1259842 inches at an xdpi and ydpi of 400, with ratios of 1, give
        // 1348 x 850 pixels.
        cardSize[1] = (int) (yRatio * 2.1259842f * point.y / screenHeightInch);
        return cardSize;
    }

    /**
     * Shows a card in portrait orientation, the opposite of the landscape used for the page. On
     * any fetch or decode failure null is emitted, and the view is left as it is.
     */
    public static void loadIdImage(ImageView imageView, Context context, String imageId, String type) {
        RxUtils.createObservable((Subscriber<? super Bitmap> subscriber) -> {
            Bitmap bitmap = null;
            try {
                byte[] jpegBytes = CardImageCache.getImage(context, imageId, type);
                bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, createDecodeOptions());
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    bitmap = rotateBitmap90(bitmap);
                }
            } catch (Exception e) {
                MifiLog.d(LOG_TAG, "fetch id image failed : " + e.getMessage());
            }
            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        }).subscribe((result) -> {
            // Loads only into a view whose context is an Activity that ActivityChecker still
            // reports as available, since the bitmap can arrive after that screen is gone.
            if (result != null && isActivityAlive(imageView)) {
                Glide.with(imageView).load(result).dontAnimate().into(imageView);
            }
        });
    }

    /**
     * Same flow without rotation: the raw cached bytes go to Glide, which decodes them itself.
     */
    public static void loadImage(ImageView imageView, Context context, String imageId, String type) {
        RxUtils.createObservable((Subscriber<? super byte[]> subscriber) -> {
            byte[] jpegBytes = null;
            try {
                jpegBytes = CardImageCache.getImage(context, imageId, type);
            } catch (Exception e) {
                MifiLog.d(LOG_TAG, "fetch image failed : " + e.getMessage());
            }
            subscriber.onNext(jpegBytes);
            subscriber.onCompleted();
        }).subscribe((result) -> {
            if (result != null && isActivityAlive(imageView)) {
                Glide.with(imageView).load(result).dontAnimate().into(imageView);
            }
        });
    }

    /**
     * Returns false for a null view or context, and for any context that is not itself an
     * Activity, such as the application context; no image is then loaded.
     */
    private static boolean isActivityAlive(View view) {
        if (view == null || view.getContext() == null) {
            return false;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            return ActivityChecker.isActivityAvailable((Activity) context);
        } else {
            return false;
        }
    }

    /**
     * Deletes the whole safe_share directory that shareComposedImage writes to, through
     * ThreadUtils.execute. Only the application context is captured, so the task keeps no
     * reference to the caller's activity.
     */
    public static void clearShareCache(Context context) {
        final Context appCtx = context.getApplicationContext();
        ThreadUtils.execute(() -> {
            File safeTempShare = new File(appCtx.getFilesDir() + File.separator + "safe_share");
            if (safeTempShare.exists()) {
                FileUtils.deleteFile(safeTempShare);
            }
        });
    }

    /**
     * Builds a share image and opens the system chooser for it. With compose true, imageId must
     * hold two ids joined by an underscore; otherwise it names one card. Any failure ends as an
     * empty path, which the consumer logs and drops without a chooser, and exceptions are also
     * reported through CardFolderStat.
     */
    public static void shareComposedImage(final Activity activity, String imageId, String type, String watermark, boolean compose) {
        RxUtils.createObservable((Subscriber<? super String> subscriber) -> {
            String path = "";
            try {
                Bitmap bitmap;
                if (compose) {
                    bitmap = composeCardImages(activity, imageId, type, watermark);
                } else {
                    bitmap = loadBitmap(activity, imageId, type, watermark);
                }
                String filePath = activity.getFilesDir() + File.separator + "safe_share";
                File shareDir = new File(filePath);
                if (!shareDir.exists()) {
                    shareDir.mkdir();
                }
                // A random UUID plus a number from 0 to 999 gives each share its own file name
                // under safe_share.
                String fileName = UUID.randomUUID().toString() + new Random().nextInt(1000) + ".jpg";
                path = filePath + File.separator + fileName;
                // saveJpeg recycles the bitmap, so it must not be used after this call; a false
                // result clears the path.
                boolean waterMarkfileSaved = saveJpeg(bitmap, path);
                MifiLog.d(LOG_TAG, "save to safe dir success : " + waterMarkfileSaved);
                if (!waterMarkfileSaved) {
                    path = "";
                }
            } catch (Exception e) {
                String msg = "generate share file failed : " + e.getMessage();
                MifiLog.d(LOG_TAG, msg);
                CardFolderStat.trackException("share_error", "message", msg);
            }
            subscriber.onNext(path);
            subscriber.onCompleted();
        }).subscribe((filePath) -> {
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                MifiLog.d(LOG_TAG, "compose water mask failed");
                return;
            }
            // FileProvider turns the private file into a content URI, and the read-grant flag lets
            // the app picked in the chooser open it.
            Uri uri = FileProvider.getUriForFile(activity, "com.norlatix.wallet.fileprovider", new File(filePath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.card_preview_send)));
        });
    }

    /**
     * 保存为jpeg
     */
    public static boolean saveJpeg(Bitmap bmp, String pathName) {
        // Always recycles bmp, even when writing fails.
        return saveJpegFile(bmp, pathName, true);
    }

    /**
     * 保存为jpeg
     * @param shouldRecycle 是否在保存完回收bitmap
     */
    public static boolean saveJpegFile(Bitmap bmp, String pathName, boolean shouldRecycle) {
        // result becomes true only when compress reports success and no exception is thrown first.
        boolean result = false;
        BufferedOutputStream outputStream = null;
        File rFile = null;
        try {
            rFile = new File(pathName);
            // 如果文件存在先删除
            if (rFile.exists()) {
                rFile.delete();
            }

            // Writes at JPEG quality 100 through a buffered stream; a null bmp throws at compress
            // and is caught, so result stays false.
            outputStream = new BufferedOutputStream(new FileOutputStream(rFile));
            boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            result = compressed;

        } catch (Exception e) {
            Log.e(LOG_TAG, "save bitmap exception", e);
        } finally {
            // The cleanup steps are: recycle the bitmap if asked, then flush and close the stream,
            // then try to delete a partly written file when result is false. A failed save leaves
            // no file at pathName unless that delete fails.
            try {
                // 回收bitmap，防止oom
                if (shouldRecycle && bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }

                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException exception) {
                        // ignore
                    }

                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }

                // 如果保存文件没有完成
                // 那删除文件
                if (!result) {
                    Log.e(LOG_TAG, "saveJPEG error, remove the output file.");
                    if (rFile != null && !rFile.delete()) {
                        Log.e(LOG_TAG, "delete file failed");
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "colse BufferedOutputStream exception", e);
            }
        }
        return result;
    }
}
