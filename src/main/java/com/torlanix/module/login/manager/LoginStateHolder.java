/*
 * Shares the entered phone, verify code and password through one lazily made instance, with a
 * clear method for each field and a reset that clears all three.
 */
package com.torlanix.module.login.manager;

/**
 * Holds the phone, verify code and password entered on the login screens.
 */
public final class LoginStateHolder {
    private static LoginStateHolder instance;
    public StateListener listener;
    public String phone, verifyCode, password;

    public static LoginStateHolder getInstance() {
        if (instance == null) {
            instance = new LoginStateHolder();
        }
        return instance;
    }

    public void clearPhoneState() {
        this.phone = null;
    }

    public void clearVerifyState() {
        this.verifyCode = null;
    }

    public void clearPasswordState() {
        this.password = null;
    }

    /**
     * Clears only the three fields; the listener stays set and is not told.
     */
    public void reset() {
        clearPhoneState();
        clearVerifyState();
        clearPasswordState();
    }

    /** Drops the shared instance; the next getInstance() makes a new one. */
    public void clear() {
        // The old object keeps its values, so callers still holding it see stale state while
        // getInstance returns a fresh, empty one.
        instance = null;
    }

    /**
     * Told when the login state is reset and updated.
     */
    public interface StateListener {
        void onReset();
        void onUpdate();
    }
}
