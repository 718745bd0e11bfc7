/*
 * Holds a set of plugins and one process-wide Mapm instance. Builder gathers plugins with unique
 * tags, a config and a listener. build runs the constructor, which sets up FeatureFlags,
 * ProcessSupervisor and each plugin's init. init then publishes the result as the single instance,
 * and startPlugins calls start on every plugin.
 */
package app.plugin;

import android.app.Application;

import com.selrerio.apm.lifecycle.FeatureFlags;
import com.selrerio.apm.lifecycle.ApmLifecycleConfig;
import com.selrerio.apm.lifecycle.supervisor.ProcessSupervisor;
import com.selrerio.apm.plugin.PluginListener;
import com.selrerio.apm.util.MapmLog;

import java.util.HashSet;

import plugins.DefaultPluginListener;
import plugins.Plugin;

public class Mapm {
    private final HashSet<Plugin> plugins;

    private final Application application;

    /**
     * Volatile, so getInstance and isInitialized, which read without locking, see the value set
     * under the class lock in init.
     */
    private static volatile Mapm instance;

    /**
     * Only the first Mapm is kept. Later calls log a warning and return the earlier instance, not
     * their argument, even though the argument's constructor has already run its plugins' init.
     */
    public static Mapm init(Mapm mapm) {
        if (mapm == null) {
            throw new RuntimeException("Mapm init, Mapm should not be null.");
        }

        synchronized (Mapm.class) {
            if (Mapm.instance != null) {
                MapmLog.w(
                        "Mapm.Mapm",
                        "Mapm instance is already set. this invoking will be ignored"
                );
            } else {
                Mapm.instance = mapm;
            }
        }
        return Mapm.instance;
    }


    public static Mapm getInstance() {
        if (instance == null) {
            throw new RuntimeException("you must init Mapm sdk first");
        }
        return instance;
    }


    /**
     * Matches on the exact runtime class name, so asking for a superclass or interface returns
     * null even when a subclass is registered. It also returns null when nothing matches.
     */
    public <T extends Plugin> T getPlugin(Class<T> clazz) {
        String tarClassName = clazz.getName();
        for (Plugin plugin : plugins) {
            String className = plugin.getClass().getName();
            if (className.equals(tarClassName)) {
                return (T) plugin;
            }
        }
        return null;
    }


    public void startPlugins() {
        // The order follows HashSet iteration and is not fixed.
        for (Plugin plugin : plugins) {
            plugin.start();
        }
    }

    private Mapm(
            Application application, PluginListener listener,
            HashSet<Plugin> plugins, ApmLifecycleConfig config
    ) {
        this.application = application;
        // The builder's set is stored itself, not copied.
        this.plugins = plugins;

        FeatureFlags.init(
                application, config
        );

        // Feature flags and the supervisor are set up before any plugin's init runs.
        ProcessSupervisor.INSTANCE.init(application, config.getSupervisorConfig());
        for (Plugin plugin : plugins) {
            plugin.init(this.application, listener);
        }

    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public Application getApplication() {
        return this.application;
    }


    public static class Builder {

        private final HashSet<Plugin> plugins = new HashSet<>();

        private final Application application;

        private ApmLifecycleConfig config = new ApmLifecycleConfig();

        private PluginListener listener;


        public Builder(Application application) {
            if (application == null) {
                throw new RuntimeException("mapm init, application is null");
            }
            this.application = application;
        }

        public Mapm build() {
            // With no listener set, a DefaultPluginListener bound to the application is used.
            if (listener == null) {
                listener = new DefaultPluginListener(application);
            }
            return new Mapm(
                    application, listener, this.plugins, this.config
            );
        }


        public Builder addPlugin(Plugin plugin) {
            // A null plugin fails here with NullPointerException. Tags are compared with equals,
            // so a second plugin with an equal tag throws before the set changes.
            String tag = plugin.getTag();
            /*
             * 如果现在的plugins包含此tag，则抛出异常
             */
            for (Plugin entry : plugins) {
                if (tag.equals(entry.getTag())) {
                    throw new RuntimeException(
                            String.format("plugin with tag %s is already exist", tag)
                    );
                }
            }

            plugins.add(plugin);
            return this;
        }

        public Builder setConfig(ApmLifecycleConfig config) {
            this.config = config;
            return this;
        }

        public Builder setListener(PluginListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
