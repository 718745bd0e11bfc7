/*
 * Keeps one CounterStatData per key inside a Session's data store and copies its fields onto
 * analytics events. getStatData creates and stores an empty entry on first lookup. Because of
 * that, fillEvent and setStatValue on the same session and key share one object, and values set
 * earlier appear in later events. Field names arrive as strings and are routed through the switch
 * in setStatField.
 */
package com.norlatix.counter.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;

import app.stat.EventBuilder;

public class CounterStatHelper {
    /**
     * A null session makes getStatData return null and nothing is written; otherwise an entry
     * always exists, possibly freshly created with no values set.
     */
    public static void fillEvent(EventBuilder eventBuilder, Session session, String key) {
        AppMethodBeat.enter(80005);
        CounterStatData statData = getStatData(session, key);
        if (statData == null) {
            AppMethodBeat.exit(80005);
        } else {
            fillEventFromData(eventBuilder, statData);
            AppMethodBeat.exit(80005);
        }
    }

    /**
     * Writes eleven keys, including clientType and eventVersion, which setStatField has no case
     * for.
     */
    public static void fillEventFromData(EventBuilder eventBuilder, CounterStatData counterStatData) {
        AppMethodBeat.enter(80022);
        if (eventBuilder == null || counterStatData == null) {
            AppMethodBeat.exit(80022);
            return;
        }
        eventBuilder.putString("partnerId", counterStatData.getPartnerId());
        eventBuilder.putString("clientType", counterStatData.getClientType());
        eventBuilder.putString("bankCode", counterStatData.getBankCode());
        eventBuilder.putString("payType", counterStatData.getPayType());
        eventBuilder.putString("payCardType", counterStatData.getPayCardType());
        eventBuilder.putString("errorCode", counterStatData.getErrorCode());
        eventBuilder.putString("eventVersion", counterStatData.getEventVersion());
        eventBuilder.putString("serviceType", counterStatData.getServiceType());
        eventBuilder.putString("verifyType", counterStatData.getVerifyType());
        eventBuilder.putString("bindSource", counterStatData.getBindSource());
        eventBuilder.putString("bindMethod", counterStatData.getBindMethod());
        AppMethodBeat.exit(80022);
    }

    private static CounterStatData getStatData(Session session, String key) {
        AppMethodBeat.enter(80001);
        if (session == null) {
            AppMethodBeat.exit(80001);
            return null;
        }
        // Entries are stored under the caller's key together with the fixed name "stat_data", and
        // the cast assumes only CounterStatData is kept under that pair.
        CounterStatData counterStatData = (CounterStatData) session.getDataStore().get(key, "stat_data");
        if (counterStatData == null) {
            counterStatData = new CounterStatData();
            session.getDataStore().put(key, "stat_data", counterStatData);
        }
        AppMethodBeat.exit(80001);
        return counterStatData;
    }

    /**
     * With a null session the null entry flows into setStatField, which ignores it.
     */
    public static void setStatValue(Session session, String key, String field, String value) {
        AppMethodBeat.enter(80028);
        setStatField(getStatData(session, key), field, value);
        AppMethodBeat.exit(80028);
    }

    public static void setStatField(CounterStatData counterStatData, String field, String value) {
        AppMethodBeat.enter(80076);
        if (counterStatData == null) {
            AppMethodBeat.exit(80076);
            return;
        }
        // Unknown field names fall to default and change nothing; field must not be null, since
        // switching on a null String throws NullPointerException.
        switch (field) {
            case "bankCode":
                counterStatData.setBankCode(value);
                break;
            case "serviceType":
                counterStatData.setServiceType(value);
                break;
            case "partnerId":
                counterStatData.setPartnerId(value);
                break;
            case "verifyType":
                counterStatData.setVerifyType(value);
                break;
            case "payCardType":
                counterStatData.setPayCardType(value);
                break;
            case "payType":
                counterStatData.setPayType(value);
                break;
            case "errorCode":
                counterStatData.setErrorCode(value);
                break;
            case "bindMethod":
                counterStatData.setBindMethod(value);
                break;
            case "bindSource":
                counterStatData.setBindSource(value);
                break;
            default:
                break;
        }
        AppMethodBeat.exit(80076);
    }
}
