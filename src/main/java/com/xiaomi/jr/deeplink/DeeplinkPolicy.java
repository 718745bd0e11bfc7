package com.xiaomi.jr.deeplink;

import android.content.Context;
import android.os.Bundle;

/**
 * What a deeplink opens: an activity (ActivityTarget) or a handler in code (CustomTarget), with
 * the extras that it is given, and the matchers of pattern routes.
 */
public class DeeplinkPolicy {

    /** Tells whether a pattern route takes url (in normal form). */
    public interface DeeplinkMatcher {
        boolean matches(Context context, String url);
    }

    /** Adjusts a target (its extras) before it is opened. */
    public interface TargetProcessor {
        void process(Object caller, String url, Target target);
    }

    public abstract static class Target {
        /** The extras of the intent that opens the target. */
        public final Bundle extras = new Bundle();
        final TargetProcessor processor;
        /** The url handed to the target instead of the deeplink itself, or null. */
        final String url;

        Target(TargetProcessor processor, String url, Bundle options) {
            this.processor = processor;
            this.url = url;
            if (options != null) {
                extras.putAll(options);
            }
        }
    }

    public static class ActivityTarget extends Target {
        final Class<?> activityClass;

        public ActivityTarget(Class<?> activityClass, TargetProcessor processor, String url, Bundle options) {
            super(processor, url, options);
            this.activityClass = activityClass;
        }
    }

    public static class CustomTarget extends Target {
        final CustomDeeplinkHandler.Handler handler;

        public CustomTarget(CustomDeeplinkHandler.Handler handler, String url, Bundle options) {
            super(null, url, options);
            this.handler = handler;
        }
    }
}
