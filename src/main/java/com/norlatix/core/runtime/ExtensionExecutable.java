package com.norlatix.core.runtime;

/**
 * A service that one bundle offers to the others through an extension point.
 */
public interface ExtensionExecutable {
}
