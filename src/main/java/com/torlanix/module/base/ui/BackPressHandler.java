package com.torlanix.module.base.ui;

/**
 * A web page that holds the back press while it shows the OAuth success page.
 */
public interface BackPressHandler {
    /** Returns true when the host must not go back. */
    boolean isOAuthSuccessPage();
}
