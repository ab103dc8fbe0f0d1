/*
 * Opens the private general preferences file once per instance and exposes it for direct use; the
 * class fills the login component's cart module role.
 */
package com.torlanix.module.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.module.base.injection.CartModule;

/**
 * The app's general preferences file, "com.torlanix.app.preferences".
 */
public class AppPreferences implements CartModule {

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE);
    }
}
