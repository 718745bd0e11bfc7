/*
 * Shows a full-screen, swipeable image gallery. The images come either from a document fetched
 * over the network by docId, or, in atlas mode, from image URLs or local file paths passed in as
 * JSON string extras. The static launch helpers pack the extras. setContentView binds the views
 * and then calls getIntentData, which routes to getAtlasModeData or fetchData; both end in
 * initViewPager. The nested SamplePagerAdapter builds one page per image, plus a final grid page
 * of related documents when there are any. Dragging an unzoomed image vertically fades the chrome
 * and can close the activity. When shouldDot is set, statistics calls run on resume, pause and
 * destroy, and favourite and like state are broadcast on destroy.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.DisplayOptimizeListener;
import com.xiaomi.mirec.ImageInfoExtractor;
import com.xiaomi.mirec.MenuContract;
import com.xiaomi.mirec.MenuDataProxy;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.RecommendAdapter;
import com.xiaomi.mirec.exception.RequestException;
import com.xiaomi.mirec.model.AtlasDataModel;
import com.xiaomi.mirec.model.AtlasDocumentModel;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.event.SyncLikeCountEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.swipeback.SliderUtil;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.SaveImageUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.view.AtlasViewPager;
import com.xiaomi.mirec.view.ShareDialogView;
import com.xiaomi.mirec.view.VerticalDragLayout;
import com.xiaomi.mirec.widget.AlertDialogBuilder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Relies on CheckBackActivity to call setContentView and onPostInflation, and supplies
 * getActivityName and dotStartIfNeeded to it.
 */
public class AtlasActivity extends CheckBackActivity {
    /**
     * Drag ratio at which the title bar and description become fully transparent; onPositionChange
     * scales alpha linearly up to this point.
     */
    private static final float HIDE_THRESHOLD = 0.1f;
    /**
     * Receives one value, when the last image page is selected, and then completes. Any later
     * onNext calls on the completed subject are ignored, so only the first arrival at the last
     * page counts.
     */
    private PublishSubject<Long> publishSubject = PublishSubject.create();

    private ViewGroup mContainer;
    private AtlasViewPager mViewPager;
    private ViewGroup mTitleBar;
    private ImageView mIvBack;
    private TextView mTvSource;
    private ImageView mIvMenu;
    private TextView mAtlasDesc;
    private LinearLayout mAtlasDescLayout;
    private ViewStub emptyViewStub;
    private ViewStub errorViewStub;
    private ImageView mLoadingMask;
    private AnimationDrawable mAnimationDrawable;

    /**
     * Set only in fetchData, from the first element of the response. It stays null in atlas mode,
     * which is why sendEventOnDestroy and onCollect check it.
     */
    private AtlasDataModel mDataModel;
    private String docId;
    private Disposable readDisposable;
    private Disposable commentCountDispose;

    /**
     * True when the atlasMode extra is 1. Atlas mode shows only the passed images, hides the title
     * bar, and closes the screen on a tap.
     */
    private boolean isAtlasMode = false;
    /**
     * Starting page. Only atlas mode sets it, from the "index" string extra, and it is clamped to
     * zero or more; initViewPager ignores it when it is past the last image.
     */
    private int initIndex = 0;
    private String eid;
    private String traceid;
    /**
     * Toggled by a tap in non-atlas mode; together with isAtlasMode it drives updateViewVisible.
     */
    private boolean showDesc = true;
    private View emptyView;
    private View errorView;

    /**
     * Gates the O2OStatProxy session calls here and the related-news exposure reports in the
     * adapter.
     */
    private boolean shouldDot = true;
    private boolean shouldDotSession = true;

    /**
     * The from_type extra, defaulting to 0; it selects the label returned by getActivityName.
     */
    private int fromWhere;

    /**
     * Runs on a tap of any image page. In atlas mode it behaves like back; otherwise it flips
     * showDesc so the title bar and description show or hide together.
     */
    private Consumer<View> clickCallback = v -> {
        if (isAtlasMode) {
            onBackPressed();
        } else {
            showDesc = !showDesc;
            updateViewVisible();
        }
    };

