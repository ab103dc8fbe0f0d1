/*
 * Write-only store for the user's identity; UserInfoHelper saves both values in preferences.
 */
package com.torlanix.module.base.account;

/**
 * Stores the logged-in user's id and name.
 */
public interface UserInfo {
    void setUserId(String id);
    void setUserName(String name);
}
