/*
 * Reads an XML resource into a Config with a pull parser; create uses the SDK's own resource, and
 * createFromResId uses any other. parse walks the events: a feature start tag opens a Feature,
 * param tags fill the open one, and its end tag adds it to the config, while permission tags add
 * origins wherever they appear. Any exception, a missing resource included, becomes
 * HybridException 201, and try-with-resources closes the parser either way.
 */
package com.dorvoro.web.hybrid;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

/**
 * Reads a config from an XML resource:
 * &lt;config&gt;&lt;feature name="UI"&gt;&lt;param name=".." value=".."/&gt;&lt;/feature&gt;
 * &lt;permission origin="*.pay.example"/&gt;&lt;/config&gt;.
 */
public class XmlConfigParser {
    private final Context mContext;
    private final int mResId;

    private XmlConfigParser(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    /** The SDK's own config. */
    public static XmlConfigParser create(Context context) {
        return new XmlConfigParser(context, com.dorvoro.web.R.xml.xmp_sdk_hybrid_config);
    }

    public static XmlConfigParser createFromResId(Context context, int resId) {
        return new XmlConfigParser(context, resId);
    }

    /** vars replace "${name}" in values. */
    public Config parse(Map<String, String> vars) throws HybridException {
        Config config = new Config();
        try (XmlResourceParser parser = mContext.getResources().getXml(mResId)) {
            Feature feature = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("feature".equals(tag)) {
                        // A second feature start tag before the first one's end replaces the open
                        // Feature, so the first one is never added.
                        feature = new Feature();
                        feature.setName(parser.getAttributeValue(null, "name"));
                    } else if ("param".equals(tag) && feature != null) {
                        feature.setParam(parser.getAttributeValue(null, "name"),
                                replace(parser.getAttributeValue(null, "value"), vars));
                    } else if ("permission".equals(tag)) {
                        config.addPermission(replace(parser.getAttributeValue(null, "origin"), vars));
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(parser.getName()) && feature != null) {
                    config.addFeature(feature);
                    feature = null;
                }
            }
        } catch (Exception e) {
            throw new HybridException(201, "bad config: " + e.getMessage());
        }
        return config;
    }

    static String replace(String value, Map<String, String> vars) {
        if (value == null || vars == null) {
            return value;
        }
        for (Map.Entry<String, String> var : vars.entrySet()) {
            value = value.replace("${" + var.getKey() + "}", var.getValue());
        }
        return value;
    }
}
