/*
 * Settings for an OOM monitor, gathered through the nested Builder and copied field by field into
 * the outer object when build runs. Building also has process-wide effects: it hands the builder's
 * uploader to the ReportStore singleton and sets DebugLog's static enabled flag to dumpEnabled, so
 * the most recently built config decides both. Getters expose the thresholds, delay, count limit
 * and the auto-dump and enabled switches. HprofFileManager reads the Application from here to
 * place dump files.
 */
package app.oom2;

import android.app.Application;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.monitor.oom.upload.Uploader;

import t9.ReportStore;
import device.DebugLog;

public class OomMonitorConfig {
    private Application application;
    private boolean dumpEnabled;
    private String path;
    /**
     * The false initializer is always overwritten in the constructor by the builder's value.
     */
    private boolean autoDump = false;
    private long delayMillis;
    private float ratioThreshold;
    private float secondaryThreshold;
    private int maxCount;
    private float memoryThreshold;
    private boolean enabled;



    /**
     * Every setting is read through the builder's static accessors at this moment, so later setter
     * calls on the same builder do not change this object.
     */
    public OomMonitorConfig(Builder builder) {
        AppMethodBeat.x(2135);
        this.application = Builder.getApplication(builder);
        this.dumpEnabled = Builder.isDumpEnabled(builder);
        this.path = Builder.getPath(builder);
        this.autoDump = Builder.isAutoDump(builder);
        this.delayMillis = Builder.getDelayMillis(builder);
        this.ratioThreshold = Builder.getRatioThreshold(builder);
        this.secondaryThreshold = Builder.getSecondaryThreshold(builder);
        this.maxCount = Builder.getMaxCount(builder);
        this.memoryThreshold = Builder.getMemoryThreshold(builder);
        this.enabled = Builder.isEnabled(builder);
        // Runs on every construction and passes this builder's uploader to ReportStore; that
        // uploader is null when setUploader was never called.
        ReportStore.getInstance().setUploader(Builder.getUploader(builder));
        // This is a global flag, so the last config built decides whether DebugLog output is on.
        DebugLog.enabled = dumpEnabled;
        AppMethodBeat.B(2135);
    }

    public Application getApplication() {
        return application;
    }

    public float getMemoryThreshold() {
        return memoryThreshold;
    }

    public float getRatioThreshold() {
        return ratioThreshold;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isAutoDump() {
        return autoDump;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fluent builder in which each setter returns this, so calls can be chained before build.
     * Defaults are: no dumping, a 15-second delay, ratio 0.8, secondary 0.7, max count 3, memory
     * 0.9, enabled, and no uploader.
     */
    public static class Builder {
        private Application application;
        private boolean dumpEnabled = false;
        private String path;
        private boolean autoDump;
        /**
         * 15 * 1000 ms gives a default delay of 15000 ms.
         */
        private long delayMillis = 15 * 1000l;
        private float ratioThreshold = 0.8f;
        private float secondaryThreshold = 0.7f;
        private int maxCount = 3;
        private float memoryThreshold = 0.9f;
        private boolean enabled = true;
        private Uploader uploader;

        /**
         * The Application is the only value the constructor takes; every other setting keeps its
         * default unless a setter changes it.
         */
        public Builder(Application app) {
            AppMethodBeat.x(2074);
            this.application = app;
            AppMethodBeat.B(2074);
        }

        /**
         * These static accessors take the builder explicitly, and the outer constructor reads
         * every setting through them.
         */
        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static boolean isDumpEnabled(Builder builder) {
            return builder.dumpEnabled;
        }

        public static Uploader getUploader(Builder builder) {
            return builder.uploader;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static boolean isAutoDump(Builder builder) {
            return builder.autoDump;
        }

        public static long getDelayMillis(Builder builder) {
            return builder.delayMillis;
        }

        public static float getRatioThreshold(Builder builder) {
            return builder.ratioThreshold;
        }

        public static float getSecondaryThreshold(Builder builder) {
            return builder.secondaryThreshold;
        }

        public static int getMaxCount(Builder builder) {
            return builder.maxCount;
        }

        public static float getMemoryThreshold(Builder builder) {
            return builder.memoryThreshold;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        /**
         * build the instance
         */

        public OomMonitorConfig build() {
            // Each call creates a new config and repeats the global side effects in the
            // constructor.
            AppMethodBeat.x(2120);
            OomMonitorConfig config = new OomMonitorConfig(this);
            AppMethodBeat.B(2120);
            return config;
        }

        public Builder setDumpEnabled(boolean dumpEnabled) {
            this.dumpEnabled = dumpEnabled;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMemoryThreshold(float memoryThreshold) {
            this.memoryThreshold = memoryThreshold;
            return this;
        }

        public Builder setRatioThreshold(float ratioThreshold) {
            this.ratioThreshold = ratioThreshold;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setAutoDump(boolean autoDump) {
            this.autoDump = autoDump;
            return this;
        }

        public Builder setUploader(Uploader uploader) {
            this.uploader = uploader;
            return this;
        }
    }
}
