/*
 * Singleton that asks the server for agreement updates, passes valid results to
 * AgreementDialogHelper and posts the user's acceptance back to the server. init must run first,
 * because both requests read the context, product code and agreement id it stores. Each request
 * keeps its own retry state. Offline, a request marks itself pending and the network listener
 * reposts it once a connection appears. On failure, it reposts itself on the main-thread handler
 * with a doubling delay.
 */
package app.agreement;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.jr.agreement.AgreementCallback;
import com.xiaomi.jr.agreement.api.MifiAgreementApi;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.http.NetworkStatusReceiver;

import com.xiaomi.jr.http.model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.http2.GlobalHolder;

/**
 * 协议更新管理器
 * <p>
 * 负责以下功能：
 * <ul>
 *   <li>查询并展示协议更新</li>
 *   <li>网络恢复后自动重试更新和确认</li>
 *   <li>点击同意后记录到服务端</li>
 * </ul>
 * </p>
 */
public class AgreementUpdateManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AgreementUpdateManager instance;
    private MifiAgreementApi api;

    /**
     * Bound to the main looper, so retry tasks run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // 更新查询重试相关
    private int updateRetryCount;
    private long updateRetryDelay;
    private boolean updatePending;
    /**
     * Uses the context stored by init, not the parameter of the call that scheduled it.
     */
    private Runnable updateRetryTask = new Runnable() {
        @Override
        public void run() {
            fetchUpdate(context, true);
        }
    };

    // 确认申请重试相关
    private int confirmRetryCount;
    private long confirmRetryDelay;
    private boolean confirmPending;
    private Runnable confirmRetryTask = new Runnable() {
        @Override
        public void run() {
            postConfirmation(context, true);
        }
    };

    // 业务参数
    private String productCode;
    private String agreementId;
    private Context context;
    private AgreementCallback callback;
    private IAppDelegate appDelegate;

    /**
     * Ignores disconnects; on a connected or connecting network it posts each pending request once
     * and clears its flag.
     */
    private NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChanged(Context context, NetworkInfo networkInfo) {
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return;
            }
            if (updatePending) {
                handler.post(updateRetryTask);
                updatePending = false;
            }
            if (confirmPending) {
                handler.post(confirmRetryTask);
                confirmPending = false;
            }
        }
    };

    /**
     * 获取单例实例
     *
     * @return AgreementUpdateManager 实例
     */
    public static AgreementUpdateManager getInstance() {
        if (instance == null) {
            synchronized (AgreementUpdateManager.class) {
                if (instance == null) {
                    instance = new AgreementUpdateManager();
                }
            }
        }
        return instance;
    }

    private AgreementUpdateManager() {
    }

    /**
     * 初始化协议更新管理器
     *
     * @param context 上下文
     * @param delegate 应用代理
     * @param productCode 产品编码
     * @param agreementId 协议ID
     * @param callback 协议回调
     */
    public void init(Context context, IAppDelegate delegate, String productCode, String agreementId,
                     AgreementCallback callback) {
        this.context = context;
        this.callback = callback;
        this.appDelegate = delegate;
        this.productCode = productCode;
        this.agreementId = agreementId;

        NetworkStatusReceiver.addListener(context, networkListener, false);
    }

    /**
     * 重新查询协议更新
     * <p>
     * 从服务端查询是否有协议更新，有则展示更新弹窗。
     * </p>
     */
    public void retryUpdate() {
        fetchUpdate(context, false);
    }

    /**
     * 查询协议更新，无网络时待网络恢复后重试。更新失败时按退避策略重试。
     *
     * @param context 上下文
     * @param retry 是否为重试
     */
    private void fetchUpdate(Context context, boolean retry) {
        // Count and delay advance before each retried request. The sequence is the first request,
        // then retries after 2000, 4000, 8000, 16000 and 32000 ms with count 1 to 5. The retry
        // scheduled after 64000 ms sees count 5 and returns, so at most six requests are made.
        if (retry && updateRetryCount >= 5) {
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            // Only a fresh call resets the backoff while offline; a retry that finds no network
            // keeps its count and delay, so the resumed attempt continues the sequence.
            if (!retry) {
                updateRetryCount = 0;
                updateRetryDelay = 2000;
            }
            updatePending = true;
            return;
        }

        if (retry) {
            updateRetryCount++;
            updateRetryDelay *= 2;
        } else {
            updateRetryCount = 0;
            updateRetryDelay = 2000;
        }

        getApi().getAgreementUpdateInfo(productCode).enqueue(new Callback<ApiResponse<AgreementUpdateInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<AgreementUpdateInfo>> call,
                                   Response<ApiResponse<AgreementUpdateInfo>> response) {
                ApiResponse<AgreementUpdateInfo> body = response.body();
                // A missing body or a response not marked successful is retried like a transport
                // failure.
                if (body == null || !body.isSuccess()) {
                    scheduleUpdateRetry();
                    return;
                }
                // A successful response without a usable update ends the cycle without a retry.
                showUpdateIfValid(context, body.getData());
            }

            @Override
            public void onFailure(Call<ApiResponse<AgreementUpdateInfo>> call, Throwable t) {
                scheduleUpdateRetry();
            }
        });
    }

    /**
     * 安排更新查询重试
     */
    private void scheduleUpdateRetry() {
        // Uses the delay already doubled by the attempt that just failed.
        handler.postDelayed(updateRetryTask, updateRetryDelay);
    }

    /**
     * 安排确认申请重试
     */
    private void scheduleConfirmRetry() {
        handler.postDelayed(confirmRetryTask, confirmRetryDelay);
    }

    /**
     * 校验更新数据有效性，满足条件则展示更新弹窗。
     *
     * @param context 上下文
     * @param updateInfo 协议更新数据
     */
    private void showUpdateIfValid(Context context, AgreementUpdateInfo updateInfo) {
        if (updateInfo == null || !updateInfo.getHasUpdate()
                || updateInfo.getUpdateAgreementList() == null || updateInfo.getUpdateAgreementList().isEmpty()
                || TextUtils.isEmpty(updateInfo.getExtraInfo())) {
            return;
        }
        AgreementDialogHelper.showUpdateDialog(context, updateInfo);
    }

    /**
     * 获取网络请求接口。
     *
     * @return MifiAgreementApi 接口实例
     */
    public MifiAgreementApi getApi() {
        // Created from GlobalHolder on first use and reused afterwards.
        if (api == null) {
            api = GlobalHolder.getInstance().create(MifiAgreementApi.class);
        }
        return api;
    }

    /**
     * 重新提交用户同意协议记录到服务端
     */
    public void retryConfirmation() {
        postConfirmation(context, false);
    }

    /**
     * 提交用户同意协议记录到服务端，无网络时待网络恢复后重试。
     *
     * @param context 上下文
     * @param retry 是否为重试
     */
    private void postConfirmation(Context context, boolean retry) {
        // Same cap and doubling schedule as fetchUpdate, with separate counters so the two
        // requests back off independently.
        if (retry && confirmRetryCount >= 5) {
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            if (!retry) {
                confirmRetryCount = 0;
                confirmRetryDelay = 2000;
            }
            confirmPending = true;
            return;
        }

        if (retry) {
            confirmRetryCount++;
            confirmRetryDelay *= 2;
        } else {
            confirmRetryCount = 0;
            confirmRetryDelay = 2000;
        }

        getApi().postAgreementConfirm(agreementId).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> body = response.body();
                // A successful response ends the cycle without notifying anyone.
                if (body == null || !body.isSuccess()) {
                    scheduleConfirmRetry();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                scheduleConfirmRetry();
            }
        });
    }

    /**
     * 取消所有待重试的请求
     */
    public void cancelPending() {
        updatePending = false;
        confirmPending = false;
        // Null removes every callback and message on this handler, so both scheduled retry tasks
        // are dropped; a request already in flight can still schedule a new retry when it
        // completes.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取协议回调
     *
     * @return AgreementCallback 回调实例
     */
    public AgreementCallback getCallback() {
        return callback;
    }

    /**
     * 获取应用代理
     *
     * @return IAppDelegate 代理实例
     */
    public IAppDelegate getAppDelegate() {
        // Supplies the dialog delegate for both of AgreementDialogHelper's dialogs; null until
        // init has run.
        return appDelegate;
    }
}
