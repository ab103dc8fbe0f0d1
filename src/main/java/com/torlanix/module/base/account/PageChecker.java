/*
 * Lets the login module classify pages. isMainPage takes an Object, so any activity type can be
 * tested.
 */
package com.torlanix.module.base.account;

import android.support.v4.app.Fragment;

/**
 * Tells whether a page is the app's main page or a web page.
 */
public interface PageChecker {
    boolean isMainPage(Object activity);
    boolean isWebPage(Fragment fragment);
}
