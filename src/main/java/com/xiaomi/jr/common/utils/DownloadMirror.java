/*
 * Picks one download base URL at random from a fixed list of ten mirror hosts. The static block
 * fills the list once when the class loads, and randomDownloadUrl only reads it, so callers share
 * one list and one Random.
 */
package com.xiaomi.jr.common.utils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DownloadMirror {
    private static final Random random = new Random();
    private static final List<String> mirrorHosts = new ArrayList<>();

    static {
        AppMethodBeat.x(13579);
        mirrorHosts.add("https://f1.cdn-one.example");
        mirrorHosts.add("https://f2.cdn-one.example");
        mirrorHosts.add("https://f3.cdn-one.example");
        mirrorHosts.add("https://f4.cdn-one.example");
        mirrorHosts.add("https://f5.cdn-one.example");

        mirrorHosts.add("https://f1.cdn-two.example");
        mirrorHosts.add("https://f2.cdn-two.example");
        mirrorHosts.add("https://f3.cdn-two.example");
        mirrorHosts.add("https://f4.cdn-two.example");
        mirrorHosts.add("https://f5.cdn-two.example");
        AppMethodBeat.B(13579);
    }

    /**
     * 随机获取一个下载镜像url
     *
     * @return 镜像地址后接/download/
     */
    public static String randomDownloadUrl() {
        AppMethodBeat.x(13561);
        String downloadUrl = mirrorHosts.get(random.nextInt(mirrorHosts.size())) + "/download/";
        AppMethodBeat.B(13561);
        return downloadUrl;
    }
}
