package com.torlanix.module.base.backpress;

/**
 * A fragment that may consume the back press.
 */
public interface BackPressHandler {
    /** Returns true when the back press is consumed. */
    boolean onBackPressed();
}
