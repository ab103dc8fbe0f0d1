/*
 * Opens the private SharedPreferences file com.torlanix.member.info once and exposes it, so
 * callers read and edit member entries themselves.
 */
package com.torlanix.sidebar.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member info store.
 */
public final class MemberInfoStorage {

    public final SharedPreferences preferences;

    public MemberInfoStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.member.info", Context.MODE_PRIVATE);
    }
}
