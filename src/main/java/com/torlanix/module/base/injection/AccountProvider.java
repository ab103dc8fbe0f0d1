/*
 * Abstracts the account session for the login module. It covers queries about login state and
 * stored phone details, plus actions that mark a login or clear login data.
 */
package com.torlanix.module.base.injection;

/**
 * The user's login session: its state, the stored phone details, and logging out.
 */
public interface AccountProvider {
    void notifyUserLoggedIn();
    void clearLoginData();
    String getLastLoginVersion();
    Class<?> getWebLoginClass();
    boolean isLoggedIn();
    boolean hasCellPhone();
    boolean isCountryCodeSaved();
    boolean isPhoneVerified();
    String getCellPhone();
    String getCountryCode();
}
