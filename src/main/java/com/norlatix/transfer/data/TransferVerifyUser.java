/*
 * Parses the response to checking a typed recipient. A failed response stops after the base parse.
 * A successful one must carry a non-empty recipient id, recipient name, user name and second
 * recipient id, along with the flag, both avatars and the notice.
 */
package com.norlatix.transfer.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferVerifyUser extends NorlatixResponse {

    public String mTransferUserId;
    public String mTransferUserName;
    public String mTransferXiaomiId;
    public String mTransferUserAvatar;
    public String mUserName;
    public String mUserAvatar;

    public String mTransferNotice;
    public boolean mIsSetted;

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);

        if (!isSuccess()) {
            return;
        }

        // Every value is read into a local first and assigned only after all checks pass, so a
        // response that fails any check leaves all eight fields at their defaults.
        try {
            String transferUserId = response.getString("transferUserId");
            if (TextUtils.isEmpty(transferUserId)) {
                throw new ResultException("TransferVerifyUser transferUserId has error");
            }

            String userName = response.getString("userName");
            if (TextUtils.isEmpty(userName)) {
                throw new ResultException("TransferVerifyUser userName is empty");
            }

            String transferUserName = response.getString("transferUserName");
            if (TextUtils.isEmpty(transferUserName)) {
                throw new ResultException("TransferVerifyUser transferUserName is empty");
            }

            String transferXiaomiId = response.getString("transferXiaomiId");
            if (TextUtils.isEmpty(transferXiaomiId)) {
                throw new ResultException("TransferVerifyUser userXiaomiId is empty");
            }

            // These four aren't checked for emptiness, but getString and getBoolean still throw
            // when the key is absent, which ends the parse the same way as the checks above.
            boolean isSetted = response.getBoolean("isSetted");
            String userAvatar = response.getString("selfPhotoUrl");
            String transferUserAvatar = response.getString("photoUrl");
            String transferNotice = response.getString("transferNotice");

            this.mTransferUserId = transferUserId;
            this.mUserName = userName;
            this.mTransferUserName = transferUserName;
            this.mTransferXiaomiId = transferXiaomiId;
            this.mUserAvatar = userAvatar;
            this.mTransferUserAvatar = transferUserAvatar;
            this.mTransferNotice = transferNotice;
            this.mIsSetted = isSetted;
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }
}
