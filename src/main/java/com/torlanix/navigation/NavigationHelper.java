/*
 * Gathers static entry points that open pages. Web pages go through buildWebRoute, which wraps a
 * fragment class and its argument bundle in a RouteBuilder. For generic web pages, the URL goes
 * under the url extra and the target fragment comes from the current shop config. Login and the
 * layout template home start activities with their own extras, and the default page is left to
 * Navigator.
 */
package com.torlanix.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.MainActivity;
import com.torlanix.ShopConfig;
import com.torlanix.data.ServerDomain;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.module.base.navigator.Navigator;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.router.RouteBuilder;
import com.torlanix.web.WebBaseFragment;

/**
 * Opens the app's pages: web pages, the layout template home, the default page and login.
 */
public final class NavigationHelper {

    public static void openWebPage(Context context, String url) {
        Bundle argument = new Bundle();
        argument.putString("com.torlanix.extra.url", url);
        // The target is read from ShopConfig.current() on each call, so a change of shop config
        // applies to the next page opened.
        buildWebRoute(ShopConfig.current().getWebPageTarget(), argument).open(context);
    }

    public static void openLayoutTemplate(Activity activity, int styleId, LayoutTemplateData data) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("com.torlanix.extra.style.id", styleId));
    }

    public static void openWebFragment(FragmentActivity activity, Class<? extends WebBaseFragment> fragmentClass,
        Bundle argument) {
        buildWebRoute(fragmentClass, argument).open(activity);
    }

    public static void openDefaultPage(FragmentActivity activity) {
        Navigator.openHomePage(activity);
    }

    public static void openLogin(FragmentActivity activity, String loginTitle) {
        // LoginMainActivity shows this extra as its title, and uses its injected title when the
        // extra is null.
        activity.startActivity(new Intent(activity, LoginMainActivity.class).putExtra("com.torlanix.extra.login.title", loginTitle));
    }

    public static RouteBuilder buildWebRoute(Class<? extends Fragment> target, Bundle argument) {
        RouteBuilder route = RouteBuilder.from(target);
        route.bundle = argument;
        return route;
    }

    public static RouteBuilder getMemberLevelDescriptionRoute() {
        Bundle argument = new Bundle();
        // The URL is built from the current web domain on each call, so a domain change applies
        // from the next call on.
        argument.putString("com.torlanix.extra.url", ServerDomain.getWebDomain() + "/v2/Member/LevelDescription");
        return buildWebRoute(ShopConfig.current().getWebPageTarget(), argument);
    }
}
