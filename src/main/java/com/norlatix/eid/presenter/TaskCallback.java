/*
 * Receives the filled GeneralTask.Result once a general eID request finishes.
 */
package com.norlatix.eid.presenter;

import com.norlatix.eid.task.GeneralTask;

public interface TaskCallback {
    void goResult(GeneralTask.Result result);

}
