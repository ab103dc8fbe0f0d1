/*
 * Starts activities from a given activity: either the home page, or a view intent for a URI
 * string.
 */
package com.torlanix.module.base.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

/**
 * Opens the home page or a scheme URI.
 */
public final class Navigator {

    public static void openHomePage(Activity activity) {
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task before
        // bringing it forward.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void openScheme(Activity activity, String scheme) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
    }
}
