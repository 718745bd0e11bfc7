/*
 * Holds one process-wide ClientConfigurer in a static field; getInstance returns null until
 * setInstance has been called.
 */
package app.http2;

public class GlobalHolder {

    private static ClientConfigurer instance;

    public static ClientConfigurer getInstance() {
        return instance;
    }

    public static void setInstance(ClientConfigurer newInstance) {
        instance = newInstance;
    }

}
