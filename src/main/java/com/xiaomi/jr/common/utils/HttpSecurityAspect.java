package com.xiaomi.jr.common.utils;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.util.Log;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Replaces insecure SSL socket factories with the default one and adds checks to server trust
 * checking inside com.tencent.bugly.
 */
@Aspect
public class HttpSecurityAspect {

    private static final String TAG = "HttpSecurityAspect";

    @Pointcut("call(javax.net.ssl.SSLSocketFactory android.net.SSLCertificateSocketFactory.getInsecure(..))")
    private void callSSLGetInsecure() {

    }

    @Pointcut("execution(void javax.net.ssl.X509TrustManager+.checkServerTrusted(..)) && within(com.tencent.bugly..*)")
    private void execCheckServerTrusted() {

    }

    @Around("callSSLGetInsecure()")
    public Object aroundCallSSLGetInsecure(ProceedingJoinPoint joinPoint) throws Throwable {
        // Fallbacks used if the arguments can't be read: 0 and null are passed on to getDefault.
        int handshakeTimeoutMillis = 0;
        SSLSessionCache cache = null;
        try {
            Object[] args = joinPoint.getArgs();
            handshakeTimeoutMillis = (int) args[0];
            cache = (SSLSessionCache) args[1];
        } catch (Exception e) {
            Log.w(TAG, "Failed to get args in callSSLGetInsecure advice.", e);
        }
        // The original getInsecure call never runs. The default factory is returned in its place.
        return SSLCertificateSocketFactory.getDefault(handshakeTimeoutMillis, cache);
    }

    /**
     * The advised checkServerTrusted body never runs. The chain is accepted only if the checks
     * below pass, and throwing rejects it.
     */
    @Around("execCheckServerTrusted()")
    public void aroundExecCheckServerTrusted(ProceedingJoinPoint joinPoint) throws Throwable {
        X509Certificate[] x509Certificate = null;
        String authType = null;
        try {
            Object[] args = joinPoint.getArgs();
            x509Certificate = (X509Certificate[]) args[0];
            authType = (String) args[1];
        } catch (Exception e) {
            Log.w(TAG, "Failed to get args in execCheckServerTrusted advice.", e);
            return;
        }
        if (x509Certificate == null) {
            throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
        }

        if (!(x509Certificate.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // Any auth type other than RSA, compared case-insensitively, is rejected before the chain
        // is verified.
        if (!(authType != null && authType.equalsIgnoreCase("RSA"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }

        // 检查服务器端证书是否可信
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            // A null KeyStore initialises the factory with the platform's default trusted CAs.
            tmf.init((KeyStore) null);
            // Every trust manager must accept the chain, and the first rejection ends the loop.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(x509Certificate, authType);
            }
        } catch (Exception e) {
            // Wrapped so that callers see a CertificateException for any failure, including a
            // trust manager that is not an X509TrustManager.
            throw new CertificateException(e);
        }
    }
}
