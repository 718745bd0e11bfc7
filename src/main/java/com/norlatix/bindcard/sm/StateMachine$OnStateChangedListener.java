/*
 * Callback that receives the previous state and the new state together.
 */
package com.norlatix.bindcard.sm;

public interface StateMachine$OnStateChangedListener {
    void onStateChanged(IState oldState, IState newState);
}
