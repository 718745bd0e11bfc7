/*
 * Around closure that unpacks the task, exception and join point from its state array, in that
 * order, runs GeneralTask's printStackTrace body, and returns null.
 */
package com.norlatix.eid.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONException;

public class GeneralTask$AjcClosure1 extends AroundClosure {
    public GeneralTask$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GeneralTask.printStackTrace_aroundBody0((GeneralTask) state[0], (JSONException) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
