package gslb;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.LinkedHashMap;
import java.util.Map;

public class PingParser {
    /**
     * Classifies a single ping run with hop as its fourth argument. It returns the replying host,
     * "trace_end" once the target itself answers, "*" for any other output, or null when there is
     * no output.
     */
    private static String parseHop(String serverHost, int hop) throws Throwable {
        AppMethodBeat.enter(48909);
        String result = PingExecutor.runPing(serverHost, 1, 1, hop, null, 1);
        String prefix = "bytes from " + serverHost;
        if (result == null) {
            AppMethodBeat.exit(48909);
            return null;
        }
        if (result.startsWith("From ")) {
            String msg = result.substring(5, result.indexOf(' ', 5));
            if (msg.endsWith(":")) {
                msg = msg.substring(0, msg.length() - 1);
            }
            AppMethodBeat.exit(48909);
            return msg;
        } else if (result.contains(prefix)) {
            AppMethodBeat.exit(48909);
            return "trace_end";
        } else {
            AppMethodBeat.exit(48909);
            return "*";
        }
    }

    /**
     * Probes hops 1, 2, 3 and onward until the target answers or the largest IP TTL (255) has
     * been probed, keeping insertion order. A null
     * reply skips the hop. All silent hops share the single "*" key with 0, and a repeated host
     * overwrites its earlier latency.
     */
    public static Map<String, Float> parseHops(String serverHost) throws Throwable {
        AppMethodBeat.enter(48882);
        Map<String, Float> hops = new LinkedHashMap<>();
        String ip;
        int hop = 1;
        while (hop <= 255) {
            ip = parseHop(serverHost, hop);
            if (TextUtils.equals(ip, "trace_end")) {
                break;
            }
            if (ip != null) {
                if (TextUtils.equals(ip, "*")) {
                    hops.put(ip, 0.0f);
                } else {
                    PingResult r = PingExecutor.measurePing(ip, 3, 60);
                    hops.put(ip, r.latency);
                }
            }
            hop++;
        }
        AppMethodBeat.exit(48882);
        return hops;
    }
}
