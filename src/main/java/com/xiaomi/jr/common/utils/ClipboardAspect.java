package com.xiaomi.jr.common.utils;

import android.content.ClipData;

import com.xiaomi.jr.common.CustomizedSnippets;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClipboardAspect {
    private static final ClipboardAspect ajc$perSingletonInstance = new ClipboardAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static ClipboardAspect aspectOf() {
        return ajc$perSingletonInstance;
    }


    @Pointcut("call(android.content.ClipData android.content.ClipboardManager.getPrimaryClip())")
    private void callGetPrimaryClip() {

    }

    @Pointcut("call(void android.content.ClipboardManager.setPrimaryClip(..))")
    private void callSetPrimaryClip() {

    }

    @Around("callGetPrimaryClip()")
    public Object aroundCallGetPrimaryClip(ProceedingJoinPoint joinPoint) throws Throwable {
        // Every read is recorded, and the clip is returned to the caller unchanged.
        Object clipData = joinPoint.proceed();
        if (clipData instanceof ClipData) {
            recordClipboard((ClipData) clipData);
        }
        return clipData;
    }

    @After("callSetPrimaryClip()")
    public void aroundCallSetPrimaryClip(JoinPoint joinPoint) throws Throwable {
        Object clipData = joinPoint.getArgs()[0];
        if (clipData != null) {
            recordClipboard((ClipData) clipData);
        }
    }

    void recordClipboard(ClipData clipData) {
        try {
            // Only the first item's text is passed. An empty clip or an item without text throws
            // here, and the exception is discarded, so recording never fails the caller.
            CustomizedSnippets.execSnippet(4, clipData.getItemAt(0).getText().toString());
        } catch (Exception e) {
        }
    }
}
