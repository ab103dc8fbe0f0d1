/*
 * Keeps one listener, set by the login activity in onCreate, and forwards a login success to it.
 */
package com.torlanix.module.login.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlanix.TorlaNixApp;
import com.torlanix.module.base.account.LoginSuccessListener;

/**
 * Hands a successful login to the login activity's LoginSuccessListener.
 */
public final class LoginResultDispatcher {
    private static LoginResultDispatcher instance;
    public LoginSuccessListener listener;

    public static LoginResultDispatcher getInstance() {
        if (instance == null) {
            instance = new LoginResultDispatcher();
        }
        return instance;
    }

    public void onLoginSuccess(Fragment fragment, Bundle result) {
        // With no listener set, the success is dropped. Otherwise onLoginSuccess always runs
        // before onLoginFinished, and the result bundle is not passed on.
        if (this.listener != null) {
            this.listener.onLoginSuccess(TorlaNixApp.getAppContext());
            this.listener.onLoginFinished(fragment);
        }
    }
}
