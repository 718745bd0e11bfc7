/*
 * Customer-service list item built from an optional JSON object with a title and an entry; when
 * the object or its entry is absent, parse returns a default item with a web entry and no title.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;

import org.json.JSONObject;

public class CustomerServiceData implements IListData {
    private String title;
    private EntryData entry;

    private static CustomerServiceData defaultCustomerService() {
        CustomerServiceData data = new CustomerServiceData();
        EntryData entry = EntryFactory.create("norlatix.customerService", EntryData.Type.WEB);
        entry.mUrl = "";
        data.entry = entry;
        return data;
    }

    public static CustomerServiceData parse(JSONObject jsonObject) throws PaymentException {
        CustomerServiceData data = new CustomerServiceData();

        if (jsonObject == null) {
            return defaultCustomerService();
        }

        data.title = jsonObject.optString("title");
        // The entry decides validity: a parsed title is discarded when the entry comes back null.
        data.entry = EntryFactory.fromJsonObject(jsonObject.optJSONObject("entry"));

        if (data.entry == null) {
            return defaultCustomerService();
        }

        return data;
    }

    @Override
    public int getType() {
        return TYPE_CUSTOMER_SERVICE;
    }

    public EntryData getEntry() {
        return entry;
    }
}
