/*
 * Fetches a JSON document over HTTP and turns it into location fields (country, province, city,
 * isp, ip) plus two maps from a key to a list of strings. load checks the transport success flag
 * and the "S" status, reads the fields from the "R" object, and fills wifi and wap through
 * parseIpMap. Any exception on that path is passed to MifiLogAspect as around-advice, with
 * LogErrorClosure calling back into logMessage, and load then returns null. The static initializer
 * builds logPointcut, which load needs when it creates the join point.
 */
package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.xiaomi.jr.common.http.CacheEntry;
import app.http2.SimpleHttpRequest2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GslbInfo {
    /**
     * Built once in initJoinPoints and shared by every failure log in load.
     */
    private static JoinPoint.StaticPart logPointcut;
    public String city;
    public String country;
    public String ip;
    public String isp;
    public String province;
    /**
     * Null, like wifi, when the JSON object held a value that is not an array, because parseIpMap
     * returns null on JSONException.
     */
    public HashMap<String, ArrayList<String>> wap;
    public HashMap<String, ArrayList<String>> wifi;

    static {
        AppMethodBeat.x(47843);
        initJoinPoints();
        AppMethodBeat.B(47843);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(47854);
        Factory factory = new Factory("Gslb.java", GslbInfo.class);
        logPointcut = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 44);
        AppMethodBeat.B(47854);
    }

    /**
     * Called from LogErrorClosure.run; the joinPoint argument is not used here.
     */
    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(47847);
        MifiLog.d(message, options);
        AppMethodBeat.B(47847);
    }

    /** Fetches the GSLB response from the given url; returns null when the request or the response status fails. */
    public static GslbInfo load(String url) throws Throwable {
        AppMethodBeat.x(47815);
        GslbInfo gslbInfo;
        try {
            CacheEntry entry = SimpleHttpRequest2.getInstance().get(url, null);
            // A transport failure returns null without logging, unlike the parse errors caught
            // below.
            if (!entry.success) {
                AppMethodBeat.B(47815);
                return null;
            }
            JSONObject response = new JSONObject(entry.body);
            // The comparison ignores case, so "OK" also passes; a missing "S" key throws
            // JSONException and ends in the catch.
            if (!"ok".equalsIgnoreCase(response.getString("S"))) {
                AppMethodBeat.B(47815);
                return null;
            }
            JSONObject result = response.getJSONObject("R");
            gslbInfo = new GslbInfo();
            gslbInfo.country = result.getString("country");
            gslbInfo.province = result.getString("province");
            gslbInfo.city = result.getString("city");
            gslbInfo.isp = result.getString("isp");
            gslbInfo.ip = result.getString("ip");
            gslbInfo.wifi = parseIpMap(result.getJSONObject("wifi"));
            gslbInfo.wap = parseIpMap(result.getJSONObject("wap"));
        } catch (Exception e) {
            String message = "create gslb fail: " + e.getMessage();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(logPointcut, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // Slot order must match what LogErrorClosure.run casts: message, options, join point.
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new LogErrorClosure(state).linkClosureAndJoinPoint(0));
            AppMethodBeat.B(47815);
            return null;
        }
        AppMethodBeat.B(47815);
        return gslbInfo;
    }

    private static HashMap<String, ArrayList<String>> parseIpMap(JSONObject ipMapJson) {
        AppMethodBeat.x(47842);
        try {
            HashMap<String, ArrayList<String>> ipMap = new HashMap<>();
            Iterator<String> keys = ipMapJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A non-array value throws, and the whole map is lost, not only that key.
                JSONArray ipArray = ipMapJson.getJSONArray(key);
                ArrayList<String> ips = new ArrayList<>();
                // For example, {"a":["x","y"]} yields the entry "a" mapped to [x, y].
                for (int i = 0; i < ipArray.length(); i++) {
                    ips.add(ipArray.getString(i));
                }
                ipMap.put(key, ips);
            }
            AppMethodBeat.B(47842);
            return ipMap;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.B(47842);
            return null;
        }
    }
}
