package com.jalvirex.fxc.open.base.common;

public class BaseConstant {
    /** The account-opening H5 module, which takes a screen's result when no module was named. */
    public static final String OPEN_MODEL_NAME = "open";
}
