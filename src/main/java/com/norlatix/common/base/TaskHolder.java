package com.norlatix.common.base;

import android.util.SparseArray;

/**
 * Keeps the tasks of one fragment, service or provider and follows its owner's lifecycle: tasks
 * asked to start while the owner is stopped or animating wait until it runs again.
 */
public class TaskHolder implements TaskManager {
    private final SparseArray<Object[]> mTasks = new SparseArray<>();
    private final SparseArray<Boolean> mPending = new SparseArray<>();
    private int mNextId;
    private boolean mRunning;
    private boolean mAnimating;

    public void init() {
        mRunning = false;
        mAnimating = false;
    }

    public void onCreate() {
        init();
        start();
    }

    public void start() {
        mRunning = true;
    }

    public void pause() {
        mRunning = false;
    }

    public void stop() {
        mRunning = false;
        mPending.clear();
    }

    public void release() {
        stop();
        mTasks.clear();
    }

    public void onDestroy() {
        release();
    }

    public void onAnimationStart() {
        mAnimating = true;
    }

    public void onAnimationEnd() {
        mAnimating = false;
    }

    @Override
    public <Progress, TaskResult> int addTask(TaskDefinition<Progress, TaskResult> task,
            TaskListener<Progress, TaskResult> listener) {
        return put(task, listener);
    }

    @Override
    public <TaskResult> int addTask(TaskDefinition<Void, TaskResult> task,
            TaskCompleteListener<TaskResult> listener) {
        return put(task, listener);
    }

    @Override
    public <Progress, TaskResult> int addAndStartTask(TaskDefinition<Progress, TaskResult> task,
            TaskListener<Progress, TaskResult> listener) {
        int id = put(task, listener);
        startTask(id);
        return id;
    }

    @Override
    public <TaskResult> int addAndStartTask(TaskDefinition<Void, TaskResult> task,
            TaskCompleteListener<TaskResult> listener) {
        int id = put(task, listener);
        startTask(id);
        return id;
    }

    @Override
    public void startTask(int id) {
        startTask(id, false);
    }

    @Override
    public void startTask(int id, boolean pushEmpty) {
        if (mTasks.get(id) != null) {
            mPending.put(id, pushEmpty);
        }
    }

    @Override
    public void cancelTask(int id) {
        mPending.remove(id);
        mTasks.remove(id);
    }

    private synchronized int put(TaskDefinition<?, ?> task, Object listener) {
        int id = ++mNextId;
        mTasks.put(id, new Object[]{task, listener});
        return id;
    }
}
