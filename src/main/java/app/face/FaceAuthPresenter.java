/*
 * Drives a face-verification screen. onInit copies the carrier serial and process id from the
 * arguments into the shared FaceSession, and requestFaceAuth reads them back, so onInit must run
 * first. queryFaceAuth fetches auth data and hands the result code to handleAuthResult.
 * uploadFaceResult posts the capture result and maps its code to a success result, a dialog or
 * closing the page. Each network call shows the progress indicator, and both the success and error
 * hooks hide it again.
 */
package app.face;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.facelive.R;
import com.norlatix.facelive.api.FaceApi;
import com.norlatix.facelive.data.FaceAuthResponse;
import com.norlatix.facelive.data.FaceEidData;
import com.norlatix.facelive.presenter.FaceContract;

import app.eid.FaceDotUtil;
import app.rx.RxUtils;
import app.session.FaceSession;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述</b>：人脸核身功能Presenter
 */
public class FaceAuthPresenter extends Presenter<FaceContract.FaceView> implements FaceContract.Presenter {
    private  static  final String  TAG=FaceAuthPresenter.class.getSimpleName();
    /**
     * Last successful auth response, stored before it is dispatched; it stays null until a request
     * succeeds.
     */
    private FaceAuthResponse mAuthorResponse;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Bundle args = getArguments();
        // Missing argument keys are stored as null values.
        FaceSession.getInstance().setCarrierSn(args.getString("carrierSn"));
        FaceSession.getInstance().setProcessId(args.getString("processId"));
    }

    @Override
    public void queryFaceAuth(final String faceAuthorType) {
        requestFaceAuth( faceAuthorType );
    }

    @Override
    public void retryFace() {
        // Retry reuses the cached response instead of issuing a new request, so doFace receives
        // null if no request has succeeded yet.
        getView().doFace(mAuthorResponse);
    }

    public FaceAuthPresenter() {
        super(FaceContract.FaceView.class);
    }

    @Override
    public void sendAnalytics(String info) {
        WalletLog.debugWithTag( TAG, "sendAnalytics called" );
        JSONObject jsonInfo;
        try {
            // Only text starting with '{' is parsed; null, empty or other text such as "[1]" is
            // logged and dropped, and malformed JSON is dropped in the catch.
            if (!TextUtils.isEmpty(info) && info.startsWith("{")) {
                jsonInfo = new JSONObject(info);

                // These keys are added, or overwritten if the caller already set them.
                jsonInfo.put("webpagetype", "SDK");
                jsonInfo.put("webpageVer", "1.0");
            } else {
                WalletLog.debugWithTag( TAG, "info illegal" );
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The server's answer is only logged; nothing else depends on it.
        RxUtils.executeCall(
                ServiceFactory.getInstance( FaceApi.class, UrlHelper.getBaseUrl() ).doDot( jsonInfo.toString() ),
                new NorlatixCallback<NorlatixResponse>(getContext()) {

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag( TAG, "sendAnalytics--response" );
                    }

                }
        );
    }

    private void requestFaceAuth(final String faceAuthorType) {
        WalletLog.debugWithTag( TAG, "requestFaceAuthor called：" + faceAuthorType  );

        String processId = FaceSession.getInstance().getProcessId();
        // Shown before the call; both callback paths hide it after handling the result.
        getView().handleProgress(-1, true);
        RxUtils.executeCall(
                ServiceFactory.getInstance( FaceApi.class, UrlHelper.getBaseUrl() ).getFaceAuth(
                        processId,
                        "1",
                        FaceSession.getInstance().getCarrierSn(),
                        faceAuthorType
                ),
                new NorlatixCallback( getContext() ) {

                    // Reached through handleSuccess; it caches the response and then routes on the
                    // response's own error code, not on transport success.
                    protected  void handleFaceAuthResponse(FaceAuthResponse response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag( TAG, "requestFaceAuthor--Success" );
                        mAuthorResponse = response;
                        handleAuthResult( response.getErrorCode(), response.getErrorDesc(), faceAuthorType, response);
                        // Hidden after handleAuthResult, which may already have called finish on
                        // the view.
                        getView().handleProgress(-1, false);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable error) {
                        super.handleError(errorCode, errorDesc, error);
                        WalletLog.errorWithTag( TAG,
                                "requestFaceAuthor--" + errorCode+":"+errorDesc
                        );
                        // Error codes pass through the same mapping as successful responses, but
                        // with no response object.
                        handleAuthResult( errorCode, errorDesc, faceAuthorType, null );
                        getView().handleProgress(-1, false);
                    }


                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        // The cast relies on getFaceAuth yielding FaceAuthResponse objects.
                        handleFaceAuthResponse((FaceAuthResponse) response);
                    }
                }
        );
    }

    /**
     * Type "1" maps 200009 to the auth dialog and 200 to starting capture; any other code toasts
     * errorDesc and finishes. Type "2" has no dialog case, so 200009 also toasts and finishes. Any
     * other type string does nothing.
     */
    public void handleAuthResult( int errorCode, String errorDesc, String faceAuthorType, @Nullable FaceAuthResponse response) {
        WalletLog.debugWithTag( TAG, "face author result code==" + errorCode + "mFaceAuthorType==" + faceAuthorType );
        if (TextUtils.equals("1", faceAuthorType)) {
            if (errorCode == 200009) {
                getView().showAuthDialog();
            } else if (errorCode == 200) {//查询成功
                getView().doFace(response);
            } else {//查询失败
                AmountFormatter.showToast( getContext(), errorDesc );
                getView().finish();
            }
        } else if (TextUtils.equals("2", faceAuthorType)) {
            if (errorCode == 200) {
                getView().doFace(response);
            } else {
                AmountFormatter.showToast( getContext(), errorDesc );
                getView().finish();
            }
        }

    }

    /**
     * Maps the verification result code to a toast, a dialog or closing the page.
     */
    private void handleFaceResult(int errorCode, String errorDesc, FaceEidData faceEidData) {
        // The error path hands in whatever response object came back, so the branches that read
        // faceEidData expect it to be present.
        WalletLog.debugWithTag( TAG, "errCode==" + errorCode  );

        // Four codes all count as success: the DOT_4 event is sent, a toast is shown, and the
        // bundle's status is "suc", with two fields copied from faceEidData.
        if (errorCode == 200 || errorCode == 200002 || errorCode == 200003 || errorCode == 200001) {
            sendAnalytics(FaceDotUtil.buildFaceDotJson( "DOT_4" ) );
            AmountFormatter.showToastWithDuration( getContext(),
                    getContext().getResources().getString( R.string.verify_success ), Toast.LENGTH_SHORT );
            Bundle result = new Bundle();
            String  status = "suc";
            result.putString( "status", status );
            result.putString( "isXiaomiMobile", faceEidData.mIsXiaomiMobile );
            result.putString( "xiaomiCarrierSn", faceEidData.mXiaomiCarrierSn );
            // The result is set before finish so the calling activity receives RESULT_OK with the
            // bundle.
            getView().setResult( Activity.RESULT_OK, result );
            getView().finish();

        } else if (errorCode == 200006) {
            // Code 200006 sends the DOT_5 event and offers a cancel or re-read choice instead of
            // closing.
            sendAnalytics(FaceDotUtil.buildFaceDotJson( "DOT_5" ) );

            Resources res = getContext().getResources();

            Map params = buildDialogParams(
                    res.getString( R.string.face_err_tv0 ),
                    errorDesc,
                    res.getString( R.string.dialog_cancel_txt),
                    res.getString( R.string.reRead_confirm_txt )
            );
            getView().showFaceDialog(params, 1, 0 );
        }
        else if (errorCode == 100015) {
            Resources res = getContext().getResources();

            // This dialog has an empty title and shows the server's description as its message.
            Map params = buildDialogParams(
                    "",
                    errorDesc,
                    res.getString( R.string.dialog_cancel_txt),
                    res.getString( R.string.clean_id_txt)
            );
            // The url key is added after building, since buildDialogParams fills only the four
            // text keys.
            params.put( "url", faceEidData.mUrl );
            getView().showFaceDialog(params, 2, 0 );

        } else if (errorCode == 100002 || errorCode == 100001) {
            // Codes 100001 and 100002 show a service-error toast, and 200007 shows a different
            // failure toast; both then close.
            AmountFormatter.showToastWithDuration( getContext(),
                    getContext().getResources().getString( R.string.face_service_err ),
                    Toast.LENGTH_SHORT );
            getView().handleClose();

        } else if (errorCode == 200007) {
            AmountFormatter.showToastWithDuration( getContext(),
                    getContext().getResources().getString( R.string.service_fail ),
                    Toast.LENGTH_SHORT );
            getView().handleClose();
        }
        else {
            // Any unlisted code closes the page without a message.
            getView().handleClose();
        }
    }

    private Map buildDialogParams(String title, String message, String cancelTxt, String submitTxt) {
        // A mutable raw map is returned, so callers can add keys, as the 100015 branch does with
        // the url.
        Map params = new HashMap();
        params.put( "titleStr", title );
        params.put( "msgStr", message );
        params.put( "cancelStr", cancelTxt );
        params.put( "confirmStr", submitTxt );
        return params;
    }

    @Override
    public void uploadFaceResult(String faceToken,String encryptId,String cipherData, String ticket) {
        WalletLog.debugWithTag(TAG, "uploadFaceResult called" );


        // Both hooks hide this indicator before handleFaceResult runs.
        getView().handleProgress(-1, true );

        RxUtils.executeCall( ServiceFactory.getInstance( FaceApi.class, UrlHelper.getBaseUrl() ).getFaceVerify_Eid(
                 faceToken,
                encryptId,
                cipherData,
                ticket
        ),
                new NorlatixCallback(getContext()) {


                    // Every error is routed through handleFaceResult, and true is returned from
                    // handleError in all cases.
                    protected boolean handleEidError(int errorCode, String errorDesc, Throwable error, FaceEidData data) {
                        WalletLog.errorWithTag( TAG,
                                "doRequest_eID--boolean--" + errorCode+":"+errorDesc
                        );
                        getView().handleProgress(-1, false );
                        handleFaceResult(
                                errorCode,
                                errorDesc,
                                data
                        );

                        return true;
                    }


                    protected  void handleEidSuccess(FaceEidData result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag( TAG, "doRequest_eID--Success" );
                        getView().handleProgress(-1, false );
                        // Success is fed in as code 200 with an empty description, so it always
                        // takes the success branch.
                        handleFaceResult(
                                200,
                                "",
                                result
                        );

                    }

                    @Override
                    protected boolean handleError(int errorCode, String errorDesc, Throwable error, NorlatixResponse response) {
                        // The error response is cast to FaceEidData so that branches such as
                        // 100015 can read its url.
                        boolean handled = handleEidError( errorCode, errorDesc, error, (FaceEidData) response );
                        return handled;
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {


                            // The cast relies on getFaceVerify_Eid yielding FaceEidData objects.
                            FaceEidData result = (FaceEidData) response;

                            handleEidSuccess(result);
                    }
                }
        );

    }

}
