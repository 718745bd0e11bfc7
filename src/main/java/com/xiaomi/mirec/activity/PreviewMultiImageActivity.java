/*
 * Shows one or more images in a swipeable full-screen pager, taken either from remote URLs or from
 * local file paths passed as intent extras. The static startActivity methods pack the extras.
 * onPreInflation reads them and decides multi mode, setContentView binds the views, and
 * onPostInflation lays out the title bar and builds the page list through getAtlasModeData and
 * initViewPager. The nested adapter makes one FrameLayout per page: remote images are first
 * downloaded by Glide as a file, and both kinds then go through loadFile, which picks a tiled view
 * for very tall images and a zoomable PhotoView otherwise. Taps toggle the title bar, and a long
 * press on a remote image offers saving. initIndex is shared by the page listener and the delete
 * button, so a delete always targets the page being viewed.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.DisplayOptimizeListener;
import com.xiaomi.mirec.ImageInfoExtractor;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.model.AtlasDocumentModel;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.SaveImageUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.AtlasViewPager;
import com.xiaomi.mirec.widget.AlertDialogBuilder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持多图预览和单图预览， 通过参数控制
 */
public class PreviewMultiImageActivity extends CheckBackActivity {
    /**
     * Extra keys written by startActivity and read back by getIntentData; both sides must use the
     * same constants.
     */
    private static final String PATH_ARRAY = "pathArray";
    private static final String URL_ARRAY = "urlArray";
    private static final String INDEX = "index";
    private static final String SHOW_DELETE = "showDelete";

    private ImageView mIvDelete;
    private ImageView loading;
    private TextView mPreviewDesc;

    private View titleBar;
    private SamplePagerAdapter adapter;
    /**
     * Controls whether the delete button is shown and whether the long-press save callback is
     * installed (only when false).
     */
    private boolean showDelete = false;
    /**
     * Set in setIsMultiMode; decides whether the page counter is shown and whether back skips the
     * exit animation.
     */
    private boolean isMultiMode = false;
    /**
     * Starts as the requested page and is then kept equal to the selected page by onPageSelected,
     * so the delete button removes the page on screen.
     */
    private int initIndex = 0;
    private AtlasViewPager mViewPager;
    /**
     * When both lists are non-empty, urls win everywhere (getAtlasModeData and setIsMultiMode);
     * paths are only used when urls is empty.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Tapping an image hides the title bar if it is visible and shows it otherwise, switching the
     * status bar mode along with it.
     */
    private Consumer<View> clickCallback = view -> {
        if (titleBar.getVisibility() == View.VISIBLE) {
            setBlackTitle();
        } else {
            setWhiteTitle();
        }
    };

