/*
 * Caches one store over the private user info preferences file and rebuilds it whenever a
 * different application context is passed in. Callers such as UserInfoHelper write through its
 * public preferences field, and getAuthCookie reads the cookie back.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user info store, holding the auth cookie; one instance per application context.
 */
public final class UserInfoManager {

    private static UserInfoManager instance;
    private final Context context;
    public final SharedPreferences preferences;

    private UserInfoManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("com.torlanix.user.info", Context.MODE_PRIVATE);
    }

    public static UserInfoManager getInstance(Context context) {
        // Activity contexts are reduced to the application context, so every screen of the app
        // shares one instance.
        Context app = context.getApplicationContext();
        // This is an identity comparison: a new object is built on first use, or when the
        // application context object differs from the cached one.
        if (instance == null || instance.context != app) {
            instance = new UserInfoManager(app);
        }
        return instance;
    }

    /** The stored auth cookie, or null when absent. */
    public String getAuthCookie() {
        return this.preferences.getString("com.torlanix.cookie.auth", null);
    }
}
