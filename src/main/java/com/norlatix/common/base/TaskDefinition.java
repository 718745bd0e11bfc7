/*
 * Empty generic base that names a task's progress and result types.
 */
package com.norlatix.common.base;

public abstract class TaskDefinition<Progress, TaskResult> {

}
