/*
 * Process-wide singleton that holds the OOM monitor configuration and derives one heap-dump file
 * path from it. setConfig must run before the first getHprofPath, because the path is built from
 * the configured Application's external files directory.
 */
package app.oom2;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class HprofFileManager {

    private OomMonitorConfig config;
    private String hprofPath;
    private String fileName;

    /**
     * Holder-class idiom: the JVM builds the instance when this class is first initialized, which
     * happens once and is thread-safe.
     */
    public static class InstanceHolder {

        private static final HprofFileManager instance;

        static {
            AppMethodBeat.x(2169);
            instance = new HprofFileManager();
            AppMethodBeat.B(2169);
        }

        public static HprofFileManager getInstance() {
            return instance;
        }
    }

    private HprofFileManager() {
    }

    public static HprofFileManager getInstance() {
        AppMethodBeat.x(2176);
        HprofFileManager hprofFileManager = InstanceHolder.getInstance();
        AppMethodBeat.B(2176);
        return hprofFileManager;
    }

    public String getHprofPath() {
        String createTimeMillis;
        AppMethodBeat.x(2194);
        // The path is built only on the first call, and later calls return the cached string. For
        // example, a clock reading of 12345 gives ".../oom/oom_dump_12345.hprof", and that path
        // never changes afterwards.
        if (TextUtils.isEmpty(hprofPath)) {
            StringBuilder sb = new StringBuilder();
            sb.append("oom_dump_");
            createTimeMillis = sb.append(System.currentTimeMillis()).toString();
            fileName = createTimeMillis;
            createTimeMillis = config.getApplication().getExternalFilesDir("oom") + "/" + fileName + ".hprof";
            hprofPath = createTimeMillis;
        }
        createTimeMillis = hprofPath;
        AppMethodBeat.B(2194);
        return createTimeMillis;
    }


    public OomMonitorConfig getConfig() {
        return config;
    }

    public void setConfig(OomMonitorConfig config) {
        this.config = config;
    }

}
