/*
 * Keeps the two login option flags in static fields shared across the process; updateLoginOptions
 * always sets both together.
 */
package com.torlanix.module.login;

/**
 * Remembers which login options the login screen shows.
 */
public final class LoginViewHelper {
    public static boolean isPhoneLoginShown, isThirdPartyLoginShown;

    public static void updateLoginOptions(boolean showPhoneLogin, boolean showThirdPartyLogin) {
        isPhoneLoginShown = showPhoneLogin;
        isThirdPartyLoginShown = showThirdPartyLogin;
    }
}
