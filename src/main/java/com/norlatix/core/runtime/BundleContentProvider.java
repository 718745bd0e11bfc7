package com.norlatix.core.runtime;

import android.content.ContentProvider;

/**
 * Base of the content providers that bundles declare.
 */
public abstract class BundleContentProvider extends ContentProvider {
}
