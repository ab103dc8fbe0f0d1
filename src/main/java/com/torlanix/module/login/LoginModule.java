/*
 * Creates the login component during construction and exposes its session manager as the account
 * provider. The constructor builds a session manager, a navigation adapter and a page checker. It
 * then passes them to the component builder along with app helpers, the shop configuration and the
 * app context. The application's context must be available when the constructor runs, and
 * getInstance only returns what the application object already holds.
 */
package com.torlanix.module.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.AppFlags;
import com.torlanix.MemberCardStorage;
import com.torlanix.TorlaNixApp;
import com.torlanix.ShopConfig;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.login.helper.ProfileHelper;
import com.torlanix.login.helper.UserInfoHelper;
import com.torlanix.module.base.injection.AccountProvider;
import com.torlanix.module.base.injection.LoginStateModule;
import com.torlanix.module.base.injection.NetworkModule;
import com.torlanix.module.base.navigator.Navigator;
import com.torlanix.module.base.AppPreferences;
import com.torlanix.module.login.injection.LoginComponent;
import com.torlanix.module.login.injection.LoginComponentImpl;
import com.torlanix.modules.LoginModuleApi;
import com.torlanix.modules.MainPageProvider;
import com.torlanix.navigation.NavigationHelper;
import com.torlanix.router.RouteBuilder;
import com.torlanix.sidebar.helper.SidebarHelper;
import com.torlanix.web.WebBaseFragment;

/**
 * Builds the login component once, with app-level navigation and page checks; TorlaNixApp holds the
 * instance.
 */
public class LoginModule implements LoginModuleApi {

    /**
     * The cast assumes TorlaNixApp's loginModule is this class, and throws ClassCastException
     * otherwise.
     */
    public static LoginModule getInstance() {
        return (LoginModule) TorlaNixApp.getInstance().loginModule;
    }

    public LoginModule() {
        Context context = TorlaNixApp.getAppContext();
        sessionManager = new LoginSessionManager();

        // The brand app uses its own logo drawable, and the chosen id is handed to the builder
        // through withRequestCode.
        int logo = AppFlags.isBrandApp ? com.torlanix.R.drawable.shoplogo_brand : com.torlanix.R.drawable.logo_nav;
        // Each method delegates to NavigationHelper, Navigator or RouteBuilder. openFragment and
        // openUrl first build a route and attach the arguments.
        NetworkModule navigation = new NetworkModule() {
            @Override
            public void openWebPage(Activity activity, String url) {
                NavigationHelper.openWebPage(activity, url);
            }

            @Override
            public void openLayoutTemplate(Activity activity, int styleId, LayoutTemplateData layoutTemplateData) {
                NavigationHelper.openLayoutTemplate(activity, styleId, layoutTemplateData);
            }

            @Override
            public void openWebFragment(FragmentActivity activity, Fragment fragment, Bundle argument) {
                // Only the fragment's class and the arguments reach NavigationHelper, so the
                // passed instance itself is not used. A fragment that is not a WebBaseFragment
                // makes the cast throw ClassCastException.
                NavigationHelper.openWebFragment(activity, ((WebBaseFragment) fragment).getClass(), argument);
            }

            @Override
            public void openMainPage(FragmentActivity activity) {
                Navigator.openHomePage(activity);
            }

            @Override
            public void openFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass, Bundle argument) {
                RouteBuilder navigator = RouteBuilder.from(fragmentClass);
                navigator.bundle = argument;
                navigator.open(activity);
            }

            @Override
            public void openDefaultPage(FragmentActivity activity) {
                NavigationHelper.openDefaultPage(activity);
            }

            @Override
            public void openLogin(FragmentActivity activity, String loginTitleString) {
                NavigationHelper.openLogin(activity, loginTitleString);
            }

            @Override
            public void openUrl(FragmentActivity activity, String url) {
                // The URL travels under the "com.torlanix.extra.url" key to the configured web page
                // target.
                Bundle argument = new Bundle();
                argument.putString("com.torlanix.extra.url", url);
                // The target is read from the app configuration on every call, not captured when
                // the module is built.
                NavigationHelper.buildWebRoute(TorlaNixApp.getInstance()
                    .getAppConfig()
                    .getWebPageTarget(), argument).open(activity);
            }
        };

        LoginStateModule pageChecker = new LoginStateModule() {
            @Override public boolean isMainPage(Object activity) {
                MainPageProvider pageProvider = TorlaNixApp.getInstance().mainPageProvider;
                // Compares the object's class string, as Class.toString() produces it, with the
                // provider's main page class name, ignoring case. Any object is accepted, not only
                // activities.
                return activity.getClass()
                    .toString()
                    .equalsIgnoreCase(pageProvider.getMainPageClassName());
            }

            @Override public boolean isWebPage(Fragment fragment) {
                // Any WebBaseFragment subclass counts as a web page.
                return fragment instanceof WebBaseFragment;
            }
        };

        // sessionManager is both passed to the component as its session manager and returned from
        // getAccountProvider, so they share one instance.
        loginComponent =
            new LoginComponentImpl.BuilderImpl((byte) 0).withCartModule(new AppPreferences(context))
            .withCoreModule(new ProfileHelper())
            .withTitle("2.33.5")
            .withNavigationModule(new UserInfoHelper(context))
            .withAnalyticsModule(new SidebarHelper(context))
            .withCacheModule(new MemberCardStorage())
            .withNetworkModule(navigation)
            .withTabEnabled(true)
            .withRequestCode(logo)
            .withRegisterEnabled(false)
            .withSessionModule(sessionManager)
            .withLoginStateModule(pageChecker)
            .withPageLimit(2042)
            .withConfigModule(ShopConfig.current())
            .withContext(context)
            .build();
    }

    @Override
    public final AccountProvider getAccountProvider() {
        return sessionManager;
    }

    /**
     * Built once in the constructor and never replaced; ThirdPartyLoginFragment injects itself
     * through it.
     */
    public final LoginComponent loginComponent;
    private final LoginSessionManager sessionManager;
}
