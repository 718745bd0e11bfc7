/*
 * Shows the first two images of an ID card, each drawn with a watermark the user types, and
 * unlocks send and print once an image has loaded. onCreate rejects cards that are not ID cards.
 * It then calls initView to wire the title bar, buttons and watermark field, and loadImages to
 * start loadImage for each of the two views. Each loadImage decodes the cached image inside an
 * observable built by RxUtils, turns portrait bitmaps to landscape, and hands the bitmap to Glide
 * through displayImage. ImageLoadListener then records success and sets preview clicks, or on
 * failure installs a RetryClickListener that runs loadImage again.
 */
package com.xiaomi.jr.card.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.component.WaterMaskImageView;
import com.xiaomi.jr.card.display.preview.ShareImageUtils;
import com.xiaomi.jr.common.utils.MifiLog;

import app.cardfolder.CardImageCache;

import app.click.SimpleClickListener;
import app.click.TextWatcherAdapter;

import rx.Subscriber;

import app.rx.RxUtils;

import braneto.view.TitleBar;

/**
 * 大图显示
 */
public class A4DisplayActivity extends BaseDisplayActivity {

    private static final String TAG = "A4DisplayActivity";

    private WaterMaskImageView firstImageView;

    private WaterMaskImageView secondImageView;

    private EditText waterMaskInput;

    private TitleBar titleBar;

    /**
     * 发送按钮
     */
    private TextView sendButton;

    private TextView printButton;

    /**
     * Set to true by ImageLoadListener when either image reaches its view, and never reset, so one
     * success out of two unlocks both send and print through isSendEnable and isPrintEnable.
     */
    boolean imageLoaded = false;

