/*
 * Verifies a single phone number, typed or picked from contacts, before a transfer. verify
 * normalizes the number, and if it still has at least six characters, it starts a "TRANSFER"
 * process on the platform. It then calls the verify endpoint with the new process id. A successful
 * verification builds a Bundle of process, sender and target details and navigates to the transfer
 * screen, while three server error codes are mapped to view error codes first. handleResult reads
 * the contact-picker result through the contacts provider, fills the input field and runs verify.
 * It also tells the view when the transfer screen returns.
 */
package transfer.amount;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.transfer.TransferUserVerifyContract;
import com.norlatix.transfer.api.TransferApi;
import com.norlatix.transfer.data.TransferVerifyUser;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;

import app.rx.RxUtils;

import app.util.WalletLog;

public class TransferUserVerifyPresenter extends Presenter<TransferUserVerifyContract.View> implements
        TransferUserVerifyContract.Presenter {

    public TransferUserVerifyPresenter() {
        super(TransferUserVerifyContract.View.class);
    }

    @Override
    protected void onInit(Bundle extras) {
        super.onInit(extras);
    }

    /**
     * Null passes through as null so verify treats it as empty. Otherwise every run of whitespace
     * and every '-' is removed, e.g. " 139-0000 1111" becomes "13900001111".
     */
    private String normalizePhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        String normalizedNum = number.replaceAll("\\s+","").replaceAll("-", "");
        return normalizedNum;
    }

    /**
     * Progress stays visible across both server calls. The start-process error path ends it, and
     * on success it stays until the verify callback ends it.
     */
    private void startVerifyProcess(String phoneNumber) {
        getView().showProgressStart();
        PlatformApiUtil.startProcess(getSession(), "TRANSFER", "", new NorlatixCallback(getContext()) {
            protected void handleProcessInfo(ProcessInfo resultData) {
                super.handleSuccess(resultData);

                WalletLog.debugWithTag("TransferUserVerifyPrese", "handleSuccess");

                // The process id is handed on as an argument rather than stored in a field, so
                // each verify attempt uses the process it just started.
                verifyTransferUser(resultData.mProcessId, phoneNumber);
            }

            @Override
            protected void handleError(int errorCode, String errorDesc, Throwable w) {
                WalletLog.debugWithTagAndThrowable("TransferUserVerifyPrese", "handleError errorCode : " + errorCode + " ; errorDesc : " + errorDesc, w);

                getView().showProgressEnd();
                getView().showProgressError(errorCode, errorDesc);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                handleProcessInfo((ProcessInfo) response);
            }
        });
    }

    private void verifyTransferUser(String processId, String phoneNumber) {
        // The boolean argument is fixed to true for every verify sent from this presenter.
        RxUtils.executeCall(ServiceFactory.get(TransferApi.class).transferVerifyUser(processId, phoneNumber, true),
                new NorlatixCallback(getContext()) {
                    protected void handleVerifyUser(TransferVerifyUser user) {
                        super.handleSuccess(user);
                        Log.d("TransferUserVerifyPrese", "getTransferPhoneNumber handleSuccess called!");

                        getView().showProgressEnd();

                        // The verify response carries no process type, so it is read from the
                        // session's process data under this process id and cast to String.
                        String processType = (String)getSession().getProcessData().get(processId, "processType");

                        Bundle extras = new Bundle();
                        extras.putString("processId", processId);
                        extras.putString("processType", processType);
                        extras.putString("transferUserId", user.mTransferUserId);
                        extras.putString("userName", user.mUserName);
                        extras.putString("transferUserName", user.mTransferUserName);
                        extras.putString("selfPhotoUrl", user.mUserAvatar);
                        extras.putString("photoUrl", user.mTransferUserAvatar);
                        extras.putString("transferXiaomiId", user.mTransferXiaomiId);
                        extras.putBoolean("isSetted", user.mIsSetted);
                        extras.putString("transferNotice", user.mTransferNotice);

                        getView().navigateToTransfer(extras);
                    }

                    // Maps known server error codes to the error codes shown by the view
                    protected boolean handleVerifyError(int code, String desc, Throwable w, TransferVerifyUser data) {
                        // The base handler runs first. Then codes 2040001 and 2040003 both become
                        // view code 2, and 2040004 becomes 9, each passed through the
                        // three-argument handleError that ends progress. The method returns true
                        // only for these three codes, and any other code gets false.
                        super.handleError(code, desc, w, data);
                        if (code == 2040001) {
                            handleError(2, desc, w);
                            return true;
                        } else if (code == 2040003) {
                            handleError(2, desc, w);
                            return true;
                        } else if (code == 2040004) {
                            handleError(9, desc, w);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    protected boolean handleError(int code, String desc, Throwable w, NorlatixResponse response) {
                        // The error response is cast to the verify result type before the mapping,
                        // so any error data must be of that type.
                        return handleVerifyError(code, desc, w, (TransferVerifyUser) response);
                    }

                    @Override
                    protected void handleError(int code, String desc, Throwable w) {
                        // Also reached from handleVerifyError with a mapped code, e.g. server code
                        // 2040004 arrives here as 9, and the view shows error 9 with the server's
                        // description.
                        super.handleError(code, desc, w);
                        Log.e("TransferUserVerifyPrese", "getTransferPhoneNumber handleError called." + "code:" + code + ", desc:" + desc, w);

                        getView().showProgressEnd();
                        getView().showProgressError(code, desc);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse resultData) {
                        handleVerifyUser((TransferVerifyUser)resultData);
                    }
                });
    }

    // ****************************************
    // implement TransferUserVerifyContract.Presenter
    // ****************************************

    @Override
    public void verify(String phoneNumber) {
        phoneNumber = normalizePhoneNumber(phoneNumber);
        // A number shorter than six characters after normalizing, e.g. "12-34 5" → "12345", gets
        // the invalid notice and no server call.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 6) {
            getView().showPhoneNumberInvalidNotice();
        } else {
            startVerifyProcess(phoneNumber);
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);

        // Request 1 returns a picked contact, request 2 returns from the transfer page
        if (requestCode == 1) {
            // Any result other than RESULT_OK from the picker, such as a cancel, does nothing.
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor = null;
                String contactId = "";
                int hasPhoneNumber = 0;
                String phoneNumber = "";
                try {
                    // The first query only reads the contact's id and whether it has a phone
                    // number. If the cursor has no row, both keep their defaults ("" and 0) and
                    // nothing further happens.
                    String[] projection =
                            {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER};

                    cursor = getContext().getContentResolver().query(contactData, projection, null, null, null);
                    if (cursor.moveToFirst()) {

                        int idColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                        contactId = cursor.getString(idColumn);
                        hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    }
                    cursor.close();

                    // The provider reports HAS_PHONE_NUMBER as 1 when the contact has at least one
                    // number.
                    if (hasPhoneNumber == 1) {

                        String[] projectionNumber = {ContactsContract.CommonDataKinds.Phone.NUMBER};

                        // Reads phone data rows whose _ID equals the contact id found above and
                        // takes NUMBER from the first row. If no row matches, the empty default is
                        // shown, and verify then reports it as invalid.
                        cursor = getContext().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                projectionNumber,
                                ContactsContract.CommonDataKinds.Phone._ID + " = ?",
                                new String[]{contactId},
                                null);
                        if(cursor.moveToFirst()) {
                            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            phoneNumber = cursor.getString(column);
                        }
                        cursor.close();

                        // The raw number is shown in the input field as picked, and normalization
                        // happens only inside verify.
                        getView().updateUserInputText(phoneNumber);
                        verify(phoneNumber);
                    }
                } finally {
                    // Closes whichever cursor is still referenced if a query or column lookup
                    // throws partway through.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else if (requestCode == 2) {
                // Only the result code is forwarded here, unlike the phone-number presenter, which
                // also passes the returned extras.
                getView().showNavigateToTransferEnd(resultCode);
        }
    }
}
