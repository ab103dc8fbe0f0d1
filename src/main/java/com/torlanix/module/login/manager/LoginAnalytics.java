/*
 * Keeps one shared timer for the login flow and forwards events to GaTracker; timed events add the
 * duration to the label.
 */
package com.torlanix.module.login.manager;

import android.os.SystemClock;

import com.torlanix.module.base.tracking.ga.GaTracker;

/**
 * Times the login and sends the login analytics events.
 */
public final class LoginAnalytics {
    private static LoginAnalytics instance;
    /** Start of the running timer, or -1 when stopped. */
    private long startTime = -1;

    public static LoginAnalytics getInstance() {
        if (instance == null) {
            instance = new LoginAnalytics();
        }
        return instance;
    }

    public void startTimer() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall clock changes, so the
        // measured duration stays correct.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void stopTimer() {
        this.startTime = -1;
    }

    /** Milliseconds since startTimer, or 0 when the timer is stopped. */
    public long getElapsedTime() {
        // Example: started at 5000 and read at 6500 gives 1500; after stopTimer the result is 0.
        return this.startTime < 0 ? 0 : SystemClock.elapsedRealtime() - this.startTime;
    }

    public void sendEvent(String category, String action, String label) {
        GaTracker.getInstance().sendEvent(category, action, label);
    }

    public void sendTimedEvent(String category, String action, String label, long time) {
        // Example: label "phone" with time 1234 is sent as "phone: 1234 ms".
        GaTracker.getInstance().sendEvent(category, action, label + ": " + time + " ms");
    }
}
