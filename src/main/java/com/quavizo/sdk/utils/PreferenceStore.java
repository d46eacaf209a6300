/*
 * Wraps one named private SharedPreferences file: strings are written through a single editor
 * created once and applied on each put, and read straight from the preferences.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context ctx, String name) {
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys return null.
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defval) {
        return prefs.getString(key, defval);
    }

}
