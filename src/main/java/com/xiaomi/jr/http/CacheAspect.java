/*
 * Intercepts each call to OkHttp's Cache.key and replaces its URL argument with the result of
 * CacheUtils.normalizeUrl before the real key method runs.
 */
package com.xiaomi.jr.http;

import com.xiaomi.jr.http.utils.CacheUtils;

import okhttp3.HttpUrl;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class CacheAspect {

    @Around(value = "execution(public java.lang.String okhttp3.Cache.key(okhttp3.HttpUrl)) && args(url)")
    public Object aroundKeyMethod(ProceedingJoinPoint pJoinPoint, HttpUrl url) throws Throwable {
        Object[] argsValue = pJoinPoint.getArgs();
        argsValue[0] = CacheUtils.normalizeUrl(url);
        // Proceeding with the edited array means the key is computed from the normalized URL, not
        // the one passed in.
        return pJoinPoint.proceed(argsValue);
    }

}
