/*
 * Maps the app's remote configuration JSON onto public fields through Gson. The class-level
 * JsonAdapter sends all parsing through GsonDeserializer, which binds the fields reflectively and
 * then keeps the full input text. The web_resource_route field has its own adapter. That adapter
 * turns its default and special route rules into a map from a source URL to a target URL,
 * resolving each source prefix through ServiceMappingUtils.toEnvUrl.
 */
package com.xiaomi.jr.scaffold.configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAdapter(Configuration.GsonDeserializer.class)
public class Configuration {
    @SerializedName("xiaomi_services")
    public List<XiaomiService> xiaomiServices;
    @SerializedName("insecure_domains")
    public List<String> insecureDomains;
    @SerializedName("enable_http_dns")
    public boolean enableHttpDns;
    @SerializedName("http_dns_domains")
    public List<String> httpDnsDomains;
    @SerializedName("general_configs")
    public Map<String, Object> generalConfigs;
    @SerializedName("web_resource_route")
    @JsonAdapter(WebResourceRouteTable.GsonDeserializer.class)
    public WebResourceRouteTable webResourceRoute;
    @SerializedName("web_features")
    public Map<String, List<String>> webFeatures;

    /**
     * Filled with the whole input JSON after field binding, so it replaces anything bound to it
     * from the JSON. It stays null on instances not built by GsonDeserializer.
     */
    private String rawJson;

    public String getRawJson() {
        return rawJson;
    }

    void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public static class XiaomiService {
        @SerializedName("sid")
        public String sid;
        @SerializedName("weblogin")
        public String webLoginPath;
        @SerializedName("base")
        public String baseUrl;
    }

    // helper class for deserialization
    private static class ConcreteConfiguration extends Configuration {
    }

    public static class GsonDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AppMethodBeat.x(4141);
            Configuration configuration = parseConfiguration(json, typeOfT, context);
            AppMethodBeat.B(4141);
            return configuration;
        }

        public Configuration parseConfiguration(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AppMethodBeat.x(4139);
            try {
                // Deserializing into the subclass, which has no JsonAdapter annotation of its own,
                // lets Gson bind the fields reflectively instead of calling this deserializer
                // again and recursing without end.
                ConcreteConfiguration configuration = context.deserialize(json, ConcreteConfiguration.class);
                configuration.setRawJson(json.toString());
                AppMethodBeat.B(4139);
                return configuration;
            } catch (JsonParseException e) {
                AppMethodBeat.B(4139);
                throw e;
            }
        }
    }

    /**
     * Shared Gson instance with default settings, created once in the static initializer below.
     */
    static Gson gson;

    static {
        AppMethodBeat.x(4232);
        gson = new GsonBuilder().create();
        AppMethodBeat.B(4232);
    }

    /**
     * Intermediate shape of the web_resource_route JSON. Default entries are strings of the form
     * prefix + "/" + path; each special entry pairs such a src with candidate dests.
     */
    private static class RouteRules {
        @SerializedName("default")
        public List<String> defaultList;
        @SerializedName("special")
        public List<SpecialRoute> specialList;

        public static class SpecialRoute {
            @SerializedName("src")
            public String src;
            @SerializedName("dests")
            public List<String> dests;
        }
    }

    /**
     * Keys are full source URLs (resolved prefix plus path) and values are the URL they route to.
     */
    public static class WebResourceRouteTable extends HashMap<String, String> {
        public static class GsonDeserializer implements JsonDeserializer {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                AppMethodBeat.x(4195);
                WebResourceRouteTable table = parseTable(json, typeOfT, context);
                AppMethodBeat.B(4195);
                return table;
            }

            public WebResourceRouteTable parseTable(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                AppMethodBeat.x(4191);
                WebResourceRouteTable table = new WebResourceRouteTable();
                RouteRules rules = context.deserialize(json, RouteRules.class);
                if (rules.defaultList != null) {
                    for (String item : rules.defaultList) {
                        // Each item must contain a "/" or substring throws. For "sid/app",
                        // relativePath is "/app" and startPoint is "sid"; if toEnvUrl gives U, the
                        // entry is U/app mapped to U/app/index.html, while "sid/app/" maps U/app/
                        // to U/app/index.html.
                        String relativePath = item.substring(item.indexOf("/"));
                        String startPoint = item.substring(0, item.indexOf("/"));
                        String startPointUrl = ServiceMappingUtils.toEnvUrl(startPoint);
                        startPoint = startPointUrl + relativePath;
                        // HashMap put keeps only the last value for a repeated key, so duplicate
                        // default items collapse to one entry.
                        table.put(startPoint, startPoint + (startPoint.endsWith("/") ? "" : "/") + "index.html");
                    }
                }
                // Special routes are added after the defaults, so a special src that resolves to
                // the same key as a default replaces the default target.
                if (rules.specialList != null) {
                    for (RouteRules.SpecialRoute item : rules.specialList) {
                        String startPoint = item.src.substring(0, item.src.indexOf("/"));
                        startPoint = ServiceMappingUtils.toEnvUrl(startPoint);
                        String actual = null;
                        // The loop never breaks, so when several dests start with the resolved
                        // prefix the last one wins.
                        for (String dest : item.dests) {
                            if (dest.startsWith(startPoint)) {
                                actual = dest;
                            }
                        }
                        // A special route whose dests have no match adds nothing, leaving any
                        // default entry for that URL in place.
                        if (actual != null) {
                            String path = startPoint + item.src.substring(item.src.indexOf("/"));
                            table.put(path, actual);
                        }
                    }
                }
                AppMethodBeat.B(4191);
                return table;
            }
        }
    }
}
