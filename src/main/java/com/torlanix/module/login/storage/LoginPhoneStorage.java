/*
 * Wraps a private preferences file and answers three questions from it: whether a non-empty phone
 * is stored, whether a country code key exists, and whether the phone was verified.
 */
package com.torlanix.module.login.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the user's cell phone, country code and phone verification.
 */
public class LoginPhoneStorage {
    public final SharedPreferences preferences;

    public LoginPhoneStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.login.phone", Context.MODE_PRIVATE);
    }

    public boolean hasCellPhone() {
        String phone = this.preferences.getString("torlaNixCellPhone", null);
        return phone != null && !phone.isEmpty();
    }

    public boolean isCountryCodeSaved() {
        // Only the key's presence counts, so even an empty saved value answers true.
        return this.preferences.contains("com.torlanix.country.code");
    }

    public boolean isPhoneVerified() {
        return this.preferences.getBoolean("com.torlanix.phone.verified", false);
    }
}
