package com.xiaomi.jr.genericverification;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.cert.http.CertResponse;

/** The face check's commit answer: on success, the pass, data and sign that the partner checks. */
public class CommitResponse extends CertResponse {
    @SerializedName("pass")
    public String pass;

    @SerializedName("data")
    public String data;

    @SerializedName("sign")
    public String sign;
}
