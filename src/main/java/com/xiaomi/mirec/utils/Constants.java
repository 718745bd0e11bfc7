package com.xiaomi.mirec.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * H5 页面的地址
 */
public class Constants {

    private static final String HOST = "https://h5.mirec.example";

    /**
     * Hosts of the feed's own pages, which get the feed's page handling in the web container.
     */
    public static final Set<String> FEED_HOST_SET = new HashSet<>(Arrays.asList("h5.mirec.example"));

    public static String getHost() {
        return HOST;
    }

    /**
     * The H5 app's entry page; callers append "#page=..." to open one of its pages.
     */
    public static String getUrlHost() {
        return HOST + "/index.html";
    }
}
