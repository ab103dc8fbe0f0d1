/*
 * A Robolectric test used as a console runner. The screen property selects launcher (the default),
 * login, loyalty or any other value; any other value opens the info list with the type property,
 * which defaults to Article. It builds the activity through setup() and idles the main looper for
 * await's full five seconds. It then walks the visible view tree, printing non-empty texts,
 * WebView URLs and adapter rows.
 */
package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torlanix.memberzone.v2.loyaltypoint.LoyaltyPointFragment;
import com.torlanix.module.infomodule.ui.list.InfoListFragment;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric (README "Run the app"): starts the -Dscreen screen, lets it load, prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        TorlaNixApp app = (TorlaNixApp) RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "launcher");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (screen.equals("login")) {
            intent = new Intent(app, LoginMainActivity.class);
        } else if (!screen.equals("launcher")) {
            // Any screen other than launcher, login or loyalty routes to InfoListFragment. The
            // info type extra is added whichever fragment is chosen.
            RouteBuilder route = RouteBuilder.from(screen.equals("loyalty") ? LoyaltyPointFragment.class : InfoListFragment.class);
            route.bundle = new Bundle();
            route.bundle.putString("com.torlanix.extra.info.type", System.getProperty("type", "Article"));
            route.open(app);
            // Under Robolectric, open() only records the intent; reading it back here lets
            // buildActivity create the FragmentHostActivity with the route's extras.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
            .asSubclass(Activity.class), intent).setup().get();
        // The condition never holds, so this always waits all 500 rounds, about 5 s, letting
        // asynchronous loads land before printing.
        FakeShopApi.await(() -> false);
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is a ViewGroup, so it is tested first to print only its last URL instead of
        // recursing into it.
        if (view instanceof WebView) {
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof AdapterView) {
            // Rows come from the adapter rather than child views, because a list that was never
            // laid out has no children. getView(i, null, list) builds a new row for each position.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }
}
