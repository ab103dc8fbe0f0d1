/*
 * Immutable carrier of one Bundle, which is kept as passed in, possibly null.
 */
package com.torlanix.event;

import android.os.Bundle;

/**
 * Sticky event carrying the arguments of the page that asked for login.
 */
public class LoginStickyEvent {

    public final Bundle bundle;

    public LoginStickyEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
