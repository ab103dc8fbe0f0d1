/*
 * Sends login messages to the Android debug log under one fixed tag.
 */
package com.torlanix.module.login.util;

import android.util.Log;

/**
 * Debug log of the login module.
 */
public final class LoginLogger {
    public static void log(String message) {
        Log.d("LoginLogger", message);
    }
}
