/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry; payment processing is billing
 * and is not rebuilt). pay blocks like the SDK and answers in its result string form
 * "resultStatus={code};memo={text};result={json}": 6001 (the user left without paying) unless test
 * code has called setPaid(true), then 9000 with the app pay response (code 10000) of the order's
 * out_trade_no and total_amount; an order string without them fails with 4000.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTask {
    private static volatile boolean sPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the stand-in answers a payment as paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        Uri order = Uri.parse("alipay://pay?" + (orderInfo == null ? "" : orderInfo));
        String tradeNo = order.getQueryParameter("out_trade_no");
        String amount = order.getQueryParameter("total_amount");
        if (tradeNo == null || amount == null) {
            return result(4000, "order info invalid", "");
        }
        if (!sPaid) {
            return result(6001, "user canceled", "");
        }
        try {
            JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                    .put("out_trade_no", tradeNo).put("total_amount", amount)
                    .put("app_id", order.getQueryParameter("app_id"));
            return result(9000, "", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException e) {
            return result(4000, e.getMessage(), "");
        }
    }

    private static String result(int status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
