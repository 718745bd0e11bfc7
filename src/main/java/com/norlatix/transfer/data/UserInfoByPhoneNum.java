/*
 * Parses the phone-number lookup response into the user's own name and avatar and a list of
 * matching recipients. After a successful base parse the user name must be non-empty. Each
 * benefitInfo entry must have a non-empty id, name, second id and phone number, and only
 * hasTransfer may be absent. getAllTransferUserPhoneNumbers then reads the phone numbers out of
 * the parsed list.
 */
package com.norlatix.transfer.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoByPhoneNum extends NorlatixResponse {
    public ArrayList<TransferTargetUser> mTransferUsers;
    public String mUserName;
    public String mUserAvatar;

    public UserInfoByPhoneNum(){
        mTransferUsers = new ArrayList<>();
    }

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);

        // A failed response keeps the server's error code and text, with no user fields read.
        if (!isSuccess()) {
            return;
        }

        try {
            String userAvatar = response.getString("selfPhotoUrl");
            String userName = response.getString("userName");
            if (TextUtils.isEmpty(userName)) {
                throw new ResultException("UserInfoByPhoneNum userName is empty");
            }
            // The user fields are set before the list is read, so if a later entry fails they
            // remain set, along with any entries already added.
            this.mUserName = userName;
            this.mUserAvatar = userAvatar;
            // A missing benefitInfo array gives an empty list rather than an error.
            JSONArray jsonArray = response.optJSONArray("benefitInfo");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i);
                TransferTargetUser targetUser = new TransferTargetUser();
                targetUser.transferUserId = object.getString("transferUserId");
                if (TextUtils.isEmpty(targetUser.transferUserId)) {
                    throw new ResultException("UserInfoByPhoneNum transferUserId has error");
                }
                targetUser.transferUserName = object.getString("transferUserName");
                if (TextUtils.isEmpty(targetUser.transferUserName)) {
                    throw new ResultException("UserInfoByPhoneNum transferUserName is empty");
                }
                targetUser.transferXiaomiId = object.getString("transferXiaomiId");
                if (TextUtils.isEmpty(targetUser.transferXiaomiId)) {
                    throw new ResultException("UserInfoByPhoneNum userXiaomiId is empty");
                }
                targetUser.photoUrl = object.getString("photoUrl");
                targetUser.isSetted = object.getBoolean("isSetted");
                targetUser.transferPhoneNumber = object.getString("transferPhoneNumber");
                if (TextUtils.isEmpty(targetUser.transferPhoneNumber)) {
                    throw new ResultException("UserInfoByPhoneNum phoneNumber is empty");
                }
                targetUser.transferNotice = object.getString("transferNotice");
                // optBoolean makes hasTransfer the one entry key that may be missing, defaulting
                // to false.
                targetUser.hasTransfer = object.optBoolean("hasTransfer", false);
                this.mTransferUsers.add(targetUser);
                i++;
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }

    /**
     * Builds a new list with one phone number per recipient, in list order; each number is
     * non-empty because parsing rejects empty ones, and a failed or unparsed response gives an
     * empty list.
     */
    public ArrayList<String> getAllTransferUserPhoneNumbers() {
        ArrayList<String> phones = new ArrayList<>();
        for (TransferTargetUser user : mTransferUsers) {
            phones.add(user.transferPhoneNumber);
        }

        return phones;
    }
}
