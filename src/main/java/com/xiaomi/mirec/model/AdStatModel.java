/*
 * Pairs an action with an ad's ex value; both are set only by the constructor and exposed
 * read-only.
 */
package com.xiaomi.mirec.model;

/**
 * 一条广告上报：动作和广告的 ex
 */
public class AdStatModel {
    private String action;
    private String ex;

    public AdStatModel(String action, String ex) {
        this.action = action;
        this.ex = ex;
    }

    public String getAction() {
        return action;
    }

    public String getEx() {
        return ex;
    }
}
