/*
 * Shows the two parties of a transfer or red-packet trade side by side, with a direction badge
 * between them. The two parties are TradeInfoOneTrader children that are found in onFinishInflate.
 */
package com.norlatix.wallet.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.wallet.data.TextTriple;
import com.norlatix.wallet.platform.R;

import java.util.ArrayList;

public class TradeInfoTwoTrader extends LinearLayout {
    private TradeInfoOneTrader leftHeader;
    private TradeInfoOneTrader rightHeader;
    private TextView directionDesc;

    public TradeInfoTwoTrader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftHeader = findViewById(R.id.left_header);
        rightHeader = findViewById(R.id.right_header);
        directionDesc = findViewById(R.id.direction_desc);
    }

    /**
     * Must run after inflation and before setData to change the fallback icon of both sides.
     */
    public void setDefaultIcon(Drawable defaultIcon) {
        leftHeader.setDefaultIcon(defaultIcon);
        rightHeader.setDefaultIcon(defaultIcon);
    }

    public void setData(String direction, String directionText, ArrayList<TextTriple> data, boolean isRedPacket) {
        // A null list, or one with fewer than two entries, leaves the views unchanged. Entries
        // after the second are ignored.
        if (data != null && data.size() > 1) {
            TextTriple leftTrade = data.get(0);
            TextTriple rightTrade = data.get(1);

            if (isRedPacket) {
                // "IN" selects the "from" background, and any other direction, including null,
                // selects the "to" one.
                directionDesc.setBackgroundResource(TextUtils.equals(direction, "IN") ?
                        R.drawable.norlatix_trade_info_hongbao_from : R.drawable.norlatix_trade_info_hongbao_to);
            } else {
                directionDesc.setBackgroundResource(TextUtils.equals(direction, "IN") ?
                        R.drawable.norlatix_trade_info_transfer_from : R.drawable.norlatix_trade_info_transfer_to);
            }

            directionDesc.setText(directionText);

            leftHeader.setData(leftTrade);
            rightHeader.setData(rightTrade);
        }
    }
}
