/*
 * Resolves the menu and action bar icon colors from resources through the application context, so
 * callers need no context of their own; each call looks the color up again.
 */
package com.torlanix.module.base.ui;

import android.support.v4.content.ContextCompat;

import com.torlanix.R;
import com.torlanix.TorlaNixApp;

/**
 * Gives the theme's icon colors.
 */
public final class ThemeColorHelper {

    public static int getMenuIconColor() {
        return ContextCompat.getColor(TorlaNixApp.getAppContext(), R.color.menu_icon_color);
    }

    public static int getActionBarIconColor() {
        return ContextCompat.getColor(TorlaNixApp.getAppContext(), R.color.action_bar_icon_color);
    }
}
