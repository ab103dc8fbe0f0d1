/*
 * Locates the member zone's cached data, which is a private preferences file plus one file in the
 * app cache directory. Both are resolved through the application context on every call.
 */
package com.torlanix.memberzone.v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApp;

import java.io.File;

/**
 * The member zone cache: a preferences file and a cache file.
 */
public class MemberZoneCache {

    public static SharedPreferences getPreferences() {
        return TorlaNixApp.getAppContext().getSharedPreferences("com.torlanix.memberzone.cache", Context.MODE_PRIVATE);
    }

    public static File getCacheFile() {
        // This only builds the path; the file may not exist yet.
        return new File(TorlaNixApp.getAppContext().getCacheDir(), "memberzone.cache");
    }
}
