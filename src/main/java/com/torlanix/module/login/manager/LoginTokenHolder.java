/*
 * Shares one access token string through a lazily made instance; it is null until set, and nothing
 * here clears it.
 */
package com.torlanix.module.login.manager;

/**
 * Holds the third-party access token of the login in progress.
 */
public final class LoginTokenHolder {
    private static LoginTokenHolder instance;
    public String accessToken;

    public static LoginTokenHolder getInstance() {
        if (instance == null) {
            instance = new LoginTokenHolder();
        }
        return instance;
    }
}
