/*
 * Thin wrapper over one SharedPreferences instance for boolean, int and string values. Each write
 * uses apply(), which updates memory at once and saves to disk in the background.
 */
package com.norverex.eplatform.english.utiles;

import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装
 */
public class SharePreferenceHelper {
    // transient: SharedPreferenceUtils.getMessage logs this object with Gson, which cannot walk SharedPreferences
    private final transient SharedPreferences mSharedPreferences;

    public SharePreferenceHelper(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    public void clear() {
        // Removes every key in this preference file, including keys not written through this
        // class.
        mSharedPreferences.edit().clear().apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key reads as the empty string rather than null.
        return mSharedPreferences.getString(key, "");
    }

    public String getStringValue(String key, String defValue) {
        // Returns defValue only when the key is absent; a stored value is returned as it is.
        return mSharedPreferences.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
