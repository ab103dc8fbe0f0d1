/*
 * Shows one fragment, named by class in the launch intent, in the activity's content view, with
 * the bundle extra as its arguments. RouteBuilder writes both extras. Back presses go to that
 * fragment first and finish the activity only when it does not hold them.
 */
package com.torlanix.router;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the fragment a RouteBuilder opens, and lets it hold the back press.
 */
public class FragmentHostActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("com.torlanix.router.fragment"),
                getIntent().getBundleExtra("com.torlanix.router.bundle"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up by the container id it was added to, so null is passed on when
        // nothing is there and back behaves normally.
        if (!isBackHeld(getSupportFragmentManager().findFragmentById(android.R.id.content))) {
            super.onBackPressed();
        }
    }

    /** Returns true when the fragment, as either BackPressHandler, holds the back press. */
    public static boolean isBackHeld(Fragment fragment) {
        // && binds tighter than ||, so each cast runs only after its instanceof check succeeds. A
        // null fragment fails both checks and yields false. Example: a fragment implementing only
        // the ui BackPressHandler holds back exactly while isOAuthSuccessPage() is true.
        return fragment instanceof com.torlanix.module.base.backpress.BackPressHandler
            && ((com.torlanix.module.base.backpress.BackPressHandler) fragment).onBackPressed()
            || fragment instanceof com.torlanix.module.base.ui.BackPressHandler
            && ((com.torlanix.module.base.ui.BackPressHandler) fragment).isOAuthSuccessPage();
    }
}
