/*
 * Wraps the private member card preferences file, which is opened on demand through the
 * application context.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.module.base.injection.CacheModule;

/**
 * The member card store; preferences stay null until initPreferences().
 */
public final class MemberCardStorage implements CacheModule {

    public SharedPreferences preferences;

    /**
     * Call this before reading preferences, and only after TorlaNixApp.onCreate has set its
     * instance, because getAppContext dereferences that instance.
     */
    public void initPreferences() {
        this.preferences = TorlaNixApp.getAppContext().getSharedPreferences("com.torlanix.member.card", Context.MODE_PRIVATE);
    }
}
