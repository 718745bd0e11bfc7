/*
 * Plugin bundle entry point; all behavior is inherited from BundleApplication.
 */
package com.norlatix.tsm;

import plugin.base.BundleApplication;

public class Activator extends BundleApplication {
}
