/*
 * Drives a phone-number transfer screen. On init it reads a list of phone numbers from the
 * arguments and strips spaces and dashes from each one. On a fresh start with no saved extras, it
 * opens a server-side "TRANSFER" process. Once the process id and type arrive, it looks up
 * transfer target users for all numbers at once. The result then leads to a "no valid user"
 * notice, a direct transfer to the only match, or a list the view lets the user choose from.
 * transfer(position) packs the process, sender and target details into a Bundle, and it relies on
 * processId, processType and userInfo having been set by the earlier callbacks.
 */
package transfer.amount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.transfer.TransferPhoneNumberContract;
import com.norlatix.transfer.api.TransferApi;
import com.norlatix.transfer.data.TransferTargetUser;
import com.norlatix.transfer.data.UserInfoByPhoneNum;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.platform.R;

import java.util.ArrayList;

import app.rx.RxUtils;

import app.util.WalletLog;

public class TransferPhoneNumberPresenter extends Presenter<TransferPhoneNumberContract.View> implements
        TransferPhoneNumberContract.Presenter {

    private static final String TAG = "TransferPhoneNumberPres";

    /**
     * Set only through initProcess after the server starts a process, then sent with the user
     * lookup and passed on to the next screen.
     */
    private String processId;
    private String processType;
    /**
     * Lookup result kept so transfer(position) can index into its mTransferUsers list; it stays
     * null until a lookup succeeds.
     */
    private UserInfoByPhoneNum userInfo;
    //Normalized phone numbers
    private ArrayList<String> phoneNumbers;

    public TransferPhoneNumberPresenter() {
        super(TransferPhoneNumberContract.View.class);
    }

    @Override
    protected void onInit(Bundle extras) {
        super.onInit(extras);

        // A missing or empty list is rejected with IllegalArgumentException, so the presenter
        // never starts without at least one number.
        ArrayList<String> numbers = (ArrayList<String>) getArguments().getSerializable("phoneNumbers");
        if (numbers == null || numbers.isEmpty()) {
            throw new IllegalArgumentException("phone number has error");
        }
        normalizePhoneNumbers(numbers);

        // A non-null extras bundle is taken as a restore, so no new process is started; processId
        // and userInfo are not restored in this method.
        if (extras == null) {
            createTransferProcess("TRANSFER");
        }
    }

    private void queryTransferUser() {
        // All numbers go out as one comma-separated string, e.g. ["138 0000", "139-1111"] becomes
        // "1380000,1391111" after normalizing.
        RxUtils.executeCall(ServiceFactory.get(TransferApi.class).getUserByPhoneNum(processId, TextUtils.join(",", phoneNumbers)),
                new NorlatixCallback(getContext()) {

                    // Ends the progress that createTransferProcess started and stores the result
                    // before branching on how many target users came back.
                    protected void handleUserInfo(UserInfoByPhoneNum resultData) {
                        super.handleSuccess(resultData);
                        Log.d(TAG, "getTransferPhoneNumber handleSuccess called!");
                        getView().showProgressEnd();

                        userInfo = resultData;

                        if (resultData.mTransferUsers.isEmpty()) {
                            getView().showNoValidTransferUser();
                        } else if (resultData.mTransferUsers.size() == 1) {
                            // With exactly one match, the user skips the list and goes straight to
                            // transfer for index 0.
                            transfer(0);
                        } else if (resultData.mTransferUsers.size() > 1) {
                            //There are multi users we can choose transferring to
                            getView().showTargetUsersList(
                                    userInfo.getAllTransferUserPhoneNumbers(), userInfo.mTransferUsers.size());
                        }
                    }

                    @Override
                    protected void handleError(int code, String desc, Throwable w) {
                        super.handleError(code, desc, w);
                        Log.e(TAG, "getTransferPhoneNumber handleError called." + "code:" + code + ", desc:" + desc, w);

                        getView().showProgressEnd();
                        getView().showProgressError(code, desc);
                    }

                    // The generic success response is cast to the lookup type here, and the typed
                    // handler then calls super.handleSuccess itself.
                    @Override
                    protected void handleSuccess(NorlatixResponse resultData) {
                        handleUserInfo((UserInfoByPhoneNum) resultData);
                    }
                });
    }

    private void normalizePhoneNumbers(ArrayList<String> numbers) {
        phoneNumbers = new ArrayList<>();
        for (String num : numbers) {
            // Replace all whitespaces in the phone number
            // Replace '-' in the phone number
            String normalizedNum = num.replaceAll("\\s+", "").replace("-", "");
            phoneNumbers.add(normalizedNum);
        }
    }

    /**
     * Shows a loading message and asks the platform to start a process of the given business type.
     * On success, the id and type are validated and stored before the user lookup starts, so
     * queryTransferUser runs only after initProcess has accepted both values.
     */
    private void createTransferProcess(String bussiness) {
        getView().showProgressStart(getContext().getString(R.string.norlatix_handle_loading));

        PlatformApiUtil.startProcess(getSession(), bussiness, "",
                new NorlatixCallback(getContext()) {

                    protected void handleProcessInfo(ProcessInfo resultData) {
                        super.handleSuccess(resultData);

                        WalletLog.debugWithTag(TAG, "handleSuccess");

                        // initProcess throws if either value is empty, and then the lookup below
                        // is never sent.
                        initProcess(resultData.mProcessId, resultData.mProcessType);

                        Bundle extras = new Bundle();
                        extras.putString("processId", resultData.mProcessId);

                        queryTransferUser();
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable w) {
                        WalletLog.debugWithTagAndThrowable(TAG, "handleError errorCode : " + errorCode + " ; errorDesc : " + errorDesc, w);
                        getView().showProgressEnd();
                        getView().showProgressError(errorCode, errorDesc);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        handleProcessInfo((ProcessInfo) response);
                    }
                });
    }

    // ****************************************
    // implement TransferPhoneNumberContract.Presenter
    // ****************************************

    @Override
    public void transfer(int position) {
        // An out-of-range index returns with no feedback to the view; userInfo must already be set
        // by a successful lookup before this method is called.
        if (position < 0 || position >= this.userInfo.mTransferUsers.size()) {
            return;
        }

        String userName = this.userInfo.mUserName;
        String selfPhotoUrl = userInfo.mUserAvatar;
        TransferTargetUser transferUser = this.userInfo.mTransferUsers.get(position);
        Bundle extras = new Bundle();
        extras.putString("processId", this.processId);
        extras.putString("processType", this.processType);
        extras.putString("userName", userName);
        extras.putString("selfPhotoUrl", selfPhotoUrl);
        extras.putString("transferUserId", transferUser.transferUserId);
        extras.putString("transferUserName", transferUser.transferUserName);
        extras.putString("photoUrl", transferUser.photoUrl);
        extras.putString("transferXiaomiId", transferUser.transferXiaomiId);
        extras.putBoolean("isSetted", transferUser.isSetted);
        extras.putString("transferNotice", transferUser.transferNotice);
        // Targets already marked hasTransfer go directly to the transfer screen, while all others
        // are first shown to the user for confirmation with the same extras.
        if (transferUser.hasTransfer) {
            getView().navigateToTransfer(extras);
        } else {
            getView().showConfirmTargetUser(extras, transferUser);
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);
        // The returned extras are forwarded to the view, so data must be non-null when this is
        // called.
        getView().showNavigateToTransferEnd(requestCode, resultCode, data.getExtras());
    }

    /**
     * We should use this function to init processId and processType
     */
    public void initProcess(String pId, String pType) {
        // Both values must be non-empty; the check runs before any assignment, so stored values
        // stay unchanged when it throws.
        if (TextUtils.isEmpty(pId) || TextUtils.isEmpty(pType)) {
            throw new IllegalArgumentException("initProcess processId or processType is null");
        }
        this.processId = pId;
        this.processType = pType;
    }
}
