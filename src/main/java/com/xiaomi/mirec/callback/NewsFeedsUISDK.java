/*
 * Holds the host's settings in one shared instance: app key, secret and name, the Context and
 * Application, and UI styling values that the host sets. init stores the settings first and then
 * calls onCreate, which reads them. onCreate flags a cold start, starts application-status
 * tracking, sets the RxJava purge period, and in the main process only also sets up themes, device
 * info, a global Rx error handler and lifecycle listeners. The app-state listener starts and stops
 * time tracking and records when the app went to the background. After a long enough absence it
 * sets shouldRestart, which the activity listener consumes when a DummyActivity reaches state 1.
 * share passes articles to the host's ISocialShare with a generated link.
 */
package com.xiaomi.mirec.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.activity.DummyActivity;
import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.manager.TimeSpentManager;
import com.xiaomi.mirec.model.DocumentModel;
import com.xiaomi.mirec.multipletheme.ThemeManager;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.AppUtil;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.ToastHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/**
 * 〈信息流sdk UI相关配置〉
 */


public class NewsFeedsUISDK {

  private static final String TAG = "NewsFeedsUISDK";

  /**
   * Set to true by onCreate; no code here clears it.
   */
  public static boolean NEED_DOT_COLD_START = false;
  public static boolean ACTIVITY_CREATE = false;

  /**
   * Created when the class loads; its fields hold only defaults until init runs.
   */
  private static final NewsFeedsUISDK instance = new NewsFeedsUISDK();

  public static NewsFeedsUISDK getInstance() {
    return instance;
  }

  /**
   * The fields must be assigned before onCreate, because mainProcessInit and the listeners read
   * context and application.
   */
  public static void init(Application application, Context context, String appKey,
                          String appSecret, String appName) {
    instance.application = application;
    instance.context = context;
    instance.appKey = appKey;
    instance.appSecret = appSecret;
    instance.appName = appName;

    instance.onCreate();
  }

  /*************************  infostream sdk  **********************/

  private String appKey;
  private String appSecret;
  private String appName;
  private Context context;
  private Application application;

  private int mServerType;
  private boolean isCacheEnabled;
  private long mMaxCacheTime;
  private long mAutoRefreshInterval;
  private int mMaxCacheCount;
  private int mLogLevel;

