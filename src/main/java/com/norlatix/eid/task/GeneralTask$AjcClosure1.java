package com.norlatix.eid.task;

import org.aspectj.a.a.a_2;
import org.json.JSONException;

public class GeneralTask$AjcClosure1 extends a_2 {
    public GeneralTask$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks state in the order GeneralTask built it: task, exception, join point.
        GeneralTask.printStackTrace_aroundBody0((GeneralTask) state[0], (JSONException) state[1],
                (org.aspectj.lang.a_2) state[2]);
        return null;
    }
}
