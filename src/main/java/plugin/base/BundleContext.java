package plugin.base;

/**
 * What a started bundle is given by the plugin runtime (app.bundle.BundleContextImpl), and what
 * BundleApplication keeps for it.
 */
public abstract class BundleContext {
}
