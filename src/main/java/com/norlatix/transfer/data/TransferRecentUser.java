/*
 * Parses the recent-recipients response into the user's own name and avatar, the last-transfer
 * fields and a list of recipient items. When the error code is 1010012, only a dialog description
 * is read. Otherwise the user name and every recipient name must be non-empty, and each
 * recipient's id pair must pass AmountFormatter.isValid. Any missing key or failed check ends the
 * parse with a ResultException.
 */
package com.norlatix.transfer.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.data.DialogInfo;

import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferRecentUser extends NorlatixResponse {
    public boolean mHasTransferSuccessRecord;
    public long mLatestTransferTime;
    public String mUserName;
    public String mUserAvatar;
    public ArrayList<TransferUserItem> mTransferUserList;
    public DialogInfo mDialogInfo;


    public TransferRecentUser() {
        // Created empty here so callers can iterate it even when no list is parsed.
        mTransferUserList = new ArrayList<>();
    }

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);

        try {
            if (errorCode == 1010012) {
                // A missing dialogInfo object throws JSONException, which becomes a
                // ResultException below; a null result from DialogInfo.parse is replaced by an
                // empty DialogInfo, so mDialogInfo is non-null after this branch.
                mDialogInfo = DialogInfo.parse(response.getJSONObject("dialogInfo").toString());
                if (mDialogInfo == null) {
                    mDialogInfo = new DialogInfo();
                }
            } else {
                mHasTransferSuccessRecord = response.getBoolean("hasTransferSuccessRecord");
                mLatestTransferTime = response.getLong("latestTransferTime");
                mUserName = response.getString("userName");
                if (TextUtils.isEmpty(mUserName)) {
                    throw new ResultException("TransferRecentUser userName has error");
                }
                mUserAvatar = response.getString("selfPhotoUrl");

                // The list itself is optional, and if it is absent the loop never runs; each entry
                // that is present must carry all seven keys, since getString and getBoolean throw
                // when a key is missing.
                JSONArray transferUserList = response.optJSONArray("transferUserList");
                int i = 0;
                while (transferUserList != null && i < transferUserList.length()) {
                    TransferUserItem transferUserItem = new TransferUserItem();

                    JSONObject item = transferUserList.getJSONObject(i);
                    transferUserItem.mTransferUserId = item.getString("transferUserId");
                    transferUserItem.mTransferXiaomiId = item.getString("transferXiaomiId");
                    transferUserItem.mTransferUserName = item.getString("transferUserName");
                    transferUserItem.mIsValid = item.getBoolean("isValid");
                    transferUserItem.mPhotoUrl = item.getString("photoUrl");
                    transferUserItem.mIsSetted = item.getBoolean("isSetted");
                    transferUserItem.mTransferNotice = item.getString("transferNotice");

                    if (TextUtils.isEmpty(transferUserItem.mTransferUserName)) {
                        throw new ResultException("TransferRecentUser transferUserName has error");
                    }

                    if (!AmountFormatter.isValid(transferUserItem.mTransferUserId, transferUserItem.mTransferXiaomiId)) {
                        throw new ResultException("TransferRecentUser transferUserId transferXiaomiId has error");
                    }

                    // Items are appended one at a time, so entries before a failing one stay in
                    // the list when the exception propagates.
                    mTransferUserList.add(transferUserItem);
                    i++;
                }
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }
}
