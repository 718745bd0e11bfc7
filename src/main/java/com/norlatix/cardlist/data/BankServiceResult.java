/*
 * Parses a bank service server response into named groups of service items plus a repay-support
 * flag. Parsing runs only when the response reports success. Groups go into a LinkedHashMap so
 * their server order is kept, and each item is kept only if its entry is usable on this device. A
 * JSON error is logged and swallowed, so the map may hold only the groups parsed before the
 * failure.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.WalletLog;
import plugin.base.BundleApplication;

/**
 * Server返回的一些银行服务 Result 对象。
 *
 */
public class BankServiceResult extends NorlatixResponse {

    private static final String TAG = "BankServiceResult";
    /**
     * Keyed by group name; a repeated group name replaces the earlier group's list but keeps that
     * group's first position.
     */
    public final Map<String, ArrayList<BankServiceItem>> mBankServicesMap;
    public boolean mSupportRepay;

    public BankServiceResult() {
        mSupportRepay = false;
        mBankServicesMap = new LinkedHashMap<>();
    }

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        if (isSuccess()) {
            try {
                JSONObject bankService = json.getJSONObject("bankService");
                // A missing flag gives false; the constructor also starts it at false, so it stays
                // false when parsing is skipped.
                mSupportRepay = bankService.optBoolean("supportRepay", false);
                JSONArray serviceGroups = bankService.getJSONArray("serviceGroups");
                // parsing every group
                for (int i = 0; i < serviceGroups.length(); i++) {
                    JSONObject serviceGroupObj = serviceGroups.getJSONObject(i);
                    String serviceGroupName = serviceGroupObj.getString("serviceGroupName");
                    JSONArray serviceGroupItems = serviceGroupObj.getJSONArray("serviceGroupItems");
                    ArrayList<BankServiceItem> bankServices = new ArrayList<>();
                    // parsing items of group
                    for (int j = 0; j < serviceGroupItems.length(); j++) {
                        JSONObject serviceGroupItem = serviceGroupItems.getJSONObject(j);
                        String primName = serviceGroupItem.getString("serviceItemPrimName");
                        String subName = serviceGroupItem.optString("serviceItemSubName");
                        JSONObject entryObj = serviceGroupItem.optJSONObject("entry");
                        // check if have a entry for entranceItem
                        EntryData entryData = null;
                        // hasEntry follows the presence of the JSON entry object, not what
                        // EntryFactory returns for it.
                        boolean hasEntry = false;
                        if (entryObj != null) {
                            entryData = EntryFactory.fromJsonObject(entryObj);
                            hasEntry = true;
                        }

                        BankServiceItem serviceItem = new BankServiceItem();
                        serviceItem.setServiceName(primName);
                        serviceItem.setSubName(subName);
                        serviceItem.setHasEntry(hasEntry);
                        serviceItem.setEntry(entryData);
                        // Items without a usable entry are dropped, including items with no entry
                        // at all, since isEntryAvailable returns false for a null entry.
                        if (serviceItem.isEntryAvailable(BundleApplication.getAppContext())) {
                            bankServices.add(serviceItem);
                        } else {
                            WalletLog.debugWithTag(TAG, "entry not available serviceName : " + serviceItem.getServiceName());
                        }
                    }

                    // An empty list is still stored when every item of a group was filtered out.
                    mBankServicesMap.put(serviceGroupName, bankServices);
                }

            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse json exception.", e);
            }
        }
    }
}
