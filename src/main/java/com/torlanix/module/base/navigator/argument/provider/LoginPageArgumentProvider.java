/*
 * Wraps the login page's arguments, replacing a null bundle with an empty one so readers need no
 * null check.
 */
package com.torlanix.module.base.navigator.argument.provider;

import android.os.Bundle;

/**
 * Holds the arguments the login page was opened with, never null.
 */
public final class LoginPageArgumentProvider {

    public final Bundle bundle;

    public LoginPageArgumentProvider(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }
}
