/*
 * Package-private state context that joins the view and data providers and adds a next-state
 * lookup.
 */
package com.norlatix.bindcard.sm.viewstate;

import com.norlatix.bindcard.sm.IStateContext;

interface IStateDataProvider extends CardViewStateManager$ICardViewProvider, CardViewStateManager$ICardViewDataProvider,
        IStateContext {
    ICardViewState getNextState();
}
