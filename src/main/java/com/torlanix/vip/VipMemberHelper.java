/*
 * Reports one boolean preference, read freshly from the private com.torlanix.vip file on every
 * call.
 */
package com.torlanix.vip;

import android.content.Context;

/**
 * Tells whether the VIP member feature is enabled.
 */
public class VipMemberHelper {

    private final Context context;

    public VipMemberHelper(Context context) {
        this.context = context;
    }

    /**
     * The flag is false until something writes true. The loyalty test writes true before opening
     * so that VIP settings are requested.
     */
    public boolean isEnabled() {
        return this.context.getSharedPreferences("com.torlanix.vip", Context.MODE_PRIVATE).getBoolean("com.torlanix.vip.enabled", false);
    }
}
