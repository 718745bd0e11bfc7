/*
 * Keeps an estimate of network time. startSync hands syncNetworkTime to ThreadUtils.execute, which
 * queries an NTP server up to five times and, on the first success, stores the server's transmit
 * time together with the elapsed-realtime clock read at that moment. currentNetworkTimeMillis
 * extrapolates from that stored pair, and isTimeValid compares the result with the device clock.
 * Until a sync succeeds both fields stay zero and the readers report that no network time is
 * known. Success and failure messages reach the log through closures passed to the logging aspect.
 */
package app.netcheck;

import android.os.SystemClock;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;

import java.net.InetAddress;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NetworkTimeUtils {
    /**
     * SystemClock.elapsedRealtime() read right after the last successful sync; zero until one
     * succeeds.
     */
    private static long sSyncedElapsedMillis;


    /**
     * Server transmit time, in epoch milliseconds, from the last successful sync; zero until one
     * succeeds.
     */
    private static long sSyncedTimeMillis;
    /**
     * Static join point descriptions for the info and error log calls, built once by the static
     * initializer and reused for every log made by syncNetworkTime.
     */
    private static JoinPoint.StaticPart successLogJoinPoint;
    private static JoinPoint.StaticPart failureLogJoinPoint;

    static {
        AppMethodBeat.x(49049);
        initJoinPoints();
        AppMethodBeat.B(49049);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(49060);
        // Each makeSJP describes a call to a log method taking a String and a String[] and
        // returning void; its last argument is the source line AspectJ records for the join point.
        Factory factory = new Factory("NetworkTimeUtils.java", NetworkTimeUtils.class);
        successLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 38);
        failureLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 41);
        AppMethodBeat.B(49060);
    }

    /**
     * Does the actual error log once SyncFailureLogClosure runs; the joinPoint argument is carried
     * along but not read.
     */
    static final void logError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(49052);
        MifiLog.e(message, options);
        AppMethodBeat.B(49052);
    }

    /**
     * Does the actual info log once SyncSuccessLogClosure runs; the joinPoint argument is carried
     * along but not read.
     */
    static final void logInfo(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(49050);
        MifiLog.i(message, options);
        AppMethodBeat.B(49050);
    }

    public static long currentNetworkTimeMillis() {
        AppMethodBeat.x(48998);
        // Returns -1 until a sync has succeeded, because both fields start at zero.
        if (sSyncedTimeMillis <= 0 || sSyncedElapsedMillis <= 0) {
            AppMethodBeat.B(48998);
            return -1;
        }
        // Adds the time passed since the sync, measured on the elapsed clock so device clock
        // changes don't affect it; e.g. synced time 5,000,000 at elapsed 20,000 with elapsed now
        // 26,000 returns 5,006,000.
        long elapsedRealtime = SystemClock.elapsedRealtime() - sSyncedElapsedMillis;

        long j = sSyncedTimeMillis;
        AppMethodBeat.B(48998);
        return elapsedRealtime + j;
    }

    /**
     * 判断当前设备时间是否正确，网络未同步好不进行判断
     * @return 设备时间是否正确
     */
    public static boolean isTimeValid() {
        AppMethodBeat.x(49007);
        long networkTime = currentNetworkTimeMillis();
        boolean isValid = true;
        // With no synced value the device time is taken as correct.
        if (networkTime > 0) {
            // Valid when the two clocks differ by under 100,000 ms in either direction; e.g.
            // device 30 s ahead gives 30,000, valid, while 2 minutes behind gives 120,000,
            // invalid.
            isValid = Math.abs(new Date().getTime() - networkTime) < 100000;
        }
        AppMethodBeat.B(49007);
        return isValid;
    }

    private static void syncNetworkTime() {
        try {
            AppMethodBeat.x(49046);
            int i = 0;
            while (true) {
                // At most five attempts; a success breaks out early, and only failures advance i.
                if (i >= 5) {
                    break;
                }
                // A new client for each attempt, closed on both the success and the failure path.
                NTPUDPClient client = new NTPUDPClient();
                // Up to 10 s per reply plus a 1 s pause after each failure, so five failures spend
                // 55 s in timeouts and pauses alone.
                client.setDefaultTimeout(10000);
                try {
                    TimeInfo timeInfo = client.getTime(InetAddress.getByName("time.pool.aliyun.com"));
                    client.close();
                    // Pairs the server's transmit timestamp with the elapsed clock read straight
                    // after, the pair that currentNetworkTimeMillis extrapolates from.
                    sSyncedTimeMillis = timeInfo.getMessage().getTransmitTimeStamp().getTime();
                    sSyncedElapsedMillis = SystemClock.elapsedRealtime();
                    // MifiLog.i call routed through MifiLogAspect
                    String message = "Sync network time success: " + sSyncedTimeMillis;
                    String[] options = new String[0];
                    // Builds the runtime join point for this call, then gives the aspect a closure
                    // holding message, options and join point; SyncSuccessLogClosure calls logInfo
                    // when the aspect proceeds.
                    JoinPoint joinPoint = Factory.makeJP(successLogJoinPoint, null, null, message, options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    Object[] state = {message, options, joinPoint};
                    aspect.aroundCallAutoTaggedMifiLog(new SyncSuccessLogClosure(state).linkClosureAndJoinPoint(0));
                    break;
                } catch (Exception e) {
                    // Any exception, including a failed host lookup or a timeout, lands here; it
                    // is logged the same way and the loop retries after a pause.
                    client.close();
                    // MifiLog.e call routed through MifiLogAspect
                    String message = "Failed to sync network time: " + e;
                    String[] options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(failureLogJoinPoint, null, null, message, options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    Object[] state = {message, options, joinPoint};
                    aspect.aroundCallAutoTaggedMifiLog(new SyncFailureLogClosure(state).linkClosureAndJoinPoint(0));
                    try {
                        // An interrupt during the pause is swallowed and the next attempt goes
                        // ahead.
                        Thread.sleep(1000);
                    } catch (Exception exception) {
                        //nothing
                    }
                    i++;
                }
            }
            AppMethodBeat.B(49046);
        } catch (Throwable throwable) {
            // Whatever escapes the loop is rethrown unchanged as if unchecked, so the method
            // declares no checked exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    public static void startSync() {
        AppMethodBeat.x(48991);
        // Only hands the work to ThreadUtils.execute; until a sync succeeds,
        // currentNetworkTimeMillis keeps returning -1.
        ThreadUtils.execute(NetworkTimeUtils::syncNetworkTime);
        AppMethodBeat.B(48991);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
