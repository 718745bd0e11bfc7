/*
 * Runs an identity check by liveness detection. onCreate copies ids, data and the result URL from
 * the launching Intent, and startLivenessDetection opens the detection screen. onActivityResult
 * then either shows a result screen or uploads the captured frames to the verification API as
 * multipart data. gotoSystemResult and handleResult route the server's answer to
 * SystemResultActivity or to a web page built from resultUrl, and each of those paths finishes
 * this activity. systemRemain is shared state: it is sent to the detection and result screens and
 * refreshed from the server after a rejected attempt.
 */
package com.xiaomi.jr;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.xiaomi.jr.device.DeviceInfo;
import com.xiaomi.jr.permission.PermissionChecker;
import com.xiaomi.jr.security.SecurityInfoBuilder;
import com.xiaomi.jr.config.ConfigManager;
import com.xiaomi.jr.livenessdetection.LivenessDetectionActivity;
import com.xiaomi.jr.http.HttpResponse;
import com.xiaomi.jr.http.HttpTask;
import com.xiaomi.jr.http.HttpTask.RequestConfig;
import com.xiaomi.jr.utils.ApiUrls;
import com.xiaomi.jr.utils.ColorUtils;
import com.xiaomi.jr.utils.DeviceUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.utils.ParamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SystemVerifyBaseActivity extends BaseActivity {
    private static final String TAG = "VerifyActivity";

    /**
     * Compared with the server's status; in the code here, only RESULT_CODE_FIRST triggers the
     * extra remaining-count query in gotoSystemResult.
     */
    public static final int RESULT_CODE_FIRST = 200201;
    public static final int RESULT_CODE_SECOND = 200202;
    public static final int RESULT_CODE_THIRD = 200203;
    public static final int RESULT_CODE_FOURTH = 200204;
    public static final int RESULT_CODE_FIFTH = 2003;

    /**
     * Used as the status when detection returns canceled.
     */
    public static final int RESULT_CODE_CANCEL = 100;

    // 从Intent中传入的值
    protected String data;
    protected String mifiId;
    protected String certId;
    protected String resultUrl;
    /**
     * Remaining attempt count; starts at 0 and changes only through setSystemRemain.
     */
    protected int systemRemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate, so they are already set for the rest of
        // creation. A missing extra leaves its field null.
        Intent intent = getIntent();
        if (intent != null) {
            mifiId = intent.getStringExtra("mifiId");
            certId = intent.getStringExtra("certId");
            data = intent.getStringExtra("data");
            resultUrl = intent.getStringExtra("resultUrl");
        }

        super.onCreate(savedInstanceState);
    }

    protected void startLivenessDetection() {
        // Nothing happens if the permission check fails; 1000 is the request code matched in
        // onActivityResult.
        if (PermissionChecker.checkPermissions(this)) {
            Intent intent = new Intent(this, LivenessDetectionActivity.class);
            intent.putExtra("system_remain", systemRemain);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int resultCode, int responseCode, Intent responseIntent) {
        // The first parameter carries the request code, so only the detection screen's result is
        // handled. Response codes 0 and -1 are Android's RESULT_CANCELED and RESULT_OK.
        if (resultCode == 1000) {
            if (responseCode == 0) {
                String detail = null;
                if (responseIntent != null) {
                    detail = responseIntent.getStringExtra("detect_fail_summary");
                }
                // Cancellation sends status RESULT_CODE_CANCEL with the failure summary under the
                // detail extra, then closes this screen.
                openResultActivity(false, RESULT_CODE_CANCEL, "detail", detail, systemRemain);

            } else if (responseCode == -1){
                byte[] bestallData = null;
                byte[] envalData = null;
                if (responseIntent != null) {
                    bestallData = responseIntent.getByteArrayExtra("detect_best_frame");
                    envalData = responseIntent.getByteArrayExtra("detect_env_frame");
                }
                Map<String, String> orderi = new HashMap<>();
                int provider = 0;
                if (responseIntent != null) {
                    provider =  responseIntent.getIntExtra("provider", 0);
                }
                // Only provider 1 returns a delta string, which is passed on to the upload.
                if (provider == 1) {
                    orderi.put("delta", responseIntent.getStringExtra("delta"));
                }
                // The upload needs the best frame always, and the environment frame too when
                // provider is 1. Otherwise only a toast is shown and the user stays on this
                // screen.
                if (bestallData == null || (provider == 1 && envalData == null)) {
                    Toast.makeText(this, "系统错误，请重试", Toast.LENGTH_LONG).show();
                } else {
                    submitVerification(bestallData, envalData, orderi, provider);
                }
            }
        }
        super.onActivityResult(resultCode, responseCode, responseIntent);
    }

    /**
     * Sends form fields plus images as a binary multipart POST. If success is true, certId is
     * stored and the status goes to gotoSystemResult. Code 10004 goes there with status -1. Any
     * other code shows a toast and refreshes the remaining count.
     */
    private void submitVerification(byte[] bestall, byte[] enval, Map<String, String> orderi, int provider) {

        HashMap<String, String> paramsi = new HashMap<>();
        paramsi.put("mifiId", mifiId);

        String imeai = DeviceInfo.getImei(this);
        paramsi.put("imei", imeai);
        // Coordinates default to the string "0" when no last known location exists.
        String longi = "0";
        String latii = "0";
        Location loc = DeviceUtils.getLastLocation(this);
        if (loc != null) {
            longi = String.valueOf(loc.getLongitude());
            latii = String.valueOf(loc.getLatitude());
        }
        paramsi.put("longitude", longi);
        paramsi.put("latitude", latii);

        paramsi.put("data", data);
        paramsi.put("fblackbox", DeviceUtils.getBlackBox(this));
        paramsi.put("por", new SecurityInfoBuilder().collectDeviceInfo().collectEnvironmentInfo().build().toString());

        // 只有在配置存在时，才传该字段
        if (ConfigManager.getInstance().getProviderConfig() != null) {
            paramsi.put("provider", String.valueOf(provider));
        }

        if (provider == 1) {
            paramsi.put("sdkVersion", String.valueOf(2));
            paramsi.put("delta", orderi.get("delta"));
        }

        HashMap<String, InputStream> filesi = new HashMap<>();
        // image always holds the best frame; imageEnv is added only for provider 1, matching the
        // check in onActivityResult.
        filesi.put("image", new ByteArrayInputStream(bestall));
        if (provider == 1) {
            filesi.put("imageEnv", new ByteArrayInputStream(enval));
        }

        RequestConfig configi = new RequestConfig();
        configi.contentType = HttpTask.ContentType.BINARY_MULTIPART;
        configi.url = ApiUrls.SYSTEM_VERIFY;
        configi.method = "POST";
        configi.params = paramsi;
        configi.body = new Object[]{filesi, null};
        new HttpTask().with(this).setCallback(new HttpResponse.ResponseCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                ColorUtils.dismissProgress();
                MifiLog.d(TAG, "RequestSystemVerfiyTask onSuccess: " + response.body);
                try {
                    JSONObject json = new JSONObject((String) response.body);
                    boolean success = json.optBoolean("success");
                    if (success) {
                        JSONObject value = json.optJSONObject("value");
                        // certId is overwritten so that openResultActivity forwards the server's
                        // value.
                        certId = value.optString("certId");
                        int status = value.optInt("status");
                        gotoSystemResult(success, status, 0);
                    } else {
                        int code = json.optInt("code");
                        if (code == 10004) {
                            gotoSystemResult(success, -1, code);
                        } else {
                            Toast.makeText(SystemVerifyBaseActivity.this, "身份验证服务失败，请重试. 错误码: " + code, Toast.LENGTH_LONG).show();
                            // After a rejected attempt, the remaining count is refreshed so that
                            // the next detection run gets the current value.
                            queryVerificationTimes();
                        }
                    }
                } catch (JSONException e) {
                    // JSON解析错误，也是系统错误
                    MifiLog.e(TAG, "RequestSystemVerfiyTask parse json error: " + e.toString());
                    Toast.makeText(SystemVerifyBaseActivity.this, "系统错误，请重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(HttpResponse response) {
                ColorUtils.dismissProgress();
                MifiLog.d(TAG, "RequestSystemVerfiyTask onFail: " + response.message);
                Toast.makeText(SystemVerifyBaseActivity.this, "网络错误或非法请求，请重试.", Toast.LENGTH_LONG).show();
            }
        }).executeOnExecutor(HttpTask.EXECUTOR, configi);

        // Shown after the task is queued; both callbacks dismiss it, whatever the outcome.
        ColorUtils.showProgress(getFragmentManager(), "正在取得比对结果...");
    }

    /**
     * Fetches the remaining attempt count; a failed request, success=false or bad JSON leaves
     * systemRemain unchanged.
     */
    private void queryVerificationTimes() {
        RequestConfig config = new RequestConfig();
        config.url = ApiUrls.VERIFY_TIMES;
        HashMap<String, String> params = new HashMap<>();
        params.put("mifiId", mifiId);
        config.params = params;

        new HttpTask().with(this).setCallback(new HttpResponse.ResponseCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    JSONObject json = new JSONObject((String) response.body);
                    boolean success = json.optBoolean("success");

                    if (success) {
                        int times = json.optInt("value");
                        setSystemRemain(times);
                    }
                } catch (JSONException e) {
                    MifiLog.e(TAG, "queryVerificationTimes parse json error: " + e.toString());
                }
            }

            @Override
            public void onFail(HttpResponse response) {
            }
        }).executeOnExecutor(HttpTask.EXECUTOR, config);
    }

    protected void setSystemRemain(int times) {
        systemRemain = times;
    }

    /**
     * For RESULT_CODE_FIRST, the remaining count is fetched first and passed to handleResult; any
     * error only shows a toast and the screen stays open. Every other status goes straight to
     * handleResult with times 0.
     */
    protected void gotoSystemResult(final boolean success, final int status, final int code) {
        if (status == RESULT_CODE_FIRST) {
            RequestConfig config = new RequestConfig();
            config.url = ApiUrls.VERIFY_TIMES;
            HashMap<String, String> params = new HashMap<>();
            params.put("mifiId", mifiId);
            config.params = params;
            new HttpTask().with(this).setCallback(new HttpResponse.ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse response) {
                    try {
                        JSONObject json = new JSONObject((String) response.body);
                        if (json.optBoolean("success")) {
                            int times = json.optInt("value");
                            handleResult(success, status, code, times);
                            return;
                        }
                    } catch (JSONException e) {
                        MifiLog.e(TAG, "gotoSystemResult parse json error: " + e.toString());
                    }
                    Toast.makeText(SystemVerifyBaseActivity.this, "系统错误，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(HttpResponse response) {
                    Toast.makeText(SystemVerifyBaseActivity.this, "系统错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }).executeOnExecutor(HttpTask.EXECUTOR, config);
        } else {
            handleResult(success, status, code, 0);
        }
    }

    /**
     * SystemResultActivity.handlesStatus chooses between the native result screen and the web
     * page; on both paths this activity finishes.
     */
    private void handleResult(boolean success, int status, int code, int times) {
        if (SystemResultActivity.handlesStatus(status)) {
            // The error code travels as a string under the code extra.
            openResultActivity(success, status, "code", String.valueOf(code), times);
        } else {
            String url = buildResultUrl(success, status, code);
            MifiLog.d(TAG, "showSystemResult: " + url);
            DeviceUtils.openWebPage(this, getString(R.string.system_result_title), url);
            finish();
        }
    }

    /**
     * Appends success, status and code, then the launching Intent's from and source extras, to
     * resultUrl. For example, success true, status 200202 and code 0 add those three values as
     * parameters.
     */
    private String buildResultUrl(boolean success, int status, int code) {
        String url = resultUrl;
        url = ParamUtils.appendParam(url, "success", String.valueOf(success));
        url = ParamUtils.appendParam(url, "status", String.valueOf(status));
        url = ParamUtils.appendParam(url, "code", String.valueOf(code));
        url = ParamUtils.appendFrom(url, getIntent().getStringExtra("from"));
        url = ParamUtils.appendSource(url, getIntent().getStringExtra("source"));
        return url;
    }

    private void openResultActivity(boolean success, int status, String type, String code, int times) {
        Intent intent = new Intent(this, SystemResultActivity.class);
        // All launching extras are copied first and the fields are put afterwards, so current
        // values such as the server's certId replace the originals.
        intent.putExtras(getIntent());
        intent.putExtra("mifiId", mifiId);
        intent.putExtra("certId", certId);
        intent.putExtra("data", data);
        intent.putExtra("resultUrl", resultUrl);

        intent.putExtra("success", success);
        intent.putExtra("status", status);
        // type names the extra, either detail or code, so the result screen receives only one of
        // them.
        intent.putExtra(type, code);
        intent.putExtra("system_remain", times);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the launching extras plus mifiId and resultUrl to ManualVerifyActivity and closes
     * this screen.
     */
    protected void openManualVerify() {
        Intent intent = new Intent(this, ManualVerifyActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("mifiId", mifiId);
        intent.putExtra("resultUrl", resultUrl);
        startActivity(intent);
        finish();
    }
}
