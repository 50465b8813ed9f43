/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * typed values kept in one SharedPreferences file. */
package com.ruihang.generalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /** The one file every call reads and writes. */
    private static final String FILE_NAME = "generalibrary_share_data";

    public static SharedPreferences getSharedPreferenceInstance(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value with its own type: String, Integer, Boolean, Long or Float. */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferenceInstance(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Stores an int, read back with getSharedPreferenceInstance(context).getInt(key, def). */
    public static void setParams(Context context, String key, int value) {
        getSharedPreferenceInstance(context).edit().putInt(key, value).apply();
    }

    /** Reads the value stored under key; the result has the type of defaultValue. */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSharedPreferenceInstance(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
