package com.dorvoro.web.hybrid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Which features pages may use and which pages may use them: the features by name, the allowed
 * origins (a host, "*.host" for its subdomains), and for a config a page sends, the vendor,
 * timestamp and signature that make it trusted.
 */
public class Config {
    private final Map<String, Feature> mFeatures = new LinkedHashMap<>();
    private final List<String> mPermissions = new ArrayList<>();
    private String mVendor = "";
    private long mTimestamp;
    private String mSignature = "";

    public Feature getFeature(String name) {
        return mFeatures.get(name);
    }

    public Map<String, Feature> getFeatures() {
        return mFeatures;
    }

    public void addFeature(Feature feature) {
        mFeatures.put(feature.getName(), feature);
    }

    public List<String> getPermissions() {
        return mPermissions;
    }

    public void addPermission(String origin) {
        mPermissions.add(origin);
    }

    public String getVendor() {
        return mVendor;
    }

    public void setVendor(String vendor) {
        mVendor = vendor == null ? "" : vendor;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature == null ? "" : signature;
    }
}
