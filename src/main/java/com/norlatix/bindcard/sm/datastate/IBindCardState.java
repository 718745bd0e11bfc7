/*
 * Maps an incoming condition to the state that should follow this one.
 */
package com.norlatix.bindcard.sm.datastate;

import com.norlatix.bindcard.sm.ICondition;
import com.norlatix.bindcard.sm.IState;

public interface IBindCardState {
    IState getNextState(ICondition condition);
}
