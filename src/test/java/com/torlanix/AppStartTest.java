/*
 * Starts the activity the manifest declares as launcher and checks three things: HomeInfoFragment
 * fills its content view, the login module's component has been built by the time the app is
 * running, and the account provider reports no login on a first start.
 */
package com.torlanix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.torlanix.module.infomodule.ui.home.HomeInfoFragment;
import com.torlanix.module.login.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsWithTheLoginModuleBuilt() throws Exception {
        TorlaNixApp app = (TorlaNixApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package's launch intent rather than being named here,
        // so the test follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // The launcher is expected to be a FragmentActivity hosting the home fragment in
        // android.R.id.content, the same container FragmentHostActivity uses.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeInfoFragment);
        assertNotNull(LoginModule.getInstance().loginComponent);
        assertFalse(app.loginModule.getAccountProvider().isLoggedIn());
    }
}
