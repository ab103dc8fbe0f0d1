package com.torlanix.module.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the user info and the "com.torlanix.shared.preference" file, opened in private mode.
 */
public final class LoginPreferences {
    public LoginPreferences(Context context, com.torlanix.module.base.account.UserInfo userInfo) {
        this.userInfo = userInfo;
        this.context = context;
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    com.torlanix.module.base.account.UserInfo userInfo;

    private Context context;
    SharedPreferences preferences;
}
