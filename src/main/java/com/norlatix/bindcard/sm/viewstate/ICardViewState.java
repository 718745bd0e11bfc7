/*
 * Declares a state bound to one view that decides whether it may move to another view state.
 */
package com.norlatix.bindcard.sm.viewstate;

import android.view.View;

import com.norlatix.bindcard.sm.IState;

public interface ICardViewState extends IState<IStateDataProvider> {
    boolean canMoveTo(ICardViewState state);
    View getView();
}
