/*
 * Declares the bundle activator, inheriting all behaviour from BundleApplication.
 */
package com.norlatix.operation;

import plugin.base.BundleApplication;

public class Activator extends BundleApplication{}
