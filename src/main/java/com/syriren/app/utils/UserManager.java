package com.syriren.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syriren.app.beans.FUsers;

/**
 * Keeps the logged-in user, and its token, in memory and in the user's own preferences file.
 */
public class UserManager {

    private static final String FILE = "user_cache";
    private static final String KEY_USER = "user";
    private static UserManager instance;

    private FUsers user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Loads the saved user, if any.
     */
    public static void init(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        getInstance().user = json == null ? null : new Gson().fromJson(json, FUsers.class);
    }

    public static boolean isLoginS() {
        return getInstance().isLogin();
    }

    public boolean isLogin() {
        return user != null;
    }

    public FUsers getUser() {
        return user;
    }

    public String getToken() {
        return user == null ? "" : user.getToken();
    }

    /**
     * Saves the user; null logs out.
     */
    public void setUser(Context context, FUsers user) {
        this.user = user;
        if (user == null) {
            prefs(context).edit().remove(KEY_USER).apply();
        } else {
            prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        }
    }

    /**
     * Removes everything kept for the user on the device.
     */
    public void delUserCache(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
