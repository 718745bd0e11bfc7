/*
 * Hands out the views that card view states work with: the front and back card faces, the ID card
 * view and the view returned by getOcrView.
 */
package com.norlatix.bindcard.sm.viewstate;

import android.view.View;

import com.norlatix.bindcard.view.CardBackView;
import com.norlatix.bindcard.view.CardFrontView;
import com.norlatix.bindcard.view.IDCardView;

public interface CardViewStateManager$ICardViewProvider {
        CardFrontView getFrontFaceView();

        CardBackView getBackFaceView();

        IDCardView getIDCardView();

        View getOcrView();
    }
