package com.torlanix.module.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.module.base.account.UserInfo;

/**
 * Holds the user info and the "com.torlanix.shared.preference" file, opened in private mode.
 */
public final class LoginPreferences {
    public LoginPreferences(Context context, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.context = context;
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    UserInfo userInfo;

    private Context context;
    SharedPreferences preferences;
}