    /**
     * Receives the page's URL from the adapter; the dialog has no positive button, and tapping the
     * message text is what saves the image and closes the dialog.
     */
    private Consumer<String> longClickCallback = path -> {
        AlertDialogBuilder builder =
                new AlertDialogBuilder(PreviewMultiImageActivity.this, AlertDialogBuilder.Type.SAVE);
        builder.setMessage(R.string.dialog_message_save)
                .setNegativeButton(R.string.dialog_negative_button, null);
        final AlertDialog dialog = builder.show();
        builder.getMessageView().setOnClickListener(view -> {
            SaveImageUtils.saveImage(PreviewMultiImageActivity.this, path);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    };


    /**
     * items go into the URL extra and uris into the path extra. context is cast to Activity to
     * turn off the open transition with overridePendingTransition(0, 0), so a non-Activity context
     * throws ClassCastException after the activity has already been started.
     */
    public static void startActivity(Context context,
                                     int initIndex,
                                     boolean showDelete,
                                     ArrayList<String> items,
                                     ArrayList<String> uris) {
        Intent intent = new Intent(context, PreviewMultiImageActivity.class);
        intent.putExtra(INDEX, initIndex);
        intent.putExtra(URL_ARRAY, items);
        intent.putExtra(PATH_ARRAY, uris);
        intent.putExtra(SHOW_DELETE, showDelete);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }


    /**
     * Single-image shortcut: both values are wrapped in one-element lists and the start index is
     * 0. A null url still makes a non-empty urls list, and the adapter then falls back to the path
     * because the URL is empty.
     */
    public static void startActivity(Context context, boolean showDelete, String url, String uri) {
        startActivity(context, 0, showDelete, new ArrayList<>(Collections.singleton(url)),
                new ArrayList<>(Collections.singleton(uri)));
    }

    /**
     * Missing lists leave the fields empty rather than null, so later isEmpty checks need no null
     * guard; a missing index defaults to page 0.
     */
    public void getIntentData() {
        initIndex = getIntent().getIntExtra(INDEX, 0);
        showDelete = getIntent().getBooleanExtra(SHOW_DELETE, false);
        ArrayList<String> urlArray = getIntent().getStringArrayListExtra(URL_ARRAY);
        ArrayList<String> pathArray = getIntent().getStringArrayListExtra(PATH_ARRAY);
        if (urlArray != null) {
            urls.addAll(urlArray);
        }
        if (pathArray != null) {
            paths.addAll(pathArray);
        }
    }

    @Override
    String getActivityName() {
        return showDelete ? "图片预览页" : "查看大图页";
    }

    /**
     * Fills the lists and isMultiMode here because setContentView and the later setup read them.
     */
    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        getIntentData();
        setIsMultiMode();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_preview_image);
        titleBar = findViewById(R.id.atlas_title_bar);
        loading = findViewById(R.id.loading);
        mViewPager = findViewById(R.id.vp_preview);
        findViewById(R.id.action_bar_back).setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.action_bar_back_text).setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mIvDelete = findViewById(R.id.iv_preview_delete);
        // The delete listener is only attached when local paths were passed. The counter is
        // refreshed only if a page still exists at the same index: deleting index 0 of 3 shows
        // "1/2", but deleting index 2 of 3 leaves the old text, because 2 < 2 is false.
        if (!paths.isEmpty()) {
            mIvDelete.setOnClickListener(view -> {
                adapter.removeItem(initIndex);
                if (initIndex < adapter.getCount()) {
                    mPreviewDesc.setText(buildAtlasDesc(adapter.getCount(), initIndex));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // Looked up after the delete listener is registered; this works because the listener reads
        // mPreviewDesc only when clicked.
        mPreviewDesc = findViewById(R.id.tv_preview_desc);
        mPreviewDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The status bar is made fully transparent, so the title bar is made taller by the status
        // bar height and padded by the same amount; its buttons sit below the status bar while its
        // background runs under it.
        BarUtils.setStatusBarAlpha(this, 0);
        setWhiteTitle();
        titleBar.getLayoutParams().height = BarUtils.getStatusBarHeight() + DisplayUtil.dip2px(45);
        titleBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        getAtlasModeData();
    }

    private void updateViewVisible() {
        mPreviewDesc.setVisibility(isMultiMode ? View.VISIBLE : View.GONE);
        mIvDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    //图集模式数据获取
    private void getAtlasModeData() {
        // Picks URLs first, then paths; with neither, null is passed on and initViewPager shows an
        // error toast instead of a pager.
        List<AtlasDocumentModel.ImageInfo> mImageItems;
        if (!urls.isEmpty()) {
            mImageItems = getImageInfosForAtlasModeUrl(urls);
        } else if (!paths.isEmpty()) {
            mImageItems = getImageInfosForAtlasModePath(paths);
        } else {
            mImageItems = null;
        }
        updateViewVisible();
        initViewPager(mImageItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dotStartIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setWhiteTitle() {
        titleBar.setVisibility(View.VISIBLE);
        BarUtils.setStatusBarDarkMode(this, true);
    }

    private void setBlackTitle() {
        titleBar.setVisibility(View.GONE);
        BarUtils.setStatusBarDarkMode(this, false);
    }

    /**
     * True only when the list that will actually be shown has more than one entry: with 1 URL and
     * 3 paths the result is false, because URLs take priority.
     */
    private void setIsMultiMode() {
        if (!urls.isEmpty()) {
            isMultiMode = urls.size() > 1;
        } else {
            isMultiMode = !paths.isEmpty() && paths.size() > 1;
        }
    }

    /**
     * Wraps each URL in an ImageInfo with an empty description, keeping the list order; an empty
     * or null list gives null.
     */
    private List<AtlasDocumentModel.ImageInfo> getImageInfosForAtlasModeUrl(ArrayList<String> imgUrls) {
        if (imgUrls == null || imgUrls.size() <= 0) {
            return null;
        }
        List<AtlasDocumentModel.ImageInfo> list = new ArrayList<>();
        for (String url : imgUrls) {
            AtlasDocumentModel.ImageInfo info = new AtlasDocumentModel.ImageInfo();
            info.setUrl(url);
            info.setDesc("");
            list.add(info);
        }
        return list;
    }

    /**
     * Same as the URL variant, but it fills the path field, which makes the adapter load the file
     * from disk.
     */
    private List<AtlasDocumentModel.ImageInfo> getImageInfosForAtlasModePath(ArrayList<String> imgPaths) {
        if (imgPaths == null || imgPaths.size() <= 0) {
            return null;
        }
        List<AtlasDocumentModel.ImageInfo> list = new ArrayList<>();
        for (String path : imgPaths) {
            AtlasDocumentModel.ImageInfo info = new AtlasDocumentModel.ImageInfo();
            info.setPath(path);
            info.setDesc("");
            list.add(info);
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In multi mode the exit animation is suppressed, matching the zero transition used when
        // the activity is opened.
        if (isMultiMode) {
            overridePendingTransition(0, 0);
        }
    }

    private void showLoading() {
        // Rotates counter-clockwise (0 to -360 degrees) around a pivot 15dp from the top-left
        // corner, one turn per 400 ms, repeating forever with a constant speed; the pager is
        // hidden while the spinner runs.
        RotateAnimation rotateAnimation = new RotateAnimation((float) 0, (float) -360, DisplayUtil.dip2px(15), DisplayUtil.dip2px(15));
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(400);
        loading.setAnimation(rotateAnimation);
        loading.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    public void hideLoading() {
        // Reverses showLoading: stops the spin, hides the spinner and shows the pager again.
        if (loading != null) {
            loading.clearAnimation();
            loading.setVisibility(View.INVISIBLE);
        }
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void initViewPager(List<AtlasDocumentModel.ImageInfo> mImageItems) {
        if (mImageItems != null && mImageItems.size() > 0) {
            adapter = new SamplePagerAdapter(mImageItems);
            adapter.setClickCallback(clickCallback);
            // Long-press saving is only offered when deleting is not, so the two modes never both
            // act on one page.
            if (!showDelete) {
                adapter.setLongClickCallback(longClickCallback);
            }
            mViewPager.setAdapter(adapter);
            // An initIndex at or beyond the count leaves the pager on page 0 and the counter
            // unset, while initIndex itself keeps the out-of-range value.
            if (initIndex < adapter.getCount()) {
                mPreviewDesc.setText(buildAtlasDesc(adapter.getCount(), initIndex));
                mViewPager.setCurrentItem(initIndex, false);
            }
            // Swipe-back is allowed only while the first page is showing; on later pages a
            // horizontal swipe pages back instead of closing the screen.
            setSwipeBackEnable(initIndex == 0);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // After a delete the pager can report a position that no longer exists; the
                    // guard keeps the counter and initIndex unchanged in that case.
                    if (position < adapter.getCount()) {
                        mPreviewDesc.setText(buildAtlasDesc(adapter.getCount(), position));
                        initIndex = position;
                    }
                    setSwipeBackEnable(position == 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            ToastHelper.toast("图片异常");
        }
    }

    /**
     * Turns the zero-based position into a one-based counter, e.g. position 0 of 5 gives "1/5".
     */
    private CharSequence buildAtlasDesc(int totalCount, int position) {
        return (position + 1) + "/" + totalCount;
    }

    /**
     * Holds its own copy of the image list, so removeItem never changes the caller's list; the
     * callbacks are set after construction and may stay null.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        private List<AtlasDocumentModel.ImageInfo> imageData = new ArrayList<>();
        private Consumer<String> longClickConsumer;
        private Consumer<View> clickConsumer;

        public SamplePagerAdapter(List<AtlasDocumentModel.ImageInfo> data) {
            imageData.clear();
            imageData.addAll(data);
        }

        public void removeItem(int removeIndex) {
            // An out-of-range index is ignored. Otherwise the item is removed and
            // notifyDataSetChanged, together with POSITION_NONE, makes the pager rebuild every
            // page.
            if (removeIndex < 0 || removeIndex >= imageData.size()) {
                return;
            }
            imageData.get(removeIndex).getPath();
            imageData.remove(removeIndex);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            FrameLayout frameLayout = new FrameLayout(container.getContext());

            container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!TextUtils.isEmpty(imageData.get(position).getUrl())) {
                showRemoteImage(container.getContext(), frameLayout, position);
            } else if (!TextUtils.isEmpty(imageData.get(position).getPath())) {
                showLocalImage(container.getContext(), frameLayout, position);
            }
            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is treated as gone on each data change, so pages are recreated and their
         * listeners capture up-to-date positions after a removal.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * inJustDecodeBounds reads only the width and height, without decoding the pixels. An
         * image taller than the screen, more than three times as tall as it is wide, and of a type
         * other than 1 goes to the tiled viewer; for example, 1080x4000 on a 2340px screen passes,
         * since 4000 > 2340 and 4000 > 3240.
         */
        private View loadFile(Context context, File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int imageType = ImageInfoExtractor.getImageType(file);
            View imageView;
            // 超长图（非动图）用分块加载显示，其余用 PhotoView
            if (options.outHeight > DisplayUtil.getScreenHeight()
                    && options.outHeight > 3 * options.outWidth
                    && imageType != 1) {
                SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(context);
                subsamplingScaleImageView
                        .setOnImageEventListener(new DisplayOptimizeListener(subsamplingScaleImageView));
                subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                imageView = subsamplingScaleImageView;
            } else {
                PhotoView photoView = new PhotoView(context);
                Glide.with(context).load(file).into(photoView);
                imageView = photoView;
            }
            return imageView;
        }

        public void setLongClickCallback(Consumer<String> longClickConsumer) {
            this.longClickConsumer = longClickConsumer;
        }

        private void setClickCallback(Consumer<View> clickConsumer) {
            this.clickConsumer = clickConsumer;
        }

        private void onImageClick(View v) {
            // Exceptions from the callback are caught and printed, so the click is still tracked.
            try {
                if (clickConsumer != null) {
                    clickConsumer.accept(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        private void showRemoteImage(Context context, FrameLayout frameLayout, int position) {
            // Glide loads the image as a File so that loadFile can read its dimensions from disk;
            // until then the frame shows the placeholder. The long-press handler returns true,
            // consuming the event, only when a consumer is set and accepted the URL.
            Glide.with(context).asFile().load(Uri.parse(imageData.get(position).getUrl()))
                    .apply(RequestOptions.placeholderOf(R.drawable.atlas_image_place_holder))
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            View view = loadFile(context, resource);
                            frameLayout.addView(view);
                            view.setOnLongClickListener(v -> false);
                            view.setOnClickListener(v -> onImageClick(v));
                            view.setOnLongClickListener(v -> {
                                try {
                                    if (longClickConsumer != null) {
                                        longClickConsumer.accept(imageData.get(position).getUrl());
                                        return true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            });
                        }
                    });
        }

        /**
         * Local files are loaded right away on the calling thread, and only taps are wired; local
         * pages offer no long-press save.
         */
        private void showLocalImage(Context context, FrameLayout frameLayout, int position) {
            String path = imageData.get(position).getPath();
            View view = loadFile(context, new File(path));
            frameLayout.addView(view);
            view.setOnClickListener(v -> onImageClick(v));
        }
    }
}
