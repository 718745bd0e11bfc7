/*
 * Maps a JSON configuration document onto a Configuration object with Gson: a list of services
 * (id, base URL, web login URL), a map from feature name to string list, and a web resource route
 * table. The class-level deserializer fills the fields by reflection and then stores the element's
 * JSON text, so getRawJson returns the configuration as it was read. The route table has its own
 * deserializer, which turns route rules into a flat map from a host-resolved source URL to a
 * destination URL, calling UrlUtils.resolveHost on each host part.
 */
package com.xiaomi.jr.configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.common.utils.UrlUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAdapter(Configuration.GsonDeserializer.class)
public class Configuration {
    static Gson gson = new GsonBuilder().create();
    /**
     * Filled by the deserializer after parsing; null until setRawJson is called.
     */
    private String rawJson;

    @SerializedName("xiaomi_services")
    public List<XiaomiService> xiaomiServices;

    @SerializedName("web_features")
    public Map<String, List<String>> webFeatures;

    @SerializedName("web_resource_route")
    @JsonAdapter(WebResourceRouteTable.GsonDeserializer.class)
    public WebResourceRouteTable webResourceRoute;

    void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getRawJson() {
        return rawJson;
    }

    public static class GsonDeserializer implements JsonDeserializer {
        public Configuration parseConfiguration(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // Deserializing as ConfigHolder, a subclass without the class-level @JsonAdapter,
                // makes Gson fill the fields by reflection instead of calling this deserializer
                // again, which would recurse without end.
                Configuration configuration = context.deserialize(json, ConfigHolder.class);
                configuration.setRawJson(json.toString());
                return configuration;
            } catch (JsonParseException e) {
                throw e;
            }
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseConfiguration(json, typeOfT, context);
        }

        private static class ConfigHolder extends Configuration {
        }
    }

    public static class XiaomiService {
        @SerializedName("sid")
        public String serviceId;

        @SerializedName("base")
        public String baseUrl;

        @SerializedName("weblogin")
        public String webLoginUrl;
    }

    /**
     * Keys are source URLs and values are destination URLs; a key that appears in both the default
     * and the special rules keeps the special value, since special routes are put last.
     */
    public static class WebResourceRouteTable extends HashMap<String, String> {
        private static class RouteRules {
            @SerializedName("default")
            public List<String> defaultRoutes;

            @SerializedName("special")
            public List<SpecialRoute> specialRoutes;

            public static class SpecialRoute {
                @SerializedName("src")
                public String source;

                @SerializedName("dests")
                public List<String> destinations;
            }
        }

        public static class GsonDeserializer implements JsonDeserializer {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return parseRouteTable(json, typeOfT, context);
            }

            public WebResourceRouteTable parseRouteTable(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                WebResourceRouteTable routeTable = new WebResourceRouteTable();
                RouteRules routeRules = context.deserialize(json, RouteRules.class);

                // each default route maps to the index.html below it
                if (routeRules.defaultRoutes != null) {
                    for (String defaultRoute : routeRules.defaultRoutes) {
                        // Each entry must contain a '/': the text before the first slash is
                        // resolved as a host and the rest is kept as the path. For 'h/app', with R
                        // = resolveHost('h'), the key becomes R + '/app' and the value R +
                        // '/app/index.html'; for 'h/app/' no second slash is added.
                        String path = defaultRoute.substring(defaultRoute.indexOf("/"));
                        String prefix = UrlUtils.resolveHost(defaultRoute.substring(0, defaultRoute.indexOf("/")));
                        String url = prefix + path;
                        routeTable.put(url, url + (url.endsWith("/") ? "" : "/") + "index.html");
                    }
                }

                // a special route maps to the last destination that starts with its resolved host
                if (routeRules.specialRoutes != null) {
                    for (RouteRules.SpecialRoute specialRoute : routeRules.specialRoutes) {
                        String prefix = UrlUtils.resolveHost(specialRoute.source.substring(0, specialRoute.source.indexOf("/")));
                        String destination = null;
                        // There is no break, so when several destinations match, the last one
                        // wins; destinations must not be null.
                        for (String dest : specialRoute.destinations) {
                            if (dest.startsWith(prefix)) {
                                destination = dest;
                            }
                        }
                        // A special route with no destination that starts with the resolved host
                        // adds nothing.
                        if (destination != null) {
                            routeTable.put(prefix + specialRoute.source.substring(specialRoute.source.indexOf("/")), destination);
                        }
                    }
                }

                return routeTable;
            }
        }
    }
}
