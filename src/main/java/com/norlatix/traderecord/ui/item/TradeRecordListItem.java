/*
 * Renders one row of the trade record list from a TradeRecordItem: a title with an optional
 * scenario label, a signed amount with a colored unit, a date, and a status text. bind() must run
 * once to cache the child views before any rebind(). The amount text is built from resource
 * templates and then split into two color spans at the position of the currency unit string. Both
 * the amount color and the status color depend on tradeStatus.
 */
package com.norlatix.traderecord.ui.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeRecordItem;

import java.util.Calendar;

import app.util.AmountFormatter;

public class TradeRecordListItem extends LinearLayout {
    /**
     * Shared by every instance and created lazily in rebind(). setTimeInMillis overwrites it
     * before each use, so no row's time carries over to the next.
     */
    private static Calendar calendar;
    private TextView titleView;
    private TextView priceView;
    private TextView recordTimeView;
    private View dividerView;
    private TextView recordScenarioView;
    private TextView tradeStatusView;

    public TradeRecordListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        AppMethodBeat.x(78793);
        titleView = findViewById(R.id.title);
        priceView = findViewById(R.id.price);
        recordTimeView = findViewById(R.id.record_time);
        dividerView = findViewById(R.id.divider);
        recordScenarioView = findViewById(R.id.record_scenario);
        tradeStatusView = findViewById(R.id.trade_status);
        AppMethodBeat.B(78793);
    }

    public void rebind(TradeRecordItem tradeRecord) {
        AppMethodBeat.x(78838);
        // Without a scenario, the title falls back to contentDesc. The scenario label stays
        // INVISIBLE to hold its space, while the divider is removed.
        if (TextUtils.isEmpty(tradeRecord.scenarioDesc)) {
            dividerView.setVisibility(GONE);
            recordScenarioView.setVisibility(INVISIBLE);
            titleView.setText(tradeRecord.contentDesc);

        } else {
            dividerView.setVisibility(VISIBLE);
            recordScenarioView.setVisibility(VISIBLE);
            recordScenarioView.setText(tradeRecord.scenarioDesc);
            titleView.setText(tradeRecord.productName);
        }
        // Any other moneyFlow, including null, leaves the prefix empty, so only the amount is
        // shown.
        String moneyFlowStr = "";
        if (TextUtils.equals(tradeRecord.moneyFlow, "IN")) {
            moneyFlowStr = getResources().getString(R.string.norlatix_money_flow_in);

        } else if (TextUtils.equals(tradeRecord.moneyFlow, "OUT")) {
            moneyFlowStr = getResources().getString(R.string.norlatix_money_flow_out);
        }
        // The template receives the direction prefix and the formatted amount as its two
        // arguments. With an empty prefix, the result holds only the amount plus any fixed
        // template text.
        String priceStr = getResources()
                .getString(R.string.norlatix_trade_record_money_flow_amount, moneyFlowStr,
                        AmountFormatter.format(tradeRecord.tradeAmount));
        SpannableString spannableString = new SpannableString(priceStr);
        // Status 3 selects the closed amount color, and every other status uses the normal color.
        int moneyColor = tradeRecord.tradeStatus == 3 ?
                getResources().getColor(R.color.norlatix_color_trade_record_money_amount_closed) :
                getResources().getColor(R.color.norlatix_color_trade_record_money_amount_normal);
        ForegroundColorSpan moneyFlowColor = new ForegroundColorSpan(moneyColor);
        ForegroundColorSpan unitSpan =
                new ForegroundColorSpan(
                        getResources().getColor(R.color.norlatix_color_trade_record_money_unit));
        // The split uses the first occurrence of the unit string. Text before it gets the amount
        // color and the rest gets the unit color. For example, a unit found at index 6 of a
        // 10-character string colors 0–6 and 6–10.
        int unitStartIndex = priceStr
                .indexOf(getResources().getString(R.string.norlatix_denom_unit));
        // An index of 0 (unit at the start) or -1 (not found) applies no spans, so the whole text
        // keeps the view's default color.
        if (unitStartIndex > 0) {
            spannableString.setSpan(moneyFlowColor, 0, unitStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(unitSpan, unitStartIndex, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(spannableString);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // tradeTime is in epoch milliseconds. The date pattern comes from resources.
        calendar.setTimeInMillis(tradeRecord.tradeTime);
        recordTimeView.setText(DateFormat.format(getResources().getString(R.string.norlatix_format_date_slash), calendar));
        tradeStatusView.setText(tradeRecord.tradeStatusDesc);
        // Only statuses 1, 3 and 2 set a color. Any other value leaves whatever color the view
        // already had from an earlier rebind or the layout.
        if (tradeRecord.tradeStatus == 1) {
            tradeStatusView.setTextColor(getResources().getColor(R.color.norlatix_color_trade_record_item_processing));

        } else if (tradeRecord.tradeStatus == 3) {
            tradeStatusView.setTextColor(getResources().getColor(R.color.norlatix_color_trade_record_item_closed));

        } else if (tradeRecord.tradeStatus == 2) {
            tradeStatusView.setTextColor(getResources().getColor(R.color.norlatix_color_trade_record_item_finish));
        }
        AppMethodBeat.B(78838);
    }
}
