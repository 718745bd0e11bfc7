/*
 * Pager that shows one watermarked card image per page from PreviewData. Its private adapter
 * inflates each page once and keeps it in a position-keyed cache. That cache lets getCurrentView
 * hand the live page to callers for rotation. The adapter reloads the image each time a page is
 * added back. Page selections go to a single listener, and updateData must be called to supply
 * images; until then the pager has no pages.
 */
package com.xiaomi.jr.card.display.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.component.WaterMaskImageView;

import app.cardfolder.SafeStore;
import app.util.WalletLog;

import java.util.List;

public class ImageSlider extends ViewPager {
    private static final String TAG = ImageSlider.class.getSimpleName();

    private ImagePagerAdapter pagerAdapter;
    private OnSelectChangeListener selectChangeListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter is attached at construction, so updateData can be called right after
        // inflation.
        setupAdapter();
    }

    /**
     * Receives the zero-based index of each newly selected page.
     */
    public interface OnSelectChangeListener {
        void onSelected(int position);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    private void setupAdapter() {
        pagerAdapter = new ImagePagerAdapter();
        setAdapter(pagerAdapter);
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (selectChangeListener != null) {
                    selectChangeListener.onSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Nullable
    public View getCurrentView() {
        // Returns the cached page for the current index, or null if it has not been instantiated.
        return pagerAdapter.getViewAt(getCurrentItem());
    }

    public void updateData(PreviewData data) {
        pagerAdapter.bindData(data);
    }

    private static class ImagePagerAdapter extends PagerAdapter {
        private List<PreviewData.Item> items;
        /**
         * Pages by position; kept after destroyItem so a revisited page reuses its layout and
         * getCurrentView can still find it.
         */
        private SparseArray<RelativeLayout> viewCache;
        private boolean isIdCard;
        private String waterMaskText;

        private ImagePagerAdapter() {
            viewCache = new SparseArray<>();
        }

        @SuppressLint("NotifyDataSetChanged")
        private void bindData(PreviewData data) {
            items = data.getImages();
            isIdCard = data.isIDCard();
            waterMaskText = data.getWaterMaskText();
            notifyDataSetChanged();
        }

        @Nullable
        public View getViewAt(int position) {
            // SparseArray.get returns null for positions that have not been cached.
            if (position < 0) return null;
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from the pager but leaves it in viewCache for reuse.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // Zero until bindData supplies a list.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its container view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Layout and scaling are set up once per position, while the image loading further
            // down runs on every instantiation.
            RelativeLayout itemContainer = viewCache.get(position);
            PreviewData.Item item = items.get(position);
            if (itemContainer == null) {
                itemContainer = (RelativeLayout) View.inflate(container.getContext(), R.layout.card_preview_image_item, null);
                WaterMaskImageView waterMaskImageView = itemContainer.findViewById(R.id.iv_img_card_preview);
                waterMaskImageView.setTextSize(container.getContext().getResources().getDimensionPixelSize(R.dimen.card_preview_water_mask_text_size));
                WalletLog.infoWithTag(TAG, "is id card : " + isIdCard + " ; isA4 : " + item.isA4());
                // Non-A4 ID card images get a fixed card size with center crop; all other images
                // are fitted inside the page.
                if (isIdCard && !item.isA4()) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) waterMaskImageView.getLayoutParams();
                    int[] cardSize = ShareImageUtils.getCardSizeInPixels(container.getContext());
                    // Index 1 of the returned size is used as the width and index 0 as the height.
                    int cardWidth = cardSize[1];
                    int cardHeight = cardSize[0];
                    WalletLog.infoWithTag(TAG, "id size : " + cardWidth + " * " + cardHeight);
                    lp.width = cardWidth;
                    lp.height = cardHeight;
                    waterMaskImageView.setMaxWidth(cardWidth);
                    waterMaskImageView.setMaxHeight(cardHeight);
                    waterMaskImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    waterMaskImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                viewCache.put(position, itemContainer);
            }
            container.addView(itemContainer);
            // Child 0 is the watermark image view that was looked up on first inflation.
            WaterMaskImageView imageView = (WaterMaskImageView) itemContainer.getChildAt(0);
            // A4 images load straight from SafeStore without a watermark. Other images show the
            // watermark text and load through ShareImageUtils with their key, using the ID loader
            // for ID cards.
            if (item.isA4()) {
                imageView.setEnableWaterMask(false);
                Glide.with(imageView).load(SafeStore.loadBitmap(item.getImageId(), ShareImageUtils.createDecodeOptions()))
                        .into(imageView);
            } else {
                imageView.setEnableWaterMask(true);
                imageView.setMaskText(waterMaskText);
                if (isIdCard) {
                    ShareImageUtils.loadIdImage(imageView, container.getContext(), item.getImageId(), item.getKey());
                } else {
                    ShareImageUtils.loadImage(imageView, container.getContext(), item.getImageId(), item.getKey());
                }
            }
            return itemContainer;
        }
    }
}
