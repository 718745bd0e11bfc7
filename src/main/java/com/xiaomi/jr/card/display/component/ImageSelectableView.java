/*
 * A selectable card image tile. bindView attaches an item and either reuses the previous item's
 * drawable when the title is unchanged or reads the image bytes from CardImageCache and loads them
 * through Glide, while onDateChange syncs the checkbox and the watermark label from the item. The
 * image and checkbox views are found in onFinishInflate, so bindView and onDateChange must run
 * only after inflation. ImageLoadListener and RetryClickListener use the package-private fields to
 * flip the item's enabled state and to swap the image's click listener between retry and the
 * listener given to setOnClickListener.
 */
package com.xiaomi.jr.card.display.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.scroller.ScrollItem;
import com.xiaomi.jr.common.utils.MifiLog;

import app.cardfolder.CardImageCache;

import rx.Subscriber;

import app.rx.RxUtils;

public class ImageSelectableView extends FrameLayout implements ICheckableView {
    private static final String TAG = "ImageSelectableView";

    WaterMaskImageView imageView;
    private CheckBox radioButton;
    ScrollItem.ImageItem item;
    /**
     * Kept so the load callbacks can put it back on the image view after a retry listener has
     * replaced it.
     */
    OnClickListener clickListener;
    private OnCheckedListener checkedListener;

    public ImageSelectableView(@NonNull Context context) {
        super(context);
    }

    public ImageSelectableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs as the observable's source: the bytes read for the item's title and subtitle go out as
     * one value followed by completion. Any exception from the read goes to onError instead, which
     * ends in logLoadError.
     */
    private void emitDrawable(ScrollItem.ImageItem imageItem, Subscriber<? super byte[]> subscriber) {
        AppMethodBeat.x(37194);
        try {
            byte[] bytes = CardImageCache.getImage(getContext(), imageItem.getTitle(), imageItem.getSubtitle());
            subscriber.onNext(bytes);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
        AppMethodBeat.B(37194);
    }

    private void loadImageBytes(byte[] bytes) {
        AppMethodBeat.x(37178);
        // Glide loads asynchronously, and the outcome reaches ImageLoadListener, which sets the
        // item's icon and enabled state. Disk caching is off, so a reload decodes the cache bytes
        // again.
        Glide.with(imageView)
            .load(bytes)
            .placeholder(R.drawable.card_loading_place_holder)
            .error(R.drawable.card_loading_place_holder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.card_bg_round_corner_radius))))
            .listener(new ImageLoadListener(this))
            .into(imageView);
        MifiLog.d(TAG, "bind view load image success");
        AppMethodBeat.B(37178);
    }

    private static void logLoadError(Throwable throwable) {
        AppMethodBeat.x(37159);
        MifiLog.e(TAG, "onLoad failed, ", throwable);
        AppMethodBeat.B(37159);
    }

    @SensorsDataInstrumented
    private void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        AppMethodBeat.x(37210);
        item.setChecked(checked);
        if (checkedListener != null) {
            checkedListener.onChecked(item);
        }
        MifiLog.d(TAG, "radio button click " + checked + "pos: " + item.getIndex());
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.B(37210);
    }

    public void bindView(ScrollItem.ImageItem newItem) {
        AppMethodBeat.x(37117);
        MifiLog.d(TAG, "bind view");
        imageView.setEnableWaterMask(true);
        ScrollItem.ImageItem oldItem = item;
        item = newItem;

        // The item stays disabled until its image is set, either from the reused drawable below or
        // by ImageLoadListener after a load.
        newItem.setEnabled(false);
        boolean useCacheDrawable = false;

        if (null != oldItem) {
            Drawable drawable = oldItem.getIcon();
            // Reuse requires the same title and a stored drawable. A retry rebinds the same item
            // after a failed load; that item's icon is null, so it falls through to a fresh load.
            if (TextUtils.equals(item.getTitle(), oldItem.getTitle()) && drawable != null) {
                item.setIcon(drawable);
                useCacheDrawable = true;
                Glide.with(imageView)
                    .load(drawable)
                    .placeholder(R.drawable.card_loading_place_holder)
                    .error(R.drawable.card_loading_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.card_bg_round_corner_radius))))
                    .into(imageView);
                item.setEnabled(true);
                MifiLog.d(TAG, "use cache drawable");
            } else {
                // Drops the old item's drawable so the old item no longer holds a reference to it
                // once the view shows a different image.
                oldItem.setIcon(null);
            }
        }
        if (!useCacheDrawable) {
            RxUtils.<byte[]>createObservable(subscriber -> emitDrawable(newItem, subscriber))
                    .subscribe(this::loadImageBytes, ImageSelectableView::logLoadError);
        }
        // Runs at once, before any image load finishes, so the checkbox and label reflect the new
        // item immediately.
        onDateChange();
        AppMethodBeat.B(37117);
    }

    @Override
    public void enableCheck(boolean enable) {
        AppMethodBeat.x(37126);
        radioButton.setVisibility(enable ? VISIBLE : GONE);
        AppMethodBeat.B(37126);
    }

    @Override
    public boolean isChecked() {
        AppMethodBeat.x(37134);
        // A hidden checkbox counts as unchecked even if its own state is checked.
        boolean isChecked = radioButton.getVisibility() == VISIBLE && radioButton.isChecked();
        AppMethodBeat.B(37134);
        return isChecked;
    }

    @Override
    public void onDateChange() {
        AppMethodBeat.x(37151);
        if (item == null) {
            AppMethodBeat.B(37151);
            return;
        }
        // Only selected items show the checkbox; a hidden checkbox keeps whatever state it had.
        enableCheck(item.isSelected());
        if (item.isSelected()) {
            radioButton.setChecked(item.isChecked());
        }
        imageView.setMaskText(item.getLabel());
        imageView.invalidate();
        AppMethodBeat.B(37151);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(37079);
        super.onFinishInflate();
        imageView = findViewById(R.id.image);
        radioButton = findViewById(R.id.radio);
        radioButton.setOnCheckedChangeListener(this::onCheckChanged);
        AppMethodBeat.B(37079);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        AppMethodBeat.x(37070);
        super.setOnClickListener(l);
        clickListener = l;
        AppMethodBeat.B(37070);
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener listener) {
        checkedListener = listener;
    }
}
