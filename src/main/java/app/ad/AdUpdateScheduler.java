/*
 * Schedules a persisted daily JobScheduler job that runs AdUpdateJobService with the ad URL, after
 * logging the startup call. init first logs through MifiLogAspect and StartupInitLogClosure.
 * scheduleAdCheck then hands scheduleJob to UncheckedExceptionAspect through
 * ScheduleAdUpdateClosure. The join point parts for both steps are built once in the static
 * initializer.
 */
package app.ad;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.ad.AdUpdateJobService;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdUpdateScheduler {
    /**
     * Set once by initStaticParts: initLogPoint for the debug log call, scheduleExecutionPoint for
     * the scheduling execution.
     */
    private static JoinPoint.StaticPart initLogPoint;
    private static JoinPoint.StaticPart scheduleExecutionPoint;

    /**
     * Both steps run synchronously on the caller's thread, the log first and then the scheduling.
     */
    public static void init(Context context, String adUrl) {
        AppMethodBeat.x(53445);
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(initLogPoint, null, null, "StartupService.init", options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] args = {"StartupService.init", options, joinPoint};
        try {
            // A throwable from the logging advice is rethrown unchanged, and the job is then not
            // scheduled.
            aspect.aroundCallAutoTaggedMifiLog(new StartupInitLogClosure(args).linkClosureAndJoinPoint(0));
        } catch (Throwable t) {
            throw rethrow(t);
        }
        scheduleAdCheck(context, adUrl);
        AppMethodBeat.B(53445);
    }

    // 通过UncheckedExceptionAspect执行scheduleJob
    @UncheckedException
    private static void scheduleAdCheck(Context context, String adUrl) {
        AppMethodBeat.x(53457);
        JoinPoint joinPoint = Factory.makeJP(scheduleExecutionPoint, null, null, context, adUrl);
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        // The args order (context, URL, join point) must match the indices ScheduleAdUpdateClosure
        // reads.
        Object[] args = {context, adUrl, joinPoint};
        aspect.aroundExecUncheckedExceptionMethod(new ScheduleAdUpdateClosure(args).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(53457);
    }

    static final void scheduleJob(Context context, String adUrl, JoinPoint joinPoint) {
        AppMethodBeat.x(53507);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle extras = new PersistableBundle();
        // These extras travel with the job and reach AdUpdateJobService when it runs.
        extras.putInt("command", 1);
        extras.putString("params_url", adUrl);

        ComponentName componentName = new ComponentName(context, AdUpdateJobService.class);
        // 每天执行一次，失败后以一小时为初始间隔重试
        JobInfo jobInfo = new JobInfo.Builder(1, componentName)
                .setPeriodic(86400000L)
                .setPersisted(true)
                .setExtras(extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(
                        3600000L,
                        JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build();
        jobScheduler.schedule(jobInfo);
        AppMethodBeat.B(53507);
    }

    /**
     * Reached from StartupInitLogClosure.run, and logs the message at debug level.
     */
    static final void logScheduleMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(53462);
        MifiLog.d(message, options);
        AppMethodBeat.B(53462);
    }

    /**
     * Builds the join point descriptions for the MifiLog.d call and the scheduling method
     * execution, once per class load.
     */
    private static void initStaticParts() {
        AppMethodBeat.x(53521);
        Factory factory = new Factory("AdUpdateScheduler.java", AdUpdateScheduler.class);
        initLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 26);
        scheduleExecutionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "scheduleAdCheckUpdate", "com.xiaomi.jr.ad.AdUpdateScheduler", "android.content.Context:java.lang.String", "context:url", "", "void"), 34);
        AppMethodBeat.B(53521);
    }

    static {
        AppMethodBeat.x(53459);
        initStaticParts();
        AppMethodBeat.B(53459);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
