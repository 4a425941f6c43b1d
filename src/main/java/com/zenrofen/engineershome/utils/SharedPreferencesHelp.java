/*
 * Persists login data as Gson JSON, and plain strings, in one private preferences file through a
 * lazily created singleton. Login state is simply whether the JSON key exists, so
 * putLoginData(null) logs out and isLogin() then reports false. Writes use apply(), so disk writes
 * are asynchronous but reads see the new values at once.
 */
package com.zenrofen.engineershome.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenrofen.engineershome.network.bean.LoginData;

/**
 * 本地存储：登录信息（JSON）和简单字符串
 */

public class SharedPreferencesHelp {

    private static final String NAME = "engineers_home";
    private static final String KEY_LOGIN = "login_data";

    private static SharedPreferencesHelp instance;
    private SharedPreferences preferences;

    private SharedPreferencesHelp(Context context) {
        // The application context keeps the singleton from holding on to whichever activity first
        // asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelp getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelp(context);
        }
        return instance;
    }

    public boolean isLogin() {
        return getLoginData() != null;
    }

    public LoginData getLoginData() {
        String json = preferences.getString(KEY_LOGIN, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, LoginData.class);
    }

    /**
     * 传 null 即退出登录
     */
    public void putLoginData(LoginData loginData) {
        if (loginData == null) {
            preferences.edit().remove(KEY_LOGIN).apply();
        } else {
            preferences.edit().putString(KEY_LOGIN, new Gson().toJson(loginData)).apply();
        }
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
