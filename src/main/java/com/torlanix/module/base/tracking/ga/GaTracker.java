/*
 * Keeps one shared tracker whose sendEvent writes category, action and label to the Android info
 * log joined by slashes, for example "login / start / phone".
 */
package com.torlanix.module.base.tracking.ga;

import android.util.Log;

/**
 * Analytics tracker: analytics is an outside service, so it logs each event.
 */
public final class GaTracker {

    private static final GaTracker INSTANCE = new GaTracker();

    public static GaTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String category, String action, String label) {
        Log.i("GaTracker", category + " / " + action + " / " + label);
    }
}
