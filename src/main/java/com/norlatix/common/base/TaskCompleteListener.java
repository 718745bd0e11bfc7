package com.norlatix.common.base;

/**
 * Listener of a task that reports only its result.
 */
public interface TaskCompleteListener<TaskResult> {
}