  /**
   * Each of these accessors returns null until init or its setter has run.
   */
  public  String getAppKey() {
    return appKey;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public  String getAppSecret() {
    return appSecret;
  }

  public void setAppSecret(String appSecret) {
    this.appSecret = appSecret;
  }

  public  String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public  Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public  Application getApplication() {return this.application;}

  public void setApplication(Application application) {this.application = application;}

  /*************************  infostream UI sdk  **********************/

  public int getActionBarHeight() {
    return actionBarHeight;
  }

  public void setActionBarHeight(int actionBarHeight) {
    this.actionBarHeight = actionBarHeight;
  }

  public int getBackIconResource() {
    return backIconResource;
  }

  public void setBackIconResource(int backIconResource) {
    this.backIconResource = backIconResource;
  }
  public int getBackIconLeftMargin() {
    return backIconLeftMargin;
  }

  public void setBackIconLeftMargin(int backIconLeftMargin) {
    this.backIconLeftMargin = backIconLeftMargin;
  }

  public int getActivityTitleFontSize() {
    return activityTitleFontSize;
  }

  public void setActivityTitleFontSize(int activityTitleFontSize) {
    this.activityTitleFontSize = activityTitleFontSize;
  }

  public int getActivityTitleFontColor() {
    return activityTitleFontColor;
  }

  public void setActivityTitleFontColor(int activityTitleFontColor) {
    this.activityTitleFontColor = activityTitleFontColor;
  }

  public boolean getActivityTitleBold() {
    return activityTitleBold;
  }

  public void setActivityTitleBold(boolean activityTitleBold) {
    this.activityTitleBold = activityTitleBold;
  }

  public int getTitleFontSize() {
    return titleFontSize;
  }

  public void setTitleFontSize(int titleFontSize) {
    this.titleFontSize = titleFontSize;
  }

  public int getTitleFontColor() {
    return titleFontColor;
  }

  public void setTitleFontColor(int titleFontColor) {
    this.titleFontColor = titleFontColor;
  }

  public int getInfoFontSize() {
    return infoFontSize;
  }

  public void setInfoFontSize(int infoFontSize) {
    this.infoFontSize = infoFontSize;
  }

  public int getInfoFontColor() {
    return infoFontColor;
  }

  public void setInfoFontColor(int infoFontColor) {
    this.infoFontColor = infoFontColor;
  }

  public int getSingleCoverLayout() {
    return singleCoverLayout;
  }

  public void setSingleCoverLayout(int singleCoverLayout) {
    this.singleCoverLayout = singleCoverLayout;
  }

  public int getDislikeIconResource() {
    return dislikeIconResource;
  }

  public void setDislikeIconResource(int dislikeImageRes) {
    this.dislikeIconResource = dislikeImageRes;
  }

  public int getMargin() {
    return margin;
  }

  public void setMargin(int margin) {
    this.margin = margin;
  }

  public int getTitleTopMargin() {
    return titleTopMargin;
  }

  public int getTitleRightMargin() {return titleRightMargin;}

  public void setTitleRightMargin(int titleRightMargin) {this.titleRightMargin = titleRightMargin;}

  public void setTitleTopMargin(int titleTopMargin) {
    this.titleTopMargin = titleTopMargin;
  }

  public int getInfoTopMargin() {
    return infoTopMargin;
  }

  public void setInfoTopMargin(int infoTopMargin) {
    this.infoTopMargin = infoTopMargin;
  }

  public int getLineTopMargin() {
    return lineTopMargin;
  }

  public void setLineTopMargin(int lineTopMargin) {
    this.lineTopMargin = lineTopMargin;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  public int getImageMargin() {
    return imageMargin;
  }

  public void setImageMargin(int imageMargin) {
    this.imageMargin = imageMargin;
  }

  public int getDividerLineColor() {
    return dividerLineColor;
  }

  public int getFeedbackButtonStrokeColor() {
    return feedbackButtonStrokeColor;
  }

  public void setFeedbackButtonStrokeColor(int feedbackButtonStrokeColor) {
    this.feedbackButtonStrokeColor = feedbackButtonStrokeColor;
  }

  public void setDividerLineColor(int dividerLineColor) {
    this.dividerLineColor = dividerLineColor;
  }

  public boolean isShowShareIcon() {
    return showShareIcon;
  }

  public void setShowShareIcon(boolean showShareIcon) {
    this.showShareIcon = showShareIcon;
  }

  public int getShareIcon() {
    return shareIcon;
  }

  public void setShareIcon(int shareIcon) {
    this.shareIcon = shareIcon;
  }

  public ISocialShare getShareCallback() {
    return shareCallback;
  }

  public void setShareCallback(ISocialShare shareCallback) {
    this.shareCallback = shareCallback;
  }

  public IFloatViewCallback getFloatViewCallback() {
    return floatViewCallback;
  }

  public void setFloatViewCallback(IFloatViewCallback floatViewCallback) {
    this.floatViewCallback = floatViewCallback;
  }

  /**
   * Every int style value starts at -1 and every flag at false until the host sets it; what -1
   * means is left to the code that reads these values.
   */
  private int actionBarHeight = -1;
  private int backIconResource = -1;
  private int backIconLeftMargin = -1;
  private int activityTitleFontSize = -1;
  private int activityTitleFontColor = -1;
  private boolean activityTitleBold = false;

  private int titleFontSize = -1;
  private int titleFontColor = -1;
  private int infoFontSize = -1;
  private int infoFontColor = -1;
  private int singleCoverLayout = -1;
  private int dislikeIconResource = -1;

  private int margin = -1;
  private int titleTopMargin = -1;
  private int titleRightMargin = -1;
  private int infoTopMargin = -1;
  private int lineTopMargin = -1;

  private int imageWidth = -1;
  private int imageHeight = -1;
  private int imageMargin = -1;
  private int dividerLineColor = -1;

  private int feedbackButtonStrokeColor = -1;

  private int imageViewRadius = -1;

  private boolean showShareIcon = false;
  private int shareIcon = -1;

  private ISocialShare shareCallback = null;
  private IFloatViewCallback floatViewCallback = null;

  private boolean isPullRefreshEnabled = true;

  // 应用当前所处的状态。参照ApplicationState。
  private int currentAppState = 0;
  // 上次 APP 转至后台的时间
  private long lastTime = SystemClock.elapsedRealtime();
  // 是否需要重启
  private boolean shouldRestart = false;

  /**
   * Holds the delayed main-thread task that restartApp schedules so that clearRestart can cancel
   * it.
   */
  private Disposable restartDisposable;
  // 是否曾经转至后台
  private boolean hasBackToGroundBefore;

  // 应用状态监听：3 为转至后台，1 为进入前台，2 为暂停
  ApplicationStatus.ApplicationStateListener applicationStateListener = (newState) -> {

    // A repeated report of the same state skips every branch, but the state is still stored below.
    if (newState != currentAppState) {
      ApplicationStatus.isInMultiWindowMode();

      // State 3 counts as going to the background.
      boolean appStopped = newState == 3;
      // State 1 counts as a resume only when the previous state was not 2. For example, 3 then 1
      // is a resume, but 2 then 1 is not.
      boolean appResumed = newState == 1
              && currentAppState != 2;

      if (appResumed && hasBackToGroundBefore) {
        // APP 返回
      }

      // Because of short-circuiting, restartApp runs only on a resume. It has side effects, since
      // it may set shouldRestart and schedule a task. When a restart is due, this block is
      // skipped, so time tracking is not restarted here.
      if (appResumed && !restartApp()) {
        // APP 进入前台，且无需重启
        hasBackToGroundBefore = false;
        // While the novice task is active, time tracking is cancelled instead of started.
        if (CommonPref.isInNoviceTask()) {
          TimeSpentManager.getInstance().cancel();
        } else {
          TimeSpentManager.getInstance().start();
        }

        // The key defaults to true when it is missing, so on a first launch the config check time
        // is not updated.
        if (!CommonPref.getBoolean("first_time_into_app", true)) {
          // 更新我的页配置检查时间
          ConfigUpdateManager.getInstance().updateMyCenterItemConfigCheckTime();
        }
      }

      // The stop time stored in lastTime is what restartApp measures against. Clearing
      // shouldRestart drops any flag left over from the previous return.
      if (appStopped) {
        // APP 进入后台
        hasBackToGroundBefore = true;
        TimeSpentManager.getInstance().stop();
        lastTime = SystemClock.elapsedRealtime();
        shouldRestart = false;
      }
    }
    // Assigned last, so the checks above compare against the previous state.
    currentAppState = newState;
  };

  /**
   * Needs init to have run first, because it dereferences instance.context.
   */
  public static Drawable getDrawable(int resId) {
    return instance.context.getResources().getDrawable(resId);
  }

  public int getImageViewRadius() {
    return imageViewRadius;
  }

  public void setImageViewRadius(int imageViewRadius) {
    this.imageViewRadius = imageViewRadius;
  }

  public boolean isPullRefreshEnabled() {
    return isPullRefreshEnabled;
  }

  public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
    isPullRefreshEnabled = pullRefreshEnabled;
  }

  /**
   * Converts through the display density and truncates. For example, 16 dp at density 2.0 gives
   * 32, and 3 dp at density 1.5 gives 4.5, which becomes 4.
   */
  public static int convertDp(int dp) {
    DisplayMetrics metrics = instance.context.getResources().getDisplayMetrics();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, metrics);
  }

