/*
 * Per-call holder for one feature invocation: it keeps the FeatureHost fixed at construction,
 * while the data, param, action and result are filled in later through the setters and read back
 * by the getters.
 */
package com.xiaomi.jr.hybrid;

public class HybridContext<T> {
    private FeatureHost feature;
    private T data;
    private String param;
    private String action;
    private Object result;

    public HybridContext(FeatureHost feature) {
        this.feature = feature;
    }

    /**
     * Data and param are stored together, so a caller that needs only one must still pass the
     * other.
     */
    public void setDataAndParam(T data, String param) {
        this.data = data;
        this.param = param;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public Object getResult() {
        return result;
    }

    public FeatureHost getFeature() {
        return feature;
    }

    public T getData() {
        return data;
    }

    public String getParam() {
        return param;
    }
}
