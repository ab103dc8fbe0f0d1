/*
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service that is not rebuilt here):
 * logging out forgets the current profile.
 */
package com.facebook.login;

import com.facebook.Profile;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears only the profile, unlike the SDK, which also clears the access token.
     */
    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