    /**
     * Must run after setContentView and before loadImages, because loadImages and every listener
     * here use the views this method finds.
     */
    private void initView() {
        AppMethodBeat.methodEnter(35774);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.methodEnter(35639);
                onBackPressed();
                AppMethodBeat.methodExit(35639);
            }
        });
        titleBar.showRight(false);
        // setTitle(int) is overridden to write into titleBar, so this call only has an effect
        // because titleBar was assigned above.
        setTitle(R.string.card_display_merge_id_text);

        firstImageView = findViewById(R.id.first);
        secondImageView = findViewById(R.id.second);

        waterMaskInput = findViewById(R.id.water_mask_input);
        sendButton = findViewById(R.id.btn_left);
        printButton = findViewById(R.id.btn_right);

        sendButton.setText(R.string.card_button_confirm_send);
        printButton.setText(R.string.card_button_confirm_print);

        // Only the first view gets a click listener here; the second gets one only after its image
        // loads or fails. Preview is disabled on this screen, so these clicks only log and return.
        firstImageView.setOnClickListener(mPreviewClickListener);
        sendButton.setOnClickListener(mSendClickListener);
        printButton.setOnClickListener(mPrintClickListener);

        // Each edit pushes the full text to both views and invalidates them so the mask redraws at
        // once; getWaterMaskText reads this same field for send and print.
        waterMaskInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.methodEnter(35652);
                firstImageView.setMaskText(s.toString());
                secondImageView.setMaskText(s.toString());
                firstImageView.invalidate();
                secondImageView.invalidate();
                AppMethodBeat.methodExit(35652);
            }
        });
        AppMethodBeat.methodExit(35774);
    }

    /**
     * Gets the image bytes from CardImageCache using the card's decrypted secret key, decodes
     * them, and emits one bitmap followed by completion. Any exception goes to onError instead.
     * That includes a null byte array or an undecodable image, which fail on data.length or
     * bitmap.getWidth.
     */
    private void loadBitmap(final String id, final Subscriber subscriber) {
        AppMethodBeat.methodEnter(35841);
        try {
            byte[] data = CardImageCache.getImage(getApplicationContext(), id, mCardInfo.getDecryptedSecretKey());
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, ShareImageUtils.createDecodeOptions());
            // 竖拍的图片需要旋转为横向
            if (bitmap.getWidth() < bitmap.getHeight()) {
                bitmap = ShareImageUtils.rotateBitmap90(bitmap);
            }
            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
        AppMethodBeat.methodExit(35841);
    }

    /**
     * position is a drawable resource id, used as both the placeholder and the error image. Disk
     * caching is turned off, so the decoded bitmap is not written to Glide's disk cache. Corners
     * are rounded with the radius from card_bg_round_corner_radius.
     */
    private void displayImage(WaterMaskImageView imageView,
                              final int position,
                              final String imageId,
                              Bitmap image) {
        AppMethodBeat.methodEnter(35828);
        Glide.with(imageView)
                .load(image)
                .placeholder(position)
                .error(position)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(getResources().getDimensionPixelSize(
                        R.dimen.card_bg_round_corner_radius))))
                .listener(new ImageLoadListener(this, imageView, imageId, position))
                .into(imageView);
        AppMethodBeat.methodExit(35828);
    }

    /**
     * Needs at least two ids: with zero or one, nothing loads and imageLoaded stays false, so send
     * and print stay locked. Ids after the second are ignored.
     */
    private void loadImages() {
        AppMethodBeat.methodEnter(35802);
        String[] imageIds = getImageIds();
        if (imageIds != null && imageIds.length > 1) {
            loadImage(imageIds[0], firstImageView, com.xiaomi.jr.card.R.drawable.id_card_photo_portrait);
            loadImage(imageIds[1], secondImageView, com.xiaomi.jr.card.R.drawable.id_card_photo_national);
        }
        AppMethodBeat.methodExit(35802);
    }

    /**
     * Also called by RetryClickListener. A failure inside loadBitmap is only logged, so the view
     * gets no retry listener in that case; a retry listener is installed only when Glide reports a
     * failure.
     */
    final void loadImage(final String id, final WaterMaskImageView imageView, final int position) {
        AppMethodBeat.methodEnter(35810);
        RxUtils.createObservable(subscriber -> loadBitmap(id, subscriber))
                .subscribe(bitmap -> displayImage(imageView, position, id, (Bitmap) bitmap),
                        throwable -> MifiLog.e(TAG, "load bitmap failed", throwable));
        AppMethodBeat.methodExit(35810);
    }

    @Override
    protected String getWaterMaskText() {
        AppMethodBeat.methodEnter(35779);
        String text = waterMaskInput.getText().toString();
        AppMethodBeat.methodExit(35779);
        return text;
    }

    /**
     * Holds the activity, view, id and placeholder so a retry can repeat the same load. Both
     * callbacks return false, so Glide still sets its error drawable or the loaded resource on the
     * view itself.
     */
    class ImageLoadListener implements RequestListener<Drawable> {

        A4DisplayActivity activity;
        WaterMaskImageView imageView;
        String imageId;
        int position;

        ImageLoadListener(A4DisplayActivity activity,
                          WaterMaskImageView imageView,
                          String imageId,
                          int position) {
            this.activity = activity;
            this.imageView = imageView;
            this.imageId = imageId;
            this.position = position;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
            AppMethodBeat.methodEnter(35699);
            MifiLog.e(TAG, "load image failed", e);
            // Replaces the view's click listener so that a tap reloads the image instead of
            // opening a preview.
            imageView.setOnClickListener(new RetryClickListener(this));
            AppMethodBeat.methodExit(35699);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource,
                                       Object model,
                                       Target<Drawable> target,
                                       DataSource dataSource,
                                       boolean isFirstResource) {
            AppMethodBeat.methodEnter(35707);
            activity.imageLoaded = true;
            // The watermark is drawn only once a real image is shown, not over the placeholder.
            imageView.setEnableWaterMask(true);
            imageView.setOnClickListener(activity.mPreviewClickListener);
            MifiLog.d(TAG, "load image success");
            AppMethodBeat.methodExit(35707);
            return false;
        }
    }

    /**
     * Turns the watermark off while the reload is pending and restarts loadImage with the same id,
     * view and placeholder. It then restores the preview listener at once; if the reload fails
     * again, onLoadFailed installs a new retry listener.
     */
    class RetryClickListener extends SimpleClickListener {

        ImageLoadListener listener;

        RetryClickListener(ImageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.methodEnter(35676);
            listener.imageView.setEnableWaterMask(false);
            MifiLog.d(TAG, "retry load image");
            listener.activity.loadImage(listener.imageId, listener.imageView, listener.position);
            listener.imageView.setOnClickListener(listener.activity.mPreviewClickListener);
            AppMethodBeat.methodExit(35676);
        }
    }

    /**
     * Joins the first two ids with an underscore into a single entry: ids "a" and "b" give
     * {"a_b"}. With fewer than two ids it returns an empty array, which buildPreviewData turns
     * into null, so print, preview and send-after-verify stop.
     */
    @Override
    protected String[] getImageIdArguments() {
        AppMethodBeat.methodEnter(35791);
        String[] imageIds = getImageIds();
        if (imageIds.length < 2) {
            AppMethodBeat.methodExit(35791);
            return new String[0];
        }
        AppMethodBeat.methodExit(35791);
        return new String[]{imageIds[0] + "_" + imageIds[1]};
    }

    /**
     * super.onCreate has already read mCardInfo from the intent. A card that is not an ID card
     * finishes the activity before any view is wired or image loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.methodEnter(35733);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_display_merge_a4_layout);

        if (!mCardInfo.isIdCard()) {
            MifiLog.d(TAG, "input card info illegal");
            finish();
            AppMethodBeat.methodExit(35733);
            return;
        }
        initView();
        loadImages();
        AppMethodBeat.methodExit(35733);
    }

    /**
     * Sends titles to titleBar and ignores calls made before initView assigns it; a null title is
     * shown as an empty string.
     */
    @Override
    public void setTitle(CharSequence title) {
        AppMethodBeat.methodEnter(35750);
        if (titleBar != null) {
            titleBar.setTitle(title == null ? "" : title.toString());
        }
        AppMethodBeat.methodExit(35750);
    }

    @Override
    public void setTitle(int resId) {
        AppMethodBeat.methodEnter(35740);
        if (titleBar != null) {
            titleBar.setTitle(resId);
        }
        AppMethodBeat.methodExit(35740);
    }

    /**
     * Keeps mPreviewClickListener inert on this screen even though it is attached to the image
     * views.
     */
    @Override
    protected boolean isPreviewEnable() {
        return false;
    }

    @Override
    protected boolean isSendEnable() {
        return imageLoaded;
    }

    @Override
    protected boolean isPrintEnable() {
        return imageLoaded;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.windowFocusChanged(this, hasFocus);
    }
}
