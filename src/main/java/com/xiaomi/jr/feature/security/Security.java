/*
 * Offers two synchronous hybrid actions under "Security": one returns the MD5 digest of a string
 * sent by the page, the other signs a request described by URL, method and parameter map through
 * RequestSigner.
 */
package com.xiaomi.jr.feature.security;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.common.utils.DigestUtils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import app.netcheck.RequestSigner;

import java.util.Map;

/**
 * 描述: 安全相关功能
 */
@Feature("Security")
public class Security extends BaseFeature {

    /**
     * Shape of the JSON the page sends to makeSignature, matched to fields by the serialized
     * names.
     */
    private static class SignatureParams {
        @SerializedName("url")
        String url;
        @SerializedName("method")
        String method;
        @SerializedName("params")
        Map<String, String> params;
    }

    @Action(paramClazz = String.class)
    public HybridResponse makeMd5(HybridContext<String> context) {
        return new HybridResponse(DigestUtils.md5(context.getData()));
    }

    @Action(paramClazz = SignatureParams.class)
    public HybridResponse makeSignature(HybridContext<SignatureParams> context) {
        // All three parts come from the page's data and are handed to the signer as they are; the
        // signature is returned directly.
        return new HybridResponse(
                RequestSigner.signRequest(context.getData().params, context.getData().url, context.getData().method));
    }
}
