/*
 * Lets the app react to a login in two steps, the second of which hands over a fragment.
 */
package com.torlanix.module.base.account;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Told when a login succeeds, then when the login screen is done.
 */
public interface LoginSuccessListener {
    void onLoginSuccess(Context context);
    /**
     * The fragment passed here is whatever the login flow produced as its result page.
     */
    void onLoginFinished(Fragment resultFragment);
}