    /**
     * Receives the URL of a long-pressed remote image and opens a save dialog. The negative button
     * passes a null listener, so it only closes the dialog.
     */
    private Consumer<String> longClickCallback = imagePath -> {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this, AlertDialogBuilder.Type.SAVE);
        builder.setMessage(R.string.dialog_message_save)
                .setNegativeButton(R.string.dialog_negative_button, null);
        AlertDialog dialog =  builder.show();
        // The save action is wired to the dialog's message view, not to a positive button, so
        // tapping the message saves the image and then dismisses the dialog.
        builder.getMessageView().setOnClickListener(v -> {
            SaveImageUtils.saveImage(this, imagePath);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick((View) v);
        });
    };

    /**
     * Lets VerticalDragLayout close the screen by a vertical drag, fading the chrome and
     * background as the page moves.
     */
    private VerticalDragLayout.DragListener dragListener = new VerticalDragLayout.DragListener() {
        @Override
        public boolean capture(View view) {
            // A drag starts only on a PhotoView at scale 1. Zoomed images keep their own pan
            // gesture, and SubsamplingScaleImageView pages never drag. The window is made
            // translucent before the drag so the activity underneath can show through.
            boolean enable = view instanceof PhotoView && ((PhotoView) view).getScale() == 1;
            if (enable) {
                SliderUtil.convertActivityToTranslucent(AtlasActivity.this);
            }
            return enable;
        }

        @Override
        public void onOpened() {
            // The page snapped back, so the window is made opaque again.
            SliderUtil.convertActivityFromTranslucent(AtlasActivity.this);
        }

        @Override
        public void onClosed() {
            // The page was already dragged off screen, so the exit animation is suppressed.
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onPositionChange(float ratio) {
            // Worked example: ratio 0 gives alpha 1, ratio 0.05 gives (0.1 - 0.05) / 0.1 = 0.5,
            // and ratio 0.1 or more clamps to 0. The background fades over the whole drag instead:
            // ratio 0.5 gives (int) 127.5 = 127. mutate() keeps this alpha change from spreading
            // to other drawables that share the same constant state.
            float alpha = Math.max(0f, (HIDE_THRESHOLD - ratio) / HIDE_THRESHOLD);
            mTitleBar.setAlpha(alpha);
            mAtlasDescLayout.setAlpha(alpha);
            mContainer.getBackground().mutate().setAlpha((int) ((1f - ratio) * 255f));
        }
    };


    /**
     * Default launch: both dotting flags on and checkBack false.
     */
    public static void startActivity(Context context, String docId, int fromType) {
        startActivity(context, docId, true, true, false, fromType);
    }

    public static void startActivity(Context context, String docId, boolean checkBack, int fromType) {
        startActivity(context, docId, true, true, checkBack, fromType);
    }

    /**
     * Launch variant that also carries a title. The title is read only by clickLockReadDau, and
     * only when fromType is 4, which sets o2o_click_lock_dau.
     */
    public static void startActivity(Context context, String docId, String title, int fromType) {
        Intent intent = new Intent(context, AtlasActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("title", title);
        intent.putExtra("shouldDot", true);
        intent.putExtra("shouldDotSession", true);
        // checkBack travels as the string "true" or "false", not as a boolean extra, in every
        // launcher.
        intent.putExtra("checkBack", String.valueOf(false));
        intent.putExtra("from_type", fromType);
        intent.putExtra("o2o_click_lock_dau", fromType == 4);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // startActivity throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String docId, boolean shouldDot, boolean shouldDotSession, boolean checkBack, int fromType) {
        Intent intent = new Intent(context, AtlasActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("shouldDot", shouldDot);
        intent.putExtra("shouldDotSession", shouldDotSession);
        intent.putExtra("checkBack", String.valueOf(checkBack));
        intent.putExtra("from_type", fromType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Atlas-mode launch with from_type fixed at 3. index is a decimal string, and urls and
     * localPaths are JSON arrays of strings. context must be an Activity, because it is cast to
     * suppress the transition.
     */
    public static void startAtlasMode(Context context, String index, String urls, String localPaths) {
        Intent intent = new Intent(context, AtlasActivity.class);
        intent.putExtra("atlasMode", 1);
        intent.putExtra("index", index);
        intent.putExtra("images", urls);
        intent.putExtra("imagePaths", localPaths);
        intent.putExtra("from_type", 3);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Same as the other atlas-mode launch, but also passes a docId and uses channelId as
     * from_type.
     */
    public static void startAtlasMode(Context context, String docId, String index, String urls, String localPaths, int channelId) {
        Intent intent = new Intent(context, AtlasActivity.class);
        intent.putExtra("atlasMode", 1);
        intent.putExtra("docId", docId);
        intent.putExtra("index", index);
        intent.putExtra("images", urls);
        intent.putExtra("imagePaths", localPaths);
        intent.putExtra("from_type", channelId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Reads the launch extras into fields. With no extras at all it only shows the empty view and
     * keeps the field defaults. showDesc starts false in atlas mode and true otherwise.
     */
    public void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showEmptyView();
            return;
        }
        docId = getIntent().getStringExtra("docId");
        isAtlasMode = getIntent().getIntExtra("atlasMode", 0) == 1;
        shouldDot = getIntent().getBooleanExtra("shouldDot", true);
        shouldDotSession = getIntent().getBooleanExtra("shouldDotSession", true);

        fromWhere = getIntent().getIntExtra("from_type", 0);

        showDesc = !isAtlasMode;
        if (isAtlasMode) {
            getAtlasModeData(extras);
        } else {
            getUnAtlasModeData();
        }
    }

    /**
     * A non-numeric index leaves initIndex at 0 after the exception is printed, and "-2" becomes 0
     * through the max.
     */
    private void getAtlasModeData(Bundle bundle) {
        try {
            initIndex = Integer.valueOf(bundle.getString("index", "0"));
            initIndex = Math.max(0, initIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<AtlasDocumentModel.ImageInfo> imageInfos = null;
        // When both extras are present, URLs win and paths are ignored. A missing extra or an
        // empty JSON array leaves imageInfos null, so initViewPager shows the empty view.
        if (bundle.get("images") != null) {
            ArrayList<String> imageUrls = GsonUtil.fromJson(bundle.getString("images"), new TypeToken<ArrayList<String>>() {
            }.getType());
            imageInfos = getImageInfosForAtlasModeUrl(imageUrls);
        } else if (bundle.get("imagePaths") != null) {
            ArrayList<String> imagePaths = GsonUtil.fromJson(bundle.getString("imagePaths"), new TypeToken<ArrayList<String>>() {
            }.getType());
            imageInfos = getImageInfosForAtlasModePath(imagePaths);
        }
        // In atlas mode this hides the title bar and keeps the description with a transparent
        // background before the pager fills.
        updateViewVisible();
        initViewPager(imageInfos, null);
    }

    /**
     * Without a docId no request is made and only the empty view shows.
     */
    private void getUnAtlasModeData() {
        if (!TextUtils.isEmpty(docId)) {
            fetchData(docId);
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void setContentView() {
        // Every view field is bound before getIntentData runs, because updateViewVisible,
        // showEmptyView and initViewPager can all run from inside it.
        setContentView(R.layout.atlas_activity);
        mContainer = findViewById(R.id.atlas_layout);
        mViewPager = findViewById(R.id.vp_atlas);
        mTitleBar = findViewById(R.id.atlas_title_bar);
        mIvBack = findViewById(R.id.iv_atlas_back);
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvSource = findViewById(R.id.tv_atlas_source);
        mIvMenu = findViewById(R.id.iv_atlas_menu);
        mAtlasDesc = findViewById(R.id.tv_atlas_desc);
        mAtlasDescLayout = findViewById(R.id.ll_atlas_desc);
        // Lets a long description scroll inside its own bounds instead of growing the layout.
        mAtlasDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        emptyViewStub = findViewById(R.id.empty_view_stub);
        errorViewStub = findViewById(R.id.error_view_stub);
        // A single animation drawable is shared by every showLoading call.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_anim_drawable);
        getIntentData();
    }

    @Override
    String getActivityName() {
        String activityName = "图集详情页";
        switch (fromWhere){
            case 0:
                activityName = "图集详情页";
                break;
            case 1:
                activityName = "查看围观大图";
                break;
            case 2:
                activityName = "查看大图";
                break;
            case 3:
                activityName = "文章图片页";
                break;
        }
        return activityName;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.atlas_layout));
        BarUtils.setStatusBarColor(this, 0xff1a1a1a, 0);
        BarUtils.setStatusBarDarkMode(this, false);
        clickLockReadDau(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clickLockReadDau(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dotStartIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the statistics session for this docId and cancels the timer started by
        // requestTask, if one is running.
        if (shouldDot) {
            O2OStatProxy.getInstance().onPause(docId, shouldDotSession);
        }
        if (readDisposable != null) {
            readDisposable.dispose();
            readDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the statistics session before broadcasting the final document state.
        if (shouldDot) {
            O2OStatProxy.getInstance().onComplete(docId, shouldDotSession);
        }
        sendEventOnDestroy();
    }

    /**
     * Broadcasts the document's favourite and like flags, so other screens can sync state changed
     * through the share menu. The like event is sent with 0 alongside the flag.
     */
    private void sendEventOnDestroy() {
        if (mDataModel != null && mDataModel.getDocument() != null) {
            AtlasDocumentModel document = mDataModel.getDocument();
            EventHandler.sendFavouriteEvent(document.getDocId(), document.isFavourite());
            new SyncLikeCountEvent(document.getDocId(), 0, document.isLike()).sendSelf();
        }
    }

    @Override
    public void dotStartIfNeeded() {
        if (shouldDot) {
            O2OStatProxy.getInstance().onStart(docId, shouldDotSession, false);
        }
    }

    /**
     * Starts a 15-second timer, tied to the lifecycle and stored in readDisposable so onPause can
     * cancel it. When the timer fires, it takes the first value from publishSubject. If the last
     * page was selected before the timer fired, the subject has already completed and firstElement
     * finishes without a value.
     */
    private void requestTask() {
        readDisposable = Observable.timer(15L, TimeUnit.SECONDS).compose(bindToLifecycle())
                .subscribe(tick -> publishSubject.compose(bindToLifecycle()).firstElement()
                                .subscribe(resp -> {
                                }, Throwable::printStackTrace)
                        , Throwable::printStackTrace);
    }

    /**
     * Needs mDataModel, which is set before the share dialog that triggers this can exist.
     */
    private void sendReportEvent() {
        new BaseNewsEvent(mDataModel.getDocument().getDocId(), 0).sendSelf();
    }

    /**
     * Wraps each URL in an ImageInfo with an empty description, so buildAtlasDesc shows only the
     * page counter. Null or empty input returns null, which leads to the empty view.
     */
    private List<AtlasDocumentModel.ImageInfo> getImageInfosForAtlasModeUrl(ArrayList<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() <= 0) {
            return null;
        }
        List<AtlasDocumentModel.ImageInfo> imageInfos = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            AtlasDocumentModel.ImageInfo imageInfo = new AtlasDocumentModel.ImageInfo();
            imageInfo.setUrl(imageUrl);
            imageInfo.setDesc("");
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }

    /**
     * Path variant of the URL wrapper: it sets path instead of url, and the adapter then takes the
     * local-file branch.
     */
    private List<AtlasDocumentModel.ImageInfo> getImageInfosForAtlasModePath(ArrayList<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() <= 0) {
            return null;
        }
        List<AtlasDocumentModel.ImageInfo> imageInfos = new ArrayList<>();
        for (String imagePath : imagePaths) {
            AtlasDocumentModel.ImageInfo imageInfo = new AtlasDocumentModel.ImageInfo();
            imageInfo.setPath(imagePath);
            imageInfo.setDesc("");
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }

    /**
     * The three cases: atlas mode hides the title bar and shows a transparent description bar;
     * non-atlas with showDesc true shows both; non-atlas with showDesc false hides both.
     */
    private void updateViewVisible() {
        mTitleBar.setVisibility(!isAtlasMode && showDesc ? View.VISIBLE : View.GONE);
        mAtlasDescLayout.setVisibility((isAtlasMode || showDesc) ? View.VISIBLE : View.GONE);
        if (isAtlasMode) {
            mAtlasDescLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void fetchData(String docId) {
        // Pipeline: show the loading mask on subscribe, let checkStatus throw on a bad response,
        // keep eid, traceid and the first data model, hide the mask on success or error, then fill
        // the UI. Any error, including a RequestException from checkStatus, ends in the error
        // view.
        RetrofitServiceFactory.getCommonService()
               .requestAtlasDetail("atlas", docId, StringUtil.getParametersForRecommend())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(dis -> showLoading(true))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::checkStatus)
                .map(res -> {
                    eid = res.getEid();
                    traceid = res.getTraceid();
                    // Safe to index 0 here, because checkStatus already threw for null or empty
                    // data.
                    return res.getData().get(0);
                })
                .doOnNext(mDataModel -> this.mDataModel = mDataModel)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showLoading(false))
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    // Runs before the pager is built, so the entry report uses the response's eid
                    // and traceid.
                    setDotData(data);
                    updateViewVisible();
                    mTvSource.setText(data.getDocument().getSource());
                    // Related documents become the pager's final grid page when the list is
                    // non-empty.
                    initViewPager(mDataModel.getDocument().getAtlasPages(), mDataModel.getRelated());
                    new MenuDataProxy(mDataModel.getDocument());
                    getCommentCount();
                    // Each tap builds a new share dialog around the current document, so favourite
                    // changes land in mDataModel through getShareDialogCallback.
                    mIvMenu.setOnClickListener(v -> {
                        ShareDialogView shareView = new ShareDialogView(this);
                        shareView.setShareDialogViewCallback(getShareDialogCallback());
                        shareView.setMenuData(new MenuDataProxy(mDataModel.getDocument(), 0), MenuContract.Page.ATLAS, true, "图集");
                        shareView.show();
                        O2OStatHelper.eventTrack("菜单","点击","菜单点击", null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorView();
                });
    }

    /**
     * Reports the loaded document only for push, deeplink or search entries, as decided by
     * isPushOrDeeplinkOrSearch. It first copies the response's eid and traceid onto the document,
     * because the document does not carry them itself.
     */
    public void setDotData(AtlasDataModel data) {
        if (!isPushOrDeeplinkOrSearch())
            return;
        AtlasDocumentModel document = data.getDocument();
        document.setEid(eid);
        document.setTraceid(traceid);
        onDataLoaded(document.toNormalNewsItem());
    }

    /**
     * onCollect stores the favourite flag that sendEventOnDestroy later broadcasts; onReport sends
     * a BaseNewsEvent for the document.
     */
    private ShareDialogView.ShareDialogViewCallback getShareDialogCallback() {
        return new ShareDialogView.ShareDialogViewCallback() {
            @Override
            public void onCollect(boolean isFavourite) {
                if (mDataModel != null) {
                    mDataModel.getDocument().setFavourite(isFavourite);
                }
            }

            @Override
            public void onReport(String type, List<String> images) {
                sendReportEvent();
            }
        };
    }

    private void getCommentCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("docId", mDataModel.getDocument().getDocId());
        params.put("appId", "mirec");
    }

    private void showEmptyView() {
        // A ViewStub can inflate only once and has no parent afterwards. The first call inflates
        // the stub; later calls only make the inflated view visible.
        if (emptyView == null) {
            if (emptyViewStub.getParent() != null) {
                this.emptyView = emptyViewStub.inflate();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorView() {
        // Same inflate-once pattern as showEmptyView, applied to the error stub.
        if (errorView == null) {
            if (errorViewStub.getParent() != null) {
                errorView = errorViewStub.inflate();
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Atlas mode opened with no transition, so it closes without one too.
        if (isAtlasMode) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows a spinning mask centred in the container by constraining it to all four parent edges.
     * Hiding removes the mask and drops the reference, so the next show builds a fresh ImageView.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (mLoadingMask == null) {
                mLoadingMask = new ImageView(this);
                mLoadingMask.setScaleType(ImageView.ScaleType.CENTER);
            }
            mLoadingMask.setImageDrawable(mAnimationDrawable);
            Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = Constraints.LayoutParams.PARENT_ID;
            params.topToTop = Constraints.LayoutParams.PARENT_ID;
            params.startToStart = Constraints.LayoutParams.PARENT_ID;
            params.endToEnd = Constraints.LayoutParams.PARENT_ID;
            mContainer.addView(mLoadingMask, params);
            mAnimationDrawable.start();
        } else {
            if (mLoadingMask != null) {
                mContainer.removeView(mLoadingMask);
                mLoadingMask = null;
            }
            mAnimationDrawable.stop();
        }
    }

    /**
     * Builds the pager for the given images and optional related list; a null or empty image list
     * shows the empty view instead.
     */
    private void initViewPager(List<AtlasDocumentModel.ImageInfo> imageInfos, List<AtlasDocumentModel> relateNewsList) {
        if (imageInfos == null || imageInfos.size() <= 0) {
            showEmptyView();
            return;
        }
        SamplePagerAdapter adapter = new SamplePagerAdapter(imageInfos, relateNewsList, shouldDot, getName());
        adapter.setClickCallback(clickCallback);
        adapter.setLongClickCallback(longClickCallback);
        adapter.setDragListener(dragListener);
        mViewPager.setAdapter(adapter);

        // An initIndex past the last image leaves the pager on page 0 with no description set.
        if (initIndex < imageInfos.size()) {
            mAtlasDesc.setText(buildAtlasDesc(imageInfos, initIndex));
            mViewPager.setCurrentItem(initIndex, false);
        }
        // Swipe-back is enabled only on page 0, so a horizontal swipe there closes the screen,
        // while on other pages it turns pages.
        setSwipeBackEnable(initIndex == 0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions below the image count are image pages; the one position after them is
                // the related-news grid.
                if (position < imageInfos.size()) {
                    mAtlasDesc.setText(buildAtlasDesc(imageInfos, position));
                    mAtlasDesc.scrollTo(0, 0);
                    if (!isAtlasMode) {
                        mIvMenu.setVisibility(View.VISIBLE);
                        // mDataModel is read only outside atlas mode, where fetchData has set it.
                        mTvSource.setText(mDataModel.getDocument().getSource());
                    }
                    updateViewVisible();
                } else {
                    mTitleBar.setVisibility(View.VISIBLE);
                    mAtlasDescLayout.setVisibility(View.GONE);
                    mIvMenu.setVisibility(View.GONE);
                    mTvSource.setText("相关推荐");
                    // Reports exposure for the related items visible when the grid page is
                    // selected, not only after a scroll.
                    adapter.dotRelatedNews();
                }
                setSwipeBackEnable(position == 0);

                // With 5 images this fires at position 4. The subject completes at the same time,
                // so returning to the last page has no effect.
                if (position == imageInfos.size() - 1) {
                    publishSubject.onNext(1L);
                    publishSubject.onComplete();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Enforces the response rules: returnCode 200 and status 1, non-empty data, and at least one
     * atlas page in the first document. The map step and initViewPager rely on these checks.
     */
    private void checkStatus(NewsModeBase<List<AtlasDataModel>> response) {
        if (response.getReturnCode() != 200 || response.getStatus() != 1) {
            throw new RequestException(RequestException.Type.STATUS, "request atlas status error. returnCode=" + response.getReturnCode() + ", status=" + response.getStatus());
        }
        List<AtlasDataModel> dataModels = response.getData();
        if (dataModels == null || dataModels.size() <= 0) {
            throw new RequestException(RequestException.Type.EMPTY, "request base data empty.");
        }
        AtlasDocumentModel documentModel = dataModels.get(0).getDocument();
        if (documentModel.getAtlasPages() == null || documentModel.getAtlasPages().size() <= 0) {
            throw new RequestException(RequestException.Type.EMPTY, "request atlas pages is empty.");
        }
    }

    /**
     * Example: position 2 of 5 images with description "Sunset" gives "3/5 Sunset", with "3" at
     * 18dp. The span is applied before "/" is appended and is exclusive at both ends, so the
     * appended text keeps the normal size.
     */
    private CharSequence buildAtlasDesc(List<AtlasDocumentModel.ImageInfo> imageInfos, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(position + 1));
        builder.setSpan(new AbsoluteSizeSpan(18, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("/").append(String.valueOf(imageInfos.size())).append(" ");
        builder.append(imageInfos.get(position).getDesc());
        return builder;
    }

    private void clickLockReadDau(Intent intent) {
        if (intent == null) {
            return;
        }
        // Fires only for intents built by the titled launcher with fromType 4. JSONObject.quote
        // escapes the title so the payload stays valid JSON.
        boolean clickLockReadDau = intent.getBooleanExtra("o2o_click_lock_dau", false);
        if (clickLockReadDau) {
            String title = intent.getStringExtra("title");
            O2OStatHelper.eventTrack(R.string.category_lock_read, R.string.action_click, R.string.name_dau, "{\"title\":" + JSONObject.quote(title) + "}");
        }
    }

    /**
     * Pager with imageData.size() image pages, plus one recommendation page when recommendData is
     * non-empty. Both lists are copied into the adapter's own lists, so later changes to the
     * caller's lists do not affect the page count.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        private List<AtlasDocumentModel.ImageInfo> imageData = new ArrayList<>();
        private List<AtlasDocumentModel> recommendData = new ArrayList<>();
        private boolean shouldDotRelatedNews;
        private String path;
        private Consumer<View> clickAction;
        private Consumer<String> longClickConsumer;
        private VerticalDragLayout.DragListener dragListener;
        /**
         * The last recommendation page created, kept so the public dotRelatedNews can read its
         * visible items; null until that page is instantiated.
         */
        private RecyclerView recommendRecyclerView;

        public SamplePagerAdapter(List<AtlasDocumentModel.ImageInfo> imageDatas, List<AtlasDocumentModel> recommendDatas, boolean shouldDotRelatedNews, String path) {
            imageData.clear();
            imageData.addAll(imageDatas);
            if (recommendDatas != null) {
                recommendData.clear();
                recommendData.addAll(recommendDatas);
            }
            this.shouldDotRelatedNews = shouldDotRelatedNews;
            this.path = path;
        }

        public void setClickCallback(Consumer<View> consumer) {
            this.clickAction = consumer;
        }

        public void setLongClickCallback(Consumer<String> consumer) {
            this.longClickConsumer = consumer;
        }

        public void setDragListener(VerticalDragLayout.DragListener consumer) {
            this.dragListener = consumer;
        }

        /**
         * Example: 5 images and 3 related documents give 6 pages; 5 images and no related
         * documents give 5.
         */
        @Override
        public int getCount() {
            return imageData.size() + (recommendData.size() > 0 ? 1 : 0);
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position) {
            // Each image page sits in a VerticalDragLayout that carries the activity's drag
            // listener. The image view is added later, right away for local files and once the
            // download finishes for remote ones.
            VerticalDragLayout dragLayout = new VerticalDragLayout(container.getContext());
            dragLayout.setDragListener(dragListener);
            container.addView(dragLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (position < imageData.size()) {
                // A URL takes precedence over a path; an ImageInfo with neither leaves the page
                // empty.
                if (!TextUtils.isEmpty(imageData.get(position).getUrl())) {
                    showRemoteImage(container.getContext(), dragLayout, position);
                } else if (!TextUtils.isEmpty(imageData.get(position).getPath())) {
                    showLocalImage(container.getContext(), dragLayout, position);
                }
                return dragLayout;
            }

            recommendRecyclerView = new RecyclerView(container.getContext());
            // Top padding is 27 + 20 = 47dp; the sides are 12dp.
            recommendRecyclerView.setPadding(DisplayUtil.dip2px(12),
                    DisplayUtil.dip2px(27 + 20),
                    DisplayUtil.dip2px(12),
                    0);
            recommendRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 2));
            recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each cell gets 3dp on both sides and 27dp below. With the 12dp padding, that
                    // makes a 15dp outer gutter and a 6dp gap between the two columns.
                    outRect.set(DisplayUtil.dip2px(3), 0, DisplayUtil.dip2px(3), DisplayUtil.dip2px(27));
                }
            });
            recommendRecyclerView.setAdapter(new RecommendAdapter(container.getContext(), recommendData, shouldDotRelatedNews, path));
            if (shouldDotRelatedNews) {
                // Exposure is reported each time scrolling comes to rest.
                recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            dotRelatedNews((GridLayoutManager) recyclerView.getLayoutManager());
                        }
                    }
                });
            }
            container.addView(recommendRecyclerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            return recommendRecyclerView;
        }

        public void dotRelatedNews() {
            if (recommendRecyclerView != null) {
                dotRelatedNews((GridLayoutManager) recommendRecyclerView.getLayoutManager());
            }
        }

        /**
         * Uses only completely visible items, and both ends are -1 when none are. Example: first 0
         * and last 3 report four items. The loop also stops at recommendData.size(), so positions
         * past the data are never read.
         */
        private void dotRelatedNews(GridLayoutManager layoutManager) {
            if (!shouldDotRelatedNews) {
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                List<O2OExposureParam> exposureData = new ArrayList<>();
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition && i < recommendData.size(); i++) {
                    O2OExposureParam param = O2OExposureParam.toO2OExposureParam(recommendData.get(i).toNormalNewsItem(), path);
                    exposureData.add(param);
                }
                if (exposureData.size() > 0) {
                    O2OStatProxy.getInstance().onExpose(exposureData, false);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as the key, so that view is what gets
            // removed.
            View view = (View) object;
            container.removeView(view);
        }

        /**
         * inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap.
         * Example on a 2340px-high screen: a 1080x5000 image passes both tests (5000 > 2340 and
         * 5000 > 3240) and is subsampled, while 1080x3000 fails the 3x test (3000 < 3240) and uses
         * PhotoView. Only the PhotoView branch can start a drag-to-close.
         */
        private View loadFile(final Context context, File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int imageType = ImageInfoExtractor.getImageType(file);
            // Very tall images (except type 1) are shown with a subsampling view instead of a PhotoView
            if (options.outHeight > DisplayUtil.getScreenHeight() &&
                    options.outHeight > options.outWidth * 3 && imageType != 1) {
                SubsamplingScaleImageView mScaleImage = new SubsamplingScaleImageView(context);
                mScaleImage.setOnImageEventListener(new DisplayOptimizeListener(mScaleImage));
                mScaleImage.setImage(ImageSource.uri(Uri.fromFile(file)));
                return mScaleImage;
            } else {
                PhotoView photoView = new PhotoView(context);
                Glide.with(context).load(file).into(photoView);
                return photoView;
            }
        }

        /**
         * Downloads the image to a file with Glide, then picks the view type through loadFile; the
         * page stays empty until the file is ready. A long click hands the URL to the callback and
         * consumes the event only when a callback is set.
         */
        private void showRemoteImage(final Context context, final FrameLayout imageLayout, final int position) {
            Glide.with(context)
                    .downloadOnly()
                    .load(Uri.parse(imageData.get(position).getUrl()))
                    .apply(RequestOptions.placeholderOf(R.drawable.atlas_image_place_holder))
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, com.bumptech.glide.request.transition.Transition<? super File> trasition) {
                            View mImageView = loadFile(context, file);
                            imageLayout.addView(mImageView);
                            mImageView.setOnClickListener(v -> {
                                    try {
                                        if (clickAction != null) {
                                            clickAction.accept(v);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                            mImageView.setOnLongClickListener(v -> {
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
         * Loads the file synchronously on the calling thread. Local images get a click handler but
         * no long-click, so the save dialog is never offered for them.
         */
        private void showLocalImage(final Context context, final FrameLayout imageLayout, int position) {
            String imagePath = imageData.get(position).getPath();
            View mImageView = loadFile(context, new File(imagePath));
            imageLayout.addView(mImageView);
            mImageView.setOnClickListener(v -> {
                    try {
                        if (clickAction != null) {
                            clickAction.accept(v);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
