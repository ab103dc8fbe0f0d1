/*
 * Finishes or drops a login once the access token exchange answers. The pending request is
 * captured when the subscriber is built, so a later cancel of that request makes onNext return
 * before doing anything. Every handled outcome then clears the manager's pending request, whether
 * the cookie was saved or an error toast shown.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torlanix.TorlaNixApp;
import com.torlanix.UserInfoManager;
import com.torlanix.data.model.ApiResponse;
import com.torlanix.module.base.retrofit.DefaultSubscriber;
import com.torlanix.module.login.event.LoginSuccessEvent;
import com.torlanix.module.login.manager.LoginRequestManager;

import de.greenrobot.event.EventBus;

/**
 * Takes the access token exchange's answer: stores the auth cookie and posts LoginSuccessEvent,
 * unless the login request it belongs to was cancelled meanwhile.
 */
public class LoginAccessTokenSubscriber extends DefaultSubscriber<ApiResponse<String>> {
    private final LoginRequestManager.PendingRequest request;

    public LoginAccessTokenSubscriber(WebViewClient client) {
        // Build this after onLoginStarted: made earlier, it holds an older request or null, and a
        // null request is never treated as cancelled.
        this.request = LoginRequestManager.getInstance().pendingRequest;
    }

    @Override
    public void onNext(ApiResponse<String> response) {
        if (this.request != null && this.request.cancelled) {
            return;
        }
        Context context = TorlaNixApp.getAppContext();
        if (response.isSuccess() && response.getData() != null) {
            UserInfoManager.getInstance(context).preferences.edit()
                .putString("com.torlanix.cookie.auth", response.getData()).commit();
            EventBus.getDefault().post(new LoginSuccessEvent());
        } else {
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
        }
        LoginRequestManager.getInstance().pendingRequest = null;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Stream errors show a fixed connection message rather than the throwable's text.
        Toast.makeText(TorlaNixApp.getAppContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        LoginRequestManager.getInstance().pendingRequest = null;
    }
}
