package com.xiaomi.jr.agreement;

/**
 * One agreement of an update: its name and the address of its text.
 */
public class AgreementInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