  /**
   * 接入方调用分享功能的接口，当 shareCallback 不为 null 时转发到接入方分享功能
   * @param activity
   * @param type 见 SocialShare，2 和 3 为微信分享
   * @param model
   */
  public static void share(Activity activity, int type, DocumentModel model) {
    // With no host share callback the call does nothing.
    if (instance.getShareCallback() != null) {
      // For types 2 and 3 the required app package is checked first; if it is missing, a toast is
      // shown and nothing is shared.
      if (type == 3 || type == 2) {
        if (!PackageUtils.isPackageInstalled("com.tencent.mm")) {
          ToastHelper.toast(String.format(
              ApplicationStatus.getApplicationContext().getResources().getString(R.string.not_install_app), "微信", "微信"
          ));
          return;
        }
      }
      String summary = model.getSummary();
      String dlink = null;
      // UTF-8 is a charset every Java platform must support, so the catch is not expected to run;
      // if it did, dlink would stay null.
      try {
        // Encoding keeps the target URL a single query value; for example, "&" becomes "%26" and
        // ":" becomes "%3A".
        String urlEncode = URLEncoder.encode(model.getTargetUrl(), "UTF-8");
        dlink = "http://open.recommend.example/open/share/dlink?biz=" + instance.appName + "&source=default" + "&url=" + urlEncode;
      } catch (UnsupportedEncodingException e) {
      }
      instance.getShareCallback().share(activity, type,
          model.getTitle(),
          summary,
          model.getThumbUrl(),
          dlink);
    }
  }

