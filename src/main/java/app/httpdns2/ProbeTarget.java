/*
 * Holds a probe target's host and port, exposed only through getters.
 */
package app.httpdns2;

public class ProbeTarget {

    /**
     * 探测目标host
     */
    String host;

    /**
     * 探测目标端口
     */
    int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
