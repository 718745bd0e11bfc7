// Stand-in for the account SDK's PassportInfo: what a signed request to a service carries (user id,
// encrypted user id, service id, service token and its security).
package com.xiaomi.accountsdk.account.data;

public class PassportInfo {
    private final String userId;
    private final String encryptedUserId;
    private final String serviceId;
    private String serviceToken;
    private String security;

    public PassportInfo(String userId, String encryptedUserId, String serviceId, String serviceToken, String security) {
        this.userId = userId;
        this.encryptedUserId = encryptedUserId;
        this.serviceId = serviceId;
        this.serviceToken = serviceToken;
        this.security = security;
    }

    public String getUserId() {
        return userId;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getSecurity() {
        return security;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
