package com.xiaomi.jr.base;

/**
 * The user's own settings, kept across starts.
 */
public interface IUserPreference {
    boolean getPreferenceAsBoolean(String key, boolean defaultValue);

    String getPreferenceAsString(String key);

    void removePreference(String key);

    void setPreference(String key, boolean value);

    void setPreference(String key, String value);
}
