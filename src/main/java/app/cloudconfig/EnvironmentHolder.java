/*
 * Holds the current environment name, starting as "local"; setEnvironment ignores null or empty
 * input, so the previous value stays.
 */
package app.cloudconfig;

import android.text.TextUtils;

public class EnvironmentHolder {
    private static String environment = "local";

    public static void setEnvironment(String environment) { // 设置当前环境
        if (!TextUtils.isEmpty(environment)) {
            EnvironmentHolder.environment = environment;
        }
    }

    public static String getEnvironment() { // 返回当前环境
        return environment;
    }
}
