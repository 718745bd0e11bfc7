/*
 * Holds the service hosts and builds request URLs from them. The static block picks one set of
 * hosts at class load based on CommonConstants.isDebugFlag, and the getters only read the
 * resulting fields, so changing the flag afterwards has no effect. Paths are joined onto mHost or
 * apiHost through AmountFormatter.joinUrl.
 */
package com.norlatix.common.data;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.AmountFormatter;

public class UrlHelper {
    /**
     * Active hosts read by the getters; each is assigned once, in the static block.
     */
    private static String apiHost;
    private static String certifyHost;
    private static long lastUpdateTime;
    private static String mHost;
    private static String publicKey;
    private static String stagingApiHost;
    private static String stagingCertifyHost;
    private static String stagingMHost;
    private static String stagingWebHost;
    private static String webHost;

    /**
     * A page of the wallet's mobile site, e.g. "/home/passManage".
     */
    public static String getUrl(String path) {
        AppMethodBeat.i(17779);
        String url = AmountFormatter.joinUrl(mHost, path);
        AppMethodBeat.o(17779);
        return url;
    }

    /**
     * The API host as a Retrofit base URL, ending with "/".
     */
    public static String getBaseUrl() {
        // Plain concatenation, so the result ends in a single slash only while apiHost has none at
        // its end.
        return apiHost + "/";
    }

    /**
     * An API of the wallet host, e.g. "/eid/dotSDK".
     */
    public static String getApiUrl(String path) {
        return AmountFormatter.joinUrl(apiHost, path);
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static String getCertifyHost() {
        return certifyHost;
    }

    static {
        // Both branches fill the staging* fields and publicKey; the lines after the if copy the
        // staging* values into the active fields whichever branch ran.
        if (CommonConstants.isDebugFlag) {
            stagingApiHost = "http://staging-api.payment.example";
            stagingWebHost = "http://staging.web.payment.example";
            stagingMHost = "http://staging.m.payment.example";
            stagingCertifyHost = "http://staging.certify.payment.example";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuHo4V/PgZ3grmkqw4wtmmI6MEm3Iuzqv4ZUlXDJ4X9X3FaVhHx3MBCYm3jcQCDmoZB91BRrbnRWOtAGFuYDUO2J8J7kBfmWU3Yfom5E15wSlTnAIflq9B/c61iSD606r0V6c4Np9iAdyYgrhjUi0WPyGKiBmOT0Rm/98YI4H+rbRxvaPCXKH/oNEx2yuMDdQ0FkMCWlbqjL7f+3xPbtMz0JRTVH07OAZdnt0i2RU3MPJBkp4p9wLVaRsVgE+3OwQD8jA4HIAUoigRxSeo33CT+fS2jdGIYiTnSR1dk41gEtL0IVFf89fppmJMl9r5dPaz+SUAXJtvyv+0wNm1bAfqwIDAQAB";
        } else {
            stagingApiHost = "https://api.payment.example";
            stagingWebHost = "https://www.payment.example";
            stagingMHost = "https://m.payment.example";
            stagingCertifyHost = "https://certify.payment.example";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA14tpovzRVRKb8qA+gd0d3cXMJuKgtX+nshZwO/6t8Lc/pEq/Mjm/AGa4PlS6Wi6YlUwQ1/Y3Fg58BWg7yQmQ7wIhaw25kRR8fyxsjt4CiObw1ZmNO9KY9Cb9TQ3aZqXMejELCNqrTFFYpYC/laJaU1H4L+iSQdh8jItD7tvFDlnsFAv9sOru5tvm/xcgiWiKTwqgNl2NC+9pzYgUmk2WX06B1gCcczbepgF6J43T6eqgimO6T+B076ZTA3Tg76/KP80t14tkRDSanHozUJfJdxuhPwMiydvO2bqLGxT7oWbXrBOUKEvN2by+ep4U/mToxo2vadEa3zp5E3Ssg/is2QIDAQAB";
        }
        apiHost = stagingApiHost;
        webHost = stagingWebHost;
        mHost = stagingMHost;
        certifyHost = stagingCertifyHost;
        lastUpdateTime = -1;
    }
}
