/*
 * Contract for adding tasks with listeners, then starting or cancelling them by the int id each
 * add method returns. Overloads for tasks with Void progress take a TaskCompleteListener instead
 * of a TaskListener.
 */
package com.norlatix.common.base;

public interface TaskManager {
    <Progress, TaskResult> int addTask(TaskDefinition<Progress, TaskResult> task,
            TaskListener<Progress, TaskResult> listener);

    <TaskResult> int addTask(TaskDefinition<Void, TaskResult> task,
            TaskCompleteListener<TaskResult> listener);

    <Progress, TaskResult> int addAndStartTask(TaskDefinition<Progress, TaskResult> task,
            TaskListener<Progress, TaskResult> listener);

    <TaskResult> int addAndStartTask(TaskDefinition<Void, TaskResult> task,
            TaskCompleteListener<TaskResult> listener);

    void startTask(int id);

    void startTask(int id, boolean pushEmpty);

    void cancelTask(int id);
}
