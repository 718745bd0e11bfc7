/*
 * Holds one call's wait time, cost, data size, timestamp and exception class name, and converts it
 * to and from a JSONObject under the short keys cost, size, ts, wt and expt. The constructor
 * stamps the current time, while fromJson overwrites every field in place and returns the same
 * instance.
 */
package com.xiaomi.push;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录一次调用的等待时间，耗时，数据大小，时间戳及异常名称。
 */
public class CostRecord {

    /**
     * 耗时字段
     */
    private long cost;

    /**
     * 数据大小
     */
    private long size;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 等待时间
     */
    private int waitTime;

    /**
     * 异常名称
     */
    private String exceptionName;


    public CostRecord() {
        // Delegates with zeros and no exception, so the timestamp is still set to now and
        // exceptionName stays null.
        this(0,0, 0, null);
    }

    public CostRecord fromJson(JSONObject json) throws JSONException {
        AppMethodBeat.x(14860);
        cost = json.getLong("cost");
        size = json.getLong("size");
        timestamp = json.getLong("ts");
        waitTime = json.getInt("wt");
        // Only the exception name is optional here; the reads above throw JSONException if their
        // key is missing.
        exceptionName = json.optString("expt");
        AppMethodBeat.B(14860);
        return this;
    }

    public JSONObject toJson() throws JSONException {
        AppMethodBeat.x(14850);
        JSONObject json = new JSONObject();
        json.put("cost", cost);
        json.put("size", size);
        json.put("ts", timestamp);
        json.put("wt", waitTime);
        json.put("expt", exceptionName);
        AppMethodBeat.B(14850);
        return json;
    }

    public CostRecord(int waitTime,long cost, long size, Exception e) {
        AppMethodBeat.x(14834);
        this.waitTime = waitTime;
        this.cost = cost;
        this.size = size;
        this.timestamp = System.currentTimeMillis();
        if (e != null) {
            exceptionName = e.getClass().getSimpleName();
        }
        AppMethodBeat.B(14834);
    }

    public int getWaitTime() {
        return waitTime;
    }
}
