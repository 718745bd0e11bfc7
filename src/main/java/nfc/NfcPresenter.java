/*
 * Presenter for an NFC identity flow that calls NfcApi and reports to an NfcContract.NfcView.
 * requestProcessId asks for a process id and, for certain error codes, stores it in Session2 as
 * the account id. yunDecode later reads that value, encrypts the user name with a fresh key that
 * is itself encrypted with the RSA public key, and asks the server to decode it. sendAnalytics
 * tags a JSON event string and posts it. All requests run through RxUtils with a NorlatixCallback
 * that feeds results to the view.
 */
package nfc;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.idnfc.api.NfcApi;
import com.norlatix.idnfc.data.ProcessData;
import com.norlatix.idnfc.data.YunDecodeData;
import com.norlatix.idnfc.presenter.NfcContract;

import app.crypto.RsaConfig;
import app.crypto.Session2;
import app.rx.RxUtils;
import app.util.WalletLog;
import crypto.CipherUtil;
import crypto.KeyWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NfcPresenter extends Presenter<NfcContract.NfcView> implements NfcContract.Presenter {
    private static final String TAG;

    static {
        AppMethodBeat.x(90034);
        TAG = NfcPresenter.class.getSimpleName();
        AppMethodBeat.B(90034);
    }

    public NfcPresenter() {
        super(NfcContract.NfcView.class);
    }

    @Override
    public void requestProcessId() {
        AppMethodBeat.x(89992);
        WalletLog.debugWithTag(TAG, "requestProcessId called");
        // Current epoch milliseconds as a decimal string, sent together with the auth token and
        // the formatted time.
        final String t = System.currentTimeMillis() + "";
        final String token = Session2.getInstance().getAuthToken();
        @SuppressLint("SimpleDateFormat") final String dateFormat = new SimpleDateFormat("").format(Calendar.getInstance().getTime());

        // The callback routes the success hook and the four-argument error hook to the helpers
        // below. Which hook fires for a given failure is decided inside NorlatixCallback.
        RxUtils.executeCall(ServiceFactory.getInstance(NfcApi.class, UrlHelper.getBaseUrl()).getProcessId(t, token, dateFormat),
                new NorlatixCallback<ProcessData>(getContext()) {
                    @Override
                    protected void handleSuccess(ProcessData response) {
                        AppMethodBeat.x(89941);
                        handleProcessSuccess(response);
                        AppMethodBeat.B(89941);
                    }

                    @Override
                    protected boolean handleError(int errorCode, String errorMessage, Throwable error, ProcessData data) {
                        AppMethodBeat.x(89938);
                        boolean handled = handleProcessResult(errorCode, errorMessage, error, data);
                        AppMethodBeat.B(89938);
                        return handled;
                    }

                    // Here super is NorlatixCallback, so its success handling runs. The view is
                    // not told of success on this path.
                    protected void handleProcessSuccess(ProcessData response) {
                        AppMethodBeat.x(89919);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "getProcessId--response");
                        AppMethodBeat.B(89919);
                    }

                    protected boolean handleProcessResult(int errorCode, String errorMessage, Throwable error, ProcessData data) {
                        AppMethodBeat.x(89926);
                        WalletLog.warnWithTag(TAG, "getProcessId--boolean--errorCode=" + errorCode);
                        // Only these three codes are treated as carrying a process id:
                        // data.mProcessId becomes the session account id that yunDecode reads, and
                        // the view moves on with the message. Any other code, for example 500,
                        // goes to errResult with no URL.
                        if (errorCode == 200001 || errorCode == 100009 || errorCode == 200002) {
                            Session2.getInstance().setAccountId(data.mProcessId);
                            getView().gotoProcessId(errorMessage);
                        } else {
                            getView().errResult(errorCode, errorMessage, null);
                        }
                        AppMethodBeat.B(89926);
                        // Returns true for every code, including the three that continue the flow.
                        return true;
                    }

                    @Override
                    protected void handleError(int errorCode, String errorMessage, Throwable error) {
                        AppMethodBeat.x(89934);
                        // Base error handling runs first, then the view gets errResult with a null
                        // URL.
                        super.handleError(errorCode, errorMessage, error);
                        WalletLog.warnWithTag(TAG, "getProcessId--void--errorCode=" + errorCode);
                        getView().errResult(errorCode, errorMessage, null);
                        AppMethodBeat.B(89934);
                    }


                });
        AppMethodBeat.B(89992);
    }

    /**
     * 发送埋点
     *
     * @param info 埋点数据，json 串格式就好
     */
    @Override
    public void sendAnalytics(String info) {
        AppMethodBeat.x(90012);
        WalletLog.debugWithTag(TAG, "sendAnalytics called");

        JSONObject jo = null;
        try {
            // Only non-empty text starting with an opening brace is parsed. Anything else, such as
            // null or a JSON array, is logged and dropped without a request.
            if (!TextUtils.isEmpty(info) && info.startsWith("{")) {
                jo = new JSONObject(info);
                // put replaces existing keys, so an event that already sets webpagetype or
                // webpageVer is sent with these values instead.
                jo.put("webpagetype", "SDK");
                jo.put("webpageVer", "1.0");
            } else {
                WalletLog.debugWithTag(TAG, "info illegal");
                AppMethodBeat.B(90012);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If parsing fails, jo stays null and nothing is sent. If a put fails after parsing,
            // jo is kept and the partly tagged object is still sent.
            if (jo == null) {
                AppMethodBeat.B(90012);
                return;
            }
        }

        // Only success is overridden; errors get the base callback's default handling.
        RxUtils.executeCall(ServiceFactory.getInstance(NfcApi.class, UrlHelper.getBaseUrl()).doDot(jo.toString()),
                new NorlatixCallback<NorlatixResponse>(getContext()) {
                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(89955);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "sendAnalytics--response");
                        AppMethodBeat.B(89955);
                    }


                });
        AppMethodBeat.B(90012);
    }

    /**
     * 云端解码请求
     */
    @Override
    public void yunDecode() {
        AppMethodBeat.x(89977);
        WalletLog.debugWithTag(TAG, "yunDecode called");
        // The process id saved by requestProcessId under the account id, and the user name, both
        // captured before the request is built.
        final String processId = Session2.getInstance().getAccountId();
        final String userName = Session2.getInstance().getUserName();
        // Key generation and encryption happen inside createCall, which RxUtils.requestNorlatix
        // uses to obtain the Retrofit call.
        RxUtils.requestNorlatix(new ApiRequest<YunDecodeData>() {
            @NonNull
            @Override
            public Call<YunDecodeData> createCall() throws PaymentException {
                AppMethodBeat.x(89842);
                String ak = CipherUtil.generateKey();
                // A fresh key from CipherUtil encrypts the user name as cardNum. That same key is
                // then encrypted with the decoded RSA public key and sent alongside.
                String cardNum = CipherUtil.encrypt(userName, ak);
                String key = "";
                try {
                    key = KeyWrapper.encrypt(KeyWrapper.decodeKey(RsaConfig.publicKey), ak);
                } catch (Exception e) {
                    // A failure is only printed, and the call still goes out with key at its
                    // initial value.
                    e.printStackTrace();
                }

                Call<YunDecodeData> call = ServiceFactory.getInstance(NfcApi.class, UrlHelper.getBaseUrl()).yunDecoder(processId, cardNum, key);
                AppMethodBeat.B(89842);
                return call;
            }
        }, new NorlatixCallback<YunDecodeData>(getContext()) {
            @Override
            protected void handleSuccess(YunDecodeData response) {
                AppMethodBeat.x(89897);
                handleYunDecodeSuccess(response);
                AppMethodBeat.B(89897);
            }

            @Override
            protected boolean handleError(int errorCode, String errorMessage, Throwable error, YunDecodeData data) {
                AppMethodBeat.x(89893);
                boolean handled = handleYunDecodeResult(errorCode, errorMessage, error, data);
                AppMethodBeat.B(89893);
                return handled;
            }

            protected void handleYunDecodeSuccess(YunDecodeData response) {
                AppMethodBeat.x(89865);
                // Base success handling runs before the view is sent to the result screen.
                super.handleSuccess(response);
                WalletLog.debugWithTag(TAG, "yunDecoder--response");
                getView().gotoResult();
                AppMethodBeat.B(89865);
            }

            protected boolean handleYunDecodeResult(int errorCode, String errorMessage, Throwable error, YunDecodeData data) {
                AppMethodBeat.x(89878);
                WalletLog.warnWithTag(TAG, "yunDecoder--boolean--errorCode=" + errorCode + ":" + errorMessage);
                // Unlike the three-argument handler, this path passes the response's mUrl to the
                // view. It returns true for every code.
                getView().errResult(errorCode, errorMessage, data.mUrl);
                AppMethodBeat.B(89878);
                return true;
            }

            @Override
            protected void handleError(int errorCode, String errorMessage, Throwable error) {
                AppMethodBeat.x(89891);
                // Base handling first, then errResult with a null URL.
                super.handleError(errorCode, errorMessage, error);
                WalletLog.warnWithTag(TAG, "yunDecoder--void--errorCode=" + errorCode + ":" + errorMessage);
                getView().errResult(errorCode, errorMessage, null);
                AppMethodBeat.B(89891);
            }


        });
        AppMethodBeat.B(89977);
    }
}
