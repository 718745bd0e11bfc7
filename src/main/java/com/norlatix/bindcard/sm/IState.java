/*
 * Declares a state with an id, enter and exit hooks, and a typed context.
 */
package com.norlatix.bindcard.sm;

public interface IState<M extends IStateContext> {

    String getId();

    void enter();

    void exit();

    M getStateContext();
}
