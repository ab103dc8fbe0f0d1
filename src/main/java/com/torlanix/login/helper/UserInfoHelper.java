/*
 * Writes the logged-in user's id and name into the user info preferences file. It reaches that
 * file through UserInfoManager, using the context it was built with.
 */
package com.torlanix.login.helper;

import android.content.Context;

import com.torlanix.UserInfoManager;
import com.torlanix.module.base.injection.NavigationModule;

/**
 * Stores the user id and name in the user info store.
 */
public class UserInfoHelper implements NavigationModule {

    private final Context context;

    public UserInfoHelper(Context context) {
        this.context = context;
    }

    @Override
    public void setUserId(String id) {
        // apply() writes to disk asynchronously, but the new value can be read from the
        // preferences at once.
        UserInfoManager.getInstance(this.context).preferences.edit().putString("com.torlanix.user.id", id).apply();
    }

    @Override
    public void setUserName(String name) {
        UserInfoManager.getInstance(this.context).preferences.edit().putString("com.torlanix.user.name", name).apply();
    }
}
