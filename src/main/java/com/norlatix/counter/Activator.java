/*
 * Declares no members; it inherits all of its behaviour from BundleApplication.
 */
package com.norlatix.counter;

import plugin.base.BundleApplication;

public class Activator extends BundleApplication {
}
