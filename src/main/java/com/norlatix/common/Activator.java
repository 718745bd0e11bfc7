/*
 * Bundle application entry class, inheriting all behavior from BundleApplication unchanged.
 */
package com.norlatix.common;

import plugin.base.BundleApplication;

public class Activator extends BundleApplication {
}
