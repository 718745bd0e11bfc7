package com.minofen.screen;

import java.io.Serializable;

/**
 * The device identity the check page confirms, handed back to the caller as the policy result.
 */
public class PolicyBean implements Serializable {
    private String brand;
    private String mode;
    private String serialNo;

    public PolicyBean(String brand, String mode, String serialNo) {
        this.brand = brand;
        this.mode = mode;
        this.serialNo = serialNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getMode() {
        return mode;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