  /**
   * Public, but it expects the fields that init assigns to be set already.
   */
  public void onCreate() {
    NEED_DOT_COLD_START = true;

    // initialize application status
    ApplicationStatus.initialize(application);

    // 设置 rxjava 5分钟销毁一次不必要的 worker thread
    try {
      // 300 seconds is five minutes. Any exception from setting the property is swallowed so
      // startup goes on.
      System.setProperty("rx2.purge-period-seconds", "300");
    } catch (Exception ignored) {
    }

    // 初始化主进程需要的数据
    mainProcessInit();
  }

  private void mainProcessInit() {
    // Secondary processes stop here, so themes, device info, the Rx error handler and lifecycle
    // tracking exist only in the main process.
    if (!AppUtil.isMainProcess(context)) {
      return;
    }

    initMultipleTheme();

    // Runs asynchronously, so DeviceUtils and the error handler may not be ready when
    // mainProcessInit returns.
    io.reactivex.schedulers.Schedulers.io()
        .scheduleDirect(() -> {
          DeviceUtils.initialize(context);
          // Replaces the global RxJava error hook with one that discards errors no subscriber
          // handled.
          RxJavaPlugins.setErrorHandler((throwable) -> {
            // 忽略未处理的 rx 异常
          });
        });

    registerActivityStateChangeListener();
  }

  private void initMultipleTheme() {
    ThemeManager.init(context);
    // Registers NormalFontTheme under the "fontsize" group with the name "normal".
    ThemeManager.registerThemeRes("fontsize", "normal", R.style.NormalFontTheme, true);
  }

  private void registerActivityStateChangeListener() {
    ApplicationStatus.registerStateListenerForAllActivities((activity, state) -> {
      // 页面暂停或停止时记录最后触摸时间
      if (state == 4 || state == 3) {
        O2OStatHelper.setLastTouchTime(System.currentTimeMillis());
      }
      // A restart is acted on only when a DummyActivity reaches state 1 while the flag is set.
      // clearRestart cancels the pending task but leaves shouldRestart true until the next move to
      // the background.
      if (state == 1
              && activity instanceof DummyActivity
              && shouldRestart) {
        Intent intent = activity.getIntent();
        clearRestart();
        // The flags go on that activity's own Intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
    });

    // Wires in the app-level listener that drives time tracking and restart detection.
    ApplicationStatus.registerApplicationStateListener(applicationStateListener);
  }

  private boolean restartApp() {
    // The threshold is getRestartAppInSecond seconds times 1000 ms. For example, with 1800 s, a
    // 20-minute absence (1,200,000 ms) returns false and a 40-minute one returns true. Before any
    // stop, lastTime is the time the instance was built.
    if ((SystemClock.elapsedRealtime() - lastTime) >= 1000 * CommonPref.getRestartAppInSecond()) {
      // Scheduled on the main thread 15 ms later and kept in restartDisposable so it can be
      // cancelled.
      restartDisposable =
              io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                      .scheduleDirect(() -> {
                            },
                              15, TimeUnit.MILLISECONDS);
      // This flag is read by the activity listener registered in
      // registerActivityStateChangeListener.
      shouldRestart = true;
      return true;
    }
    return false;
  }

  /**
   * Does nothing when no task is pending, and repeat calls are harmless; shouldRestart is left as
   * it is.
   */
  public void clearRestart() {
    if (restartDisposable != null) {
      restartDisposable.dispose();
      restartDisposable = null;
    }
  }

  /**
   * False unless the host calls setDebug.
   */
  private boolean isDebug;

  public  boolean isDebug() {
    return isDebug;
  }

  public void setDebug(boolean debug) {
    isDebug = debug;
  }

  /*************************  infostream interface  **********************/

  // 分享回调接口
  public interface ISocialShare {
    /**
     * type uses the same values as share; dlink may be null if encoding failed.
     */
    void share(Activity activity, int type, String title, String summary, String thumbUrl, String dlink);
  }

  // 浮层view
  public interface IFloatViewCallback {
    // 返回浮层view
    View getFloatView(Context context);
  }

}
