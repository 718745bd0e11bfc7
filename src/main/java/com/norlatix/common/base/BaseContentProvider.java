/*
 * Abstract BundleContentProvider base that owns a per-instance TaskHolder delegate.
 */
package com.norlatix.common.base;

import com.norlatix.core.runtime.BundleContentProvider;

public abstract class BaseContentProvider extends BundleContentProvider {

    private final TaskHolder delegate = new TaskHolder();


}
