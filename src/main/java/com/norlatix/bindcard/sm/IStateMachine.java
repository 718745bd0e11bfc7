/*
 * Declares a state machine that is started, fed condition changes and released. Callers can also
 * read or set its current state by id, and attach per-state processors and a change listener.
 */
package com.norlatix.bindcard.sm;

import rx.functions.Action2;

public interface IStateMachine {

    void start();

    void conditionChanged(ICondition condition);

    void registerStateProcessor(String curStateId, Action2<IState, IState> processor);

    IState getCurState();

    void updateCurStateById(String stateId);

    void setStateChangeListener(StateMachine$OnStateChangedListener listener);

    void release();
}
