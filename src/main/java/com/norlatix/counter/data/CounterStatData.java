/*
 * A serializable bean of strings describing one counter process for statistics; each field has a
 * plain getter and most have a setter. Every field without an initial value stays null until its
 * setter runs, so readers must handle null.
 */
package com.norlatix.counter.data;

import java.io.Serializable;

/**
 * What the statistics of one counter process carry: the partner, the pay method the user chose
 * and how the process went. CounterStatHelper keeps one per process in the session.
 */
public class CounterStatData implements Serializable {
    private String partnerId;
    /**
     * No setter exists, so every instance reports "android".
     */
    private String clientType = "android";
    private String bankCode;
    private String payType;
    private String payCardType;
    /**
     * Stays null unless setErrorCode is called.
     */
    private String errorCode;
    /**
     * Also has no setter; each instance carries "1" unless this default is changed.
     */
    private String eventVersion = "1";
    private String serviceType;
    private String verifyType;
    private String bindSource;
    /**
     * Like the other bind fields, null until set.
     */
    private String bindMethod;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public void setPayCardType(String payCardType) {
        this.payCardType = payCardType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getEventVersion() {
        return eventVersion;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getBindSource() {
        return bindSource;
    }

    public void setBindSource(String bindSource) {
        this.bindSource = bindSource;
    }

    public String getBindMethod() {
        return bindMethod;
    }

    public void setBindMethod(String bindMethod) {
        this.bindMethod = bindMethod;
    }
}
