/*
 * Parses a successful response into bank service groups, each a titled list of service entries.
 * mSupportRepay reads the optional "supportRepay" flag. mBankServicesMap maps each group name to
 * the entries whose target can be resolved in the app context. A JSONException stops the parse and
 * is only logged, so the fields may hold partial results.
 */
package com.norlatix.bankcard.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.extension.IBankCardServiceProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.WalletLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.base.BundleApplication;

public class BankServiceInfo extends NorlatixResponse {

    private static final String TAG = "BankServiceResult";

    /**
     * False unless a successful response carries "supportRepay": true.
     */
    public boolean mSupportRepay;

    /**
     * A LinkedHashMap keeps the groups in the order the server listed them. Re-putting a duplicate
     * group name replaces its list but keeps its first position.
     */
    public final Map<String, ArrayList<IBankCardServiceProvider.CardEntryInfo>> mBankServicesMap;

    public BankServiceInfo() {
        AppMethodBeat.x(22003);

        this.mSupportRepay = false;
        this.mBankServicesMap = new LinkedHashMap<>();

        AppMethodBeat.B(22003);
    }

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(22064);
        // An unsuccessful response leaves both fields at their constructor defaults.
        if (isSuccess()) {
            try {
                JSONObject bankService = jsonObject.getJSONObject("bankService");
                this.mSupportRepay = bankService.optBoolean("supportRepay", false);

                JSONArray serviceGroups = bankService.getJSONArray("serviceGroups");
                for (int i = 0; i < serviceGroups.length(); i++) {
                    JSONObject serviceGroup = serviceGroups.getJSONObject(i);
                    String groupName = serviceGroup.getString("serviceGroupName");
                    JSONArray serviceGroupItems = serviceGroup.getJSONArray("serviceGroupItems");

                    ArrayList<IBankCardServiceProvider.CardEntryInfo> groupList = new ArrayList<>();
                    for (int j = 0; j < serviceGroupItems.length(); j++) {
                        JSONObject entryJson = serviceGroupItems.getJSONObject(j);
                        String primTitle = entryJson.getString("serviceItemPrimName");
                        // optString yields an empty string when "serviceItemSubName" is absent, so
                        // subtitle is never null from this path.
                        String subTitle = entryJson.optString("serviceItemSubName");
                        JSONObject entryTarget = entryJson.optJSONObject("entry");
                        EntryData entryData = null;
                        boolean serviceEntryEnabled = false;
                        // An item without an "entry" object stays disabled with null entryData,
                        // but it still goes through the resolve check below.
                        if (entryTarget != null) {
                            entryData = EntryFactory.fromJsonObject(entryTarget);
                            serviceEntryEnabled = true;
                        }

                        IBankCardServiceProvider.CardEntryInfo serviceItem =
                                new IBankCardServiceProvider.CardEntryInfo();
                        serviceItem.title = primTitle;
                        serviceItem.subtitle = subTitle;
                        serviceItem.enabled = serviceEntryEnabled;
                        serviceItem.entryData = entryData;
                        // Items whose entry can't be resolved are dropped from their group, not
                        // kept disabled. A group can therefore end up stored with an empty list.
                        if (!serviceItem.canResolveEntry(BundleApplication.getAppContext())) {
                            WalletLog.debugWithTag(TAG,
                                    "entry not available serviceName : " + serviceItem.title);
                            continue;
                        }

                        groupList.add(serviceItem);
                    }

                    this.mBankServicesMap.put(groupName, groupList);
                }

            } catch (JSONException e) {
                // Groups already put in the map before the failing element remain; the failing
                // group and all later ones are lost.
                WalletLog.debugWithTagAndThrowable(TAG, "parse json exception.", e);
            }
        }

        AppMethodBeat.B(22064);
    }
}
