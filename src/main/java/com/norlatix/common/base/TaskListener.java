package com.norlatix.common.base;

/**
 * Listener of a task that reports progress before its result.
 */
public interface TaskListener<Progress, TaskResult> {
}
