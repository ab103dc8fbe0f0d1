/*
 * Holds at most one pending login request: onLoginStarted replaces it with a fresh one, cancel
 * marks that object, and the access token subscriber reads it and then sets it to null.
 */
package com.torlanix.module.login.manager;

/**
 * Tracks the login request in flight, so that a logout can cancel it.
 */
public final class LoginRequestManager {
    private static LoginRequestManager instance;
    public PendingRequest pendingRequest;

    public static LoginRequestManager getInstance() {
        if (instance == null) {
            instance = new LoginRequestManager();
        }
        return instance;
    }

    public void onLoginStarted() {
        // A new object for each login, so cancelling an older request never marks a newer one.
        this.pendingRequest = new PendingRequest();
    }

    /**
     * One login request; the answer to a cancelled one is ignored.
     */
    public static final class PendingRequest {
        public boolean cancelled;

        public void cancel() {
            this.cancelled = true;
        }
    }
}
