/*
 * Stand-in for the eID secure-element SDK's description of the eID on the element: its carrier
 * id, the organisation that issued it and the element's versions.
 */
package com.rongcard.eidapi;

public class SeIDInfo {
    private final String idCarrier;
    private final String issuerOrg;
    private final String carrierType;
    private final String cosVersion;
    private final String fwVersion;
    private final String developer;
    private final String appletVersion;

    SeIDInfo(String idCarrier, String issuerOrg, String carrierType, String cosVersion, String fwVersion,
             String developer, String appletVersion) {
        this.idCarrier = idCarrier;
        this.issuerOrg = issuerOrg;
        this.carrierType = carrierType;
        this.cosVersion = cosVersion;
        this.fwVersion = fwVersion;
        this.developer = developer;
        this.appletVersion = appletVersion;
    }

    public String getIdCarrier() {
        return idCarrier;
    }

    public String getIssuerOrg() {
        return issuerOrg;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getCosVersion() {
        return cosVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getAppletVersion() {
        return appletVersion;
    }
}
