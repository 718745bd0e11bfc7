/*
 * Route reply: dataSource picks the provider, and isAlbumSelect stays 1 unless the JSON sets it.
 */
package com.xiaomi.jr.idcardverifier;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.cert.http.CertResponse;

public class RouteResponse extends CertResponse{
    @SerializedName("dataSource")
    public int dataSource;
    @SerializedName("isAlbumSelect")
    public int isAlbumSelect = 1;
}
