/* Stand-in for the Weibo SDK (not served): the token that the Weibo app grants. */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String uid;
    private final String accessToken;

    public Oauth2AccessToken(String uid, String accessToken) {
        this.uid = uid;
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "uid: " + uid + ", access_token: " + accessToken;
    }
}
