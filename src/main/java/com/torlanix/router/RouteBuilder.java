/*
 * Builds an explicit intent for FragmentHostActivity carrying a fragment class name and an
 * optional argument bundle, then starts it. Callers set the public bundle field between from() and
 * open().
 */
package com.torlanix.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens a fragment, with bundle as its arguments, in a FragmentHostActivity.
 */
public final class RouteBuilder {

    /**
     * This may stay null, in which case the host creates the fragment with no arguments.
     */
    public Bundle bundle;
    private final Class<? extends Fragment> fragmentClass;

    private RouteBuilder(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public static RouteBuilder from(Class<? extends Fragment> fragmentClass) {
        return new RouteBuilder(fragmentClass);
    }

    public void open(Context context) {
        Intent intent = new Intent(context, FragmentHostActivity.class)
            .putExtra("com.torlanix.router.fragment", this.fragmentClass.getName())
            .putExtra("com.torlanix.router.bundle", this.bundle);
        // Starting an activity from a non-Activity context, such as the Application the tests use,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
