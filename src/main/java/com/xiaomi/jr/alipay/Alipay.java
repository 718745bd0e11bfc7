/*
 * Exposes an "Alipay" hybrid feature whose withholding action starts an Alipay OpenAuthTask
 * deduction authorization for the web layer. The action first reads the app's scheme from manifest
 * meta-data. That lookup goes through AvoidANRAspect, which gets a join point and an
 * AlipaySchemeClosure whose run method calls back into getAlipaySchemeBody. With no scheme the
 * action answers 204 at once. Otherwise it answers empty, and the final result reaches the page
 * later through AlipayOpenAuthCallback.
 */
package com.xiaomi.jr.alipay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.AvoidANR;
import com.xiaomi.jr.common.opt.AvoidANRAspect;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Feature("Alipay")
public class Alipay extends BaseFeature {
    /**
     * Manifest meta-data key whose string value is passed as the scheme argument of
     * OpenAuthTask.execute.
     */
    private static final String ALIPAY_SCHEME_META = "ALIPAY_WITHHOLDING_SCHEME";
    /**
     * The AvoidANR annotation of getAlipayScheme, found by reflection on the first call and reused
     * after that.
     */
    private static Annotation avoidAnrAnnotation;
    /**
     * Static description of the getAlipayScheme execution, built once in the static initializer;
     * each call builds its own join point from it.
     */
    private static JoinPoint.StaticPart getAlipaySchemeStaticPart;

    private AlipayOpenAuthCallback mAlipayOpenAuthCallback;

    static {
        AppMethodBeat.x(25000);
        // Must run before any getAlipayScheme call, since that method reads
        // getAlipaySchemeStaticPart.
        initStaticParts();
        AppMethodBeat.B(25000);
    }

    // Describes the getAlipayScheme execution join point handed to AvoidANRAspect
    private static void initStaticParts() {
        AppMethodBeat.x(25022);
        Factory factory = new Factory("Alipay.java", Alipay.class);
        getAlipaySchemeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getAlipayScheme", "com.xiaomi.jr.alipay.Alipay",
                        "com.xiaomi.jr.hybrid.HybridContext", "request", "", "java.lang.String"), 60);
        AppMethodBeat.B(25022);
    }

    @AvoidANR
    private String getAlipayScheme(HybridContext<Map<String, String>> request) throws NoSuchMethodException {
        AppMethodBeat.x(24998);
        JoinPoint joinPoint = Factory.makeJP(getAlipaySchemeStaticPart, this, this, request);
        AvoidANRAspect aspect = AvoidANRAspect.aspectOf();
        Object[] state = {this, request, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new AlipaySchemeClosure(state).linkClosureAndJoinPoint(69648);
        Annotation annotation = avoidAnrAnnotation;
        // Lazy cache: the reflective getDeclaredMethod lookup happens only while the field is
        // still null.
        if (annotation == null) {
            annotation = Alipay.class.getDeclaredMethod("getAlipayScheme", HybridContext.class)
                    .getAnnotation(AvoidANR.class);
            avoidAnrAnnotation = annotation;
        }
        String scheme = (String) aspect.aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation);
        AppMethodBeat.B(24998);
        return scheme;
    }

    /**
     * The real lookup, reached through AlipaySchemeClosure.run; the join point argument is not
     * used here.
     */
    static final String getAlipaySchemeBody(Alipay alipay, HybridContext<Map<String, String>> request,
                                            JoinPoint joinPoint) {
        AppMethodBeat.x(25014);
        Context context = FeatureResponder.getContext(request);
        String scheme = null;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including a missing meta-data bundle that leaves metaData null, lands
            // in the catch and leaves scheme null.
            scheme = appInfo.metaData.getString(ALIPAY_SCHEME_META, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(25014);
        return scheme;
    }

    @Action(paramClazz = Map.class)
    public HybridResponse withholding(HybridContext<Map<String, String>> request) throws NoSuchMethodException {
        AppMethodBeat.x(24981);
        // The request data is copied into a new map, and the SDK gets that map rather than the
        // request's own.
        Map<String, String> params = new HashMap<>();
        params.putAll(request.getData());
        // Stored in a field, so a later withholding call replaces the callback held by this
        // feature instance.
        mAlipayOpenAuthCallback = new AlipayOpenAuthCallback(request);
        OpenAuthTask openAuthTask = new OpenAuthTask(FeatureResponder.getActivity(request));

        String scheme = getAlipayScheme(request);
        // A null or empty scheme gives status 204 with no data, and OpenAuthTask is never
        // executed.
        if (TextUtils.isEmpty(scheme)) {
            HybridResponse response = new HybridResponse(204, null);
            AppMethodBeat.B(24981);
            return response;
        }

        // The result arrives later through the callback; the EMPTY response below only
        // acknowledges that the task started.
        openAuthTask.execute(scheme,
                OpenAuthTask.BizType.Deduct, params, mAlipayOpenAuthCallback, true);
        AppMethodBeat.B(24981);
        return HybridResponse.EMPTY;
    }

    /**
     * Payload the callback sends back to the page; the SerializedName annotations fix the Gson
     * keys to message and resultCode.
     */
    static class OpenAuthResult {
        @SerializedName("message")
        String message;

        @SerializedName("resultCode")
        int resultCode;
    }
}
