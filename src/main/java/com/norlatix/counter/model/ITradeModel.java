/*
 * Contract for running a trade from a built pay request and reporting the outcome to the listener.
 */
package com.norlatix.counter.model;

import app.pay.request.PayRequestBuilder;

public interface ITradeModel {
    void doTrade(PayRequestBuilder requestBuilder, ITradeResultListener listener);
}
