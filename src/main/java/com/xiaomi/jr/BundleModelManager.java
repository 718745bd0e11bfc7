package com.xiaomi.jr;

public final class BundleModelManager {
    /**
     * Names separated by ";" with no trailing separator. Splitting gives 29 entries, one of which,
     * braneto.v6, lies outside com.norlatix.
     */
    public static final String BUNDLE_LIST = "com.norlatix.operation;com.norlatix.info;com.norlatix.authority;com.norlatix.installment;com.norlatix.counter;com.norlatix.common;com.norlatix.ocr;com.norlatix.autopay;com.norlatix.fingerprint;com.norlatix.bindcard;com.norlatix.traderecord;com.norlatix.core;com.norlatix.push;com.norlatix.balance;com.norlatix.bankcard;com.norlatix.transfer;com.norlatix.idnfc;com.norlatix.wallet.platform;braneto.v6;com.norlatix.cardlist;com.norlatix.wallet.ucashier;com.norlatix.eid;com.norlatix.sample.mock;com.norlatix.facelive;com.norlatix.simrechargewidget;com.norlatix.identity;com.norlatix.tsm;com.norlatix.codepay;com.norlatix.account";
}
