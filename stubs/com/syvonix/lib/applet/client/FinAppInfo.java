// Stand-in for the FinClip SDK's FinAppInfo: here the start parameters of an applet.
package com.syvonix.lib.applet.client;

public class FinAppInfo {
    public static class StartParams {
        public final String pageURL;
        public final String launchParams;
        public final String scene;

        public StartParams(String pageURL, String launchParams, String scene) {
            this.pageURL = pageURL;
            this.launchParams = launchParams;
            this.scene = scene;
        }
    }
}
