/*
 * Exercises the login module end to end under Robolectric. It covers the login screen and its
 * tabs, the third-party OAuth pages with token exchange, the success handler's storage and
 * routing, logout clearing, component injection and the navigator's routes. Each test gets a new
 * FakeShopApi, which also replaces the EventBus, and registers itself on the bus so every posted
 * event lands in events. tearDown stops the server and clears the third-party property and the
 * current Profile, so no state carries over.
 */
package com.torlanix.module.login;

import static com.torlanix.FakeShopApi.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.webkit.*;
import android.widget.PopupMenu;

import com.facebook.Profile;
import com.torlanix.*;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.*;
import com.torlanix.memberzone.v2.loyaltypoint.LoyaltyPointFragment;
import com.torlanix.module.base.injection.*;
import com.torlanix.module.login.event.LoginSuccessEvent;
import com.torlanix.module.login.injection.LoginComponentImpl;
import com.torlanix.module.login.manager.*;
import com.torlanix.router.*;
import com.torlanix.web.WebBaseFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The login module's jobs, run from the login screen and the routes the app opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String AUTH_INFO = "api/login/thirdparty/authinfo";
    private static final String TOKEN = "api/login/accesstoken";
    /**
     * The redirect URL the third-party tab intercepts. Tests append #access_token=... fragments to
     * it, and the web domain of this URL is what the tab compares against.
     */
    private static final String CALLBACK = "http://web.test/v2/Login/ThirdpartyBasedOAuthSuccess";
    /**
     * Prefix of the intent extras the login screen reads to learn which page asked for login.
     * finish() appends RealFragment, RealArgument, IsPostSticky and RealScheme.
     */
    private static final String ARG = "com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider.";
    private final TorlaNixApp app = (TorlaNixApp) RuntimeEnvironment.getApplication();
    /**
     * Every event posted on the bus during a test, in order. The logout test reads the last one.
     */
    private final List<Object> events = new ArrayList<>();
    private FakeShopApi api;

    @Before
    public void setUp() throws Exception {
        this.api = new FakeShopApi();
        // Registered after FakeShopApi has reset the bus, so only this test's events are
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        this.api.stop();
        System.clearProperty("torlanix.thirdparty.login");
        Profile.setCurrentProfile(null);
    }

    /**
     * EventBus delivers to methods named onEvent by parameter type. Object matches every posted
     * event, including plain strings such as "onUserLoggedIn".
     */
    public void onEvent(Object event) {
        this.events.add(event);
    }

    private LoginMainActivity login() {
        return login(new Intent(this.app, LoginMainActivity.class));
    }

    private LoginMainActivity login(Intent intent) {
        // setup() runs create, start, resume and visible, so the tabs and their WebViews exist on
        // return.
        return Robolectric.buildActivity(LoginMainActivity.class, intent).setup().get();
    }

    private LoginTabFragment tabs(LoginMainActivity activity) {
        // The tab fragment is found by its tag, login_tabs, not by container id.
        return (LoginTabFragment) activity.getSupportFragmentManager().findFragmentByTag("login_tabs");
    }

    private ThirdPartyLoginFragment thirdParty(LoginMainActivity activity) {
        // Index 1 is the third-party tab; index 0 is the phone login tab, whose title the tab test
        // checks.
        return (ThirdPartyLoginFragment) tabs(activity).getTabFragments().get(1);
    }

    /**
     * Pops the next activity Robolectric recorded as started and asserts its target class, so each
     * call consumes exactly one start.
     */
    private Intent next(Class<?> activity) {
        Intent intent = shadowOf(this.app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Asserts that the next start is a FragmentHostActivity route to the given fragment and
     * returns the argument bundle it carries.
     */
    private Bundle route(Class<?> fragment) {
        Intent intent = next(FragmentHostActivity.class);
        assertEquals(fragment.getName(), intent.getStringExtra("com.torlanix.router.fragment"));
        return intent.getBundleExtra("com.torlanix.router.bundle");
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE, the same file the app code opens.
        return this.app.getSharedPreferences(name, 0);
    }

    /**
     * Flow: the tab fetches auth info with grantType Mobile and loads the returned URL, and the
     * refresh item reloads it once. With the callback page loaded, back does not finish the
     * screen. A callback whose token is empty is not intercepted. A callback matched ignoring case
     * and carrying a token is intercepted, stores the token, exchanges it through accesstoken,
     * logs the user in, toasts and finishes.
     */
    @Test
    public void thirdPartyTabLogsInWithTheRedirectToken() {
        this.api.ok(AUTH_INFO, "{\"thirdPartyAuthUrl\":\"http://auth.test/start\"}").ok(TOKEN, "\"AUTH-1\"");
        LoginMainActivity activity = login();
        ThirdPartyLoginFragment tab = thirdParty(activity);
        WebView web = tab.getWebView();
        assertTrue(await(() -> "http://auth.test/start".equals(shadowOf(web).getLastLoadedUrl())));
        assertEquals("/" + AUTH_INFO + "?shopId=2042&grantType=Mobile", this.api.request(AUTH_INFO));
        Menu menu = new PopupMenu(activity, web).getMenu();
        tab.onCreateOptionsMenu(menu, activity.getMenuInflater());
        tab.onOptionsItemSelected(menu.findItem(com.torlanix.R.id.action_refresh));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Loading the callback page is what makes back be held rather than finishing the activity.
        web.loadUrl(CALLBACK);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // An empty access_token value is not intercepted, so the WebView loads the page itself.
        assertFalse(client.shouldOverrideUrlLoading(web, CALLBACK + "#access_token=&x=1"));
        // The upper-cased URL still matches, so the prefix comparison ignores case. The token is
        // cut at the next &, giving abc.
        assertTrue(client.shouldOverrideUrlLoading(web, CALLBACK.toUpperCase() + "#access_token=abc&x=1"));
        assertEquals("abc", LoginTokenHolder.getInstance().accessToken);
        // The pending login request survives a successful login; only logout marks it cancelled.
        assertFalse(LoginRequestManager.getInstance().pendingRequest.cancelled);
        assertTrue(await(activity::isFinishing));
        assertEquals("/" + TOKEN + "?shopId=2042&accessToken=abc&deviceType=AndroidApp&grantType=Mobile&appVersion=2.33.5",
            this.api.request(TOKEN));
        assertTrue(this.app.loginModule.getAccountProvider().isLoggedIn());
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        // Analytics are read from the GaTracker log tag: the login event comes first, followed by
        // a login-time entry whose value varies.
        List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("GaTracker");
        assertTrue(analytics.get(0).msg.endsWith("Third-party member login"));
        assertTrue(analytics.get(1).msg.startsWith("Login / register / Login time / Third-party login time: "));
    }

    /**
     * When auth info fails, the WebView loads nothing. A failed token exchange toasts the server's
     * message and leaves the user logged out with the screen still open. With
     * torlanix.thirdparty.login set to false, a new login screen sends no request at all.
     */
    @Test
    public void thirdPartyTabLoadsNothingWithoutAuthInfoAndStaysLoggedOutOnAFailedExchange() {
        this.api.answer(AUTH_INFO, "API0002", "off", "null", 0).answer(TOKEN, "API0002", "Invalid token", "null", 0);
        LoginMainActivity activity = login();
        WebView web = thirdParty(activity).getWebView();
        assertTrue(await(() -> this.api.request(AUTH_INFO) != null));
        assertNull(shadowOf(web).getLastLoadedUrl());
        // The callback is still intercepted even though no auth page was ever loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CALLBACK + "#access_token=bad"));
        assertTrue(await(() -> "Invalid token".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(this.app.loginModule.getAccountProvider().isLoggedIn());
        assertFalse(activity.isFinishing());

        System.setProperty("torlanix.thirdparty.login", "false");
        // Cleared so that only requests from the next login screen count.
        this.api.requests.clear();
        login();
        // Waits the full 5 s and expects the request list to stay empty.
        assertFalse(await(() -> !this.api.requests.isEmpty()));
    }

    /**
     * The account provider's web login class is routed like any fragment with a URL argument. An
     * empty token neither finishes the host nor posts anything. A real token finishes the host and
     * posts a sticky LoginSuccessEvent, and a login screen opened later receives it and finishes.
     */
    @Test
    public void oauthWebPageFinishesAndTheThirdPartyTabCompletesTheLogin() {
        RouteBuilder route = RouteBuilder.from(this.app.loginModule.getAccountProvider().getWebLoginClass().asSubclass(Fragment.class));
        route.bundle = new Bundle();
        route.bundle.putString("com.torlanix.extra.url", "http://auth.test/start");
        route.open(this.app);
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, next(FragmentHostActivity.class)).setup().get();
        WebView web = ((WebBaseFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        assertEquals("http://auth.test/start", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // This success URL differs from the tab's CALLBACK; this is the path the web login
        // fragment watches.
        String success = "http://web.test/v2/Login/ThirdpartyOAuthSuccess";
        client.shouldOverrideUrlLoading(web, success + "#access_token=&state=x");
        web.loadUrl(success);
        // Back is held while the success page is shown, through FragmentHostActivity.isBackHeld,
        // so the host must stay open.
        host.onBackPressed();
        assertFalse(host.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(LoginSuccessEvent.class));

        client.shouldOverrideUrlLoading(web, success + "#access_token=abc&state=x");
        assertEquals("abc", LoginTokenHolder.getInstance().accessToken);
        assertTrue(host.isFinishing());
        assertTrue(EventBus.getDefault().getStickyEvent(LoginSuccessEvent.class) != null);
        // The event is sticky, so a login screen started after it was posted still receives it and
        // finishes.
        assertTrue(await(login()::isFinishing));
    }

    /**
     * onLoginSuccess toasts and posts onUserLoggedIn every time, but stores profile data only when
     * a current Profile exists. onLoginFinished finishes only when given the login tabs fragment.
     * It then reopens the page that asked for login, as named by the intent extras.
     */
    @Test
    public void successHandlerStoresTheProfileAndRoutesToTheAskingPage() {
        LoginMainActivity activity = login();
        activity.loginSuccessHandler.onLoginSuccess(activity);
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertTrue(this.events.contains("onUserLoggedIn"));
        // With no Profile, the shared preference store is left empty.
        assertTrue(prefs("com.torlanix.shared.preference").getAll().isEmpty());
        Profile.setCurrentProfile(new Profile("7", "Ann"));
        activity.loginSuccessHandler.onLoginSuccess(activity);
        // The profile id and name go to the user info file, while the name and a picture URL built
        // from the id go to the shared preference file.
        assertEquals("7", prefs("com.torlanix.user.info").getString("com.torlanix.user.id", null));
        assertEquals("Ann", prefs("com.torlanix.user.info").getString("com.torlanix.user.name", null));
        assertEquals("Ann", prefs("com.torlanix.shared.preference").getString("com.torlanix.user.name", null));
        assertEquals("https://graph.facebook.com/v2.10/7/picture?type=small",
            prefs("com.torlanix.shared.preference").getString("com.torlanix.user.pic", null));

        // A fragment other than the login tabs does not finish the screen.
        activity.loginSuccessHandler.onLoginFinished(new WebBaseFragment());
        assertFalse(activity.isFinishing());
        Bundle argument = new Bundle();
        argument.putString("id", "9");
        // When MainActivity is the asking page, it is started directly rather than routed.
        finish(MainActivity.class, null, false, null);
        next(MainActivity.class);
        // IsPostSticky true also posts a sticky LoginStickyEvent carrying the same argument bundle
        // that the route receives.
        finish(WebBaseFragment.class, argument, true, null);
        assertEquals("9", route(WebBaseFragment.class).getString("id"));
        assertEquals("9", EventBus.getDefault().getStickyEvent(LoginStickyEvent.class).bundle.getString("id"));
        // A scheme is started as its own intent, ahead of the fragment route that follows it.
        finish(LoyaltyPointFragment.class, argument, false, "torlanix://cart");
        assertEquals("torlanix://cart", shadowOf(this.app).getNextStartedActivity().getDataString());
        assertEquals("9", route(LoyaltyPointFragment.class).getString("id"));
        // A class that is not a page, together with an empty scheme, starts nothing.
        finish(String.class, null, false, "");
        assertNull(shadowOf(this.app).getNextStartedActivity());
    }

    /**
     * Opens a login screen as if realFragment had asked for login with the given argument, sticky
     * flag and scheme. It then finishes the login from the tabs fragment and checks that the
     * screen finishes.
     */
    private void finish(Class<?> realFragment, Bundle argument, boolean sticky, String scheme) {
        LoginMainActivity activity = login(new Intent(this.app, LoginMainActivity.class)
            .putExtra(ARG + "RealFragment", realFragment.getName()).putExtra(ARG + "RealArgument", argument)
            .putExtra(ARG + "IsPostSticky", sticky).putExtra(ARG + "RealScheme", scheme));
        activity.loginSuccessHandler.onLoginFinished(tabs(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Joins phone, country code, last login version and the four flags, so a whole session can be
     * compared as one string.
     */
    private static String state(AccountProvider s) {
        return s.getCellPhone() + "|" + s.getCountryCode() + "|" + s.getLastLoginVersion() + "|" + s.hasCellPhone() + "|"
            + s.isCountryCodeSaved() + "|" + s.isPhoneVerified() + "|" + s.isLoggedIn();
    }

    /**
     * Fills every store that logout touches, then checks clearLoginData. It must empty them while
     * keeping the phone-verified flag, the last login version and member keys outside the listed
     * ones. It must also expire the AUTH cookies, cancel the pending request, drop the Profile and
     * post a badge event.
     */
    @Test
    public void sessionFollowsTheStoresAndLogoutClearsThem() throws Exception {
        AccountProvider session = this.app.loginModule.getAccountProvider();
        // Defaults: empty phone, country code 886, version 0 and every flag false.
        assertEquals("|886|0|false|false|false|false", state(session));
        prefs("com.torlanix.login.phone").edit().putString("torlaNixCellPhone", "0912").putString("com.torlanix.country.code", "852")
            .putBoolean("com.torlanix.phone.verified", true).commit();
        prefs("com.torlanix.shared.preference").edit().putString("com.torlanix.module.login.last.login.version", "2.3")
            .putString("com.torlanix.user.name", "Ann").putString("com.torlanix.user.pic", "p").commit();
        // Each pair is a preference file and one key to plant in it. Every file must be empty
        // after logout.
        String[][] cleared = {{"com.torlanix.member.card", "com.login.member.member.cardid"}, {"com.torlanix.shopping.cart",
            "shoppingCart.count"}, {"com.torlanix.app.preferences", "a"}, {"com.torlanix.cart", "a"},
            {"com.torlanix.memberzone.cache", "a"}, {"com.torlanix.user.info", "com.torlanix.cookie.auth"}};
        for (String[] store : cleared) {
            prefs(store[0]).edit().putString(store[1], "x").commit();
        }
        SharedPreferences.Editor member = prefs("com.torlanix.member.info").edit().putString("other", "kept");
        // Only these five member keys are removed; the unrelated "other" entry must be kept.
        for (String key : new String[] {"typedef", "fullname", "gender", "barcode", "barcodetype"}) {
            member.putString("com.login.member." + key, key);
        }
        member.commit();
        File cache = new File(this.app.getCacheDir(), "memberzone.cache");
        assertTrue(cache.createNewFile());
        // The domains point at the hosts the AUTH cookies were set for, so logout expires the
        // cookie on both.
        System.setProperty("torlanix.api.domain", "http://api.test");
        CookieManager.getInstance().setCookie("http://api.test", "AUTH=A");
        CookieManager.getInstance().setCookie("http://web.test", "AUTH=A");
        System.setProperty("torlanix.web.domain", "http://web.test");
        // onLoginStarted creates the pending request that logout is expected to cancel.
        LoginRequestManager.getInstance().onLoginStarted();
        LoginRequestManager.PendingRequest pending = LoginRequestManager.getInstance().pendingRequest;
        Profile.setCurrentProfile(new Profile("7", "Ann"));
        // Country code saved and logged in now read true, the latter with a current Profile set.
        assertEquals("0912|852|2.3|true|true|true|true", state(session));

        session.clearLoginData();
        // After logout, phone and country code return to their defaults, the version and verified
        // flag stay, and the user is logged out.
        assertEquals("|886|2.3|false|false|true|false", state(session));
        assertEquals("{other=kept}", prefs("com.torlanix.member.info").getAll().toString());
        assertEquals("{com.torlanix.phone.verified=true}", prefs("com.torlanix.login.phone").getAll().toString());
        assertEquals("{com.torlanix.module.login.last.login.version=2.3}", prefs("com.torlanix.shared.preference").getAll().toString());
        for (String[] store : cleared) {
            assertTrue(store[0], prefs(store[0]).getAll().isEmpty());
        }
        assertFalse(cache.exists());
        // The cookie remains with an empty value rather than being removed.
        assertEquals("AUTH=", CookieManager.getInstance().getCookie("http://api.test"));
        assertEquals("AUTH=", CookieManager.getInstance().getCookie("http://web.test"));
        assertTrue(pending.cancelled);
        assertNull(Profile.getCurrentProfile());
        assertTrue(this.events.get(this.events.size() - 1) instanceof SideBarMemberZoneBadgeEvent);
    }

    /**
     * The pager has two tabs, and selecting positions 0 to 2 logs only two entries, so position 2
     * is ignored. Creating the tabs' options menu resets both shown-option flags and the typed
     * phone, code and password. The close item can be hidden and still close the screen when
     * performed.
     */
    @Test
    public void tabScreenTracksTabsResetsStateAndClosesFromTheMenu() {
        LoginMainActivity activity = login();
        LoginTabFragment tabs = tabs(activity);
        ViewPager pager = (ViewPager) tabs.getView();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Phone login|", pager.getAdapter().getPageTitle(0) + "|" + pager.getAdapter().getPageTitle(1));
        for (int position = 0; position < 3; position++) {
            tabs.onPageSelected(position);
        }
        List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("GaTracker");
        assertEquals(2, analytics.size());
        assertEquals("UI action / Button press / Switch tab: phone login / register", analytics.get(0).msg);
        assertEquals("UI action / Button press / Switch tab: shop login", analytics.get(1).msg);

        // Both flags are set true first so the reset below is visible.
        LoginViewHelper.updateLoginOptions(true, true);
        LoginStateHolder state = LoginStateHolder.getInstance();
        state.phone = state.verifyCode = state.password = "1";
        tabs.onCreateOptionsMenu(new PopupMenu(activity, pager).getMenu(), activity.getMenuInflater());
        assertFalse(LoginViewHelper.isPhoneLoginShown || LoginViewHelper.isThirdPartyLoginShown);
        assertNull(state.phone);
        assertNull(state.verifyCode);
        assertNull(state.password);

        Menu menu = new PopupMenu(activity, pager).getMenu();
        activity.onCreateOptionsMenu(menu);
        // Hiding only changes visibility, so performIdentifierAction still reaches the item and
        // finishes the activity.
        new LoginCloseMenu(activity, menu).hideCloseItem(true);
        assertFalse(menu.findItem(R.id.action_close).isVisible());
        menu.performIdentifierAction(R.id.action_close, 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * build() fails on the first unset module and names its interface; here that is CoreModule,
     * since only config and title are given. Injecting again replaces the activity's fields with
     * new instances. A component built with withPageLimit(3) sets tabLimit to 3.
     */
    @Test
    public void componentInjectsEveryValueAndBuildNamesTheFirstMissingOne() {
        try {
            new LoginComponentImpl.BuilderImpl((byte) 0).withConfigModule(ShopConfig.current()).withTitle("t").build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("com.torlanix.module.base.injection.CoreModule must be set", e.getMessage());
        }
        LoginMainActivity activity = login();
        Object storage = activity.phoneStorage;
        Object handler = activity.loginSuccessHandler;
        LoginModule.getInstance().loginComponent.injectLoginMainActivity(activity);
        assertNotSame(storage, activity.phoneStorage);
        assertNotSame(handler, activity.loginSuccessHandler);
        // Values from the default component: registration off, with the tab limit and title text
        // shown.
        assertEquals("false|2042|2.33.5", activity.registerEnabled + "|" + activity.tabLimit + "|" + activity.titleText);
        ThirdPartyLoginFragment thirdParty = thirdParty(activity);
        assertEquals("2042|true", thirdParty.tabLimit + "|" + thirdParty.tabEnabled);
        // Reuses the activity's own modules for each required slot except navigation and login
        // state, so only the page limit and flags differ.
        new LoginComponentImpl.BuilderImpl((byte) 0).withConfigModule(activity.configModule).withCoreModule(activity.coreModule)
            .withTitle("t").withNavigationModule(new com.torlanix.login.helper.UserInfoHelper(activity))
            .withCartModule(activity.cartModule).withAnalyticsModule(activity.analyticsModule)
            .withNetworkModule(activity.networkModule).withCacheModule(activity.cacheModule).withRequestCode(1)
            .withRegisterEnabled(true).withSessionModule(LoginModule.getInstance().getAccountProvider())
            .withLoginStateModule(new LoginStateModule() {
                @Override public boolean isMainPage(Object page) { return false; }
                @Override public boolean isWebPage(Fragment fragment) { return false; }
            }).withPageLimit(3).withTabEnabled(false).withContext(activity).build().injectLoginMainActivity(activity);
        assertEquals(3, (int) activity.tabLimit);
    }

    /**
     * Each navigator call must start the matching activity. Main, default and layout template
     * pages open MainActivity, with the template passing its style id. Fragments and web fragments
     * route through FragmentHostActivity with the argument bundle. URLs and web pages route to
     * WebBaseFragment with the URL extra. openLogin starts LoginMainActivity with the title extra.
     */
    @Test
    public void navigatorOpensEachPage() {
        LoginMainActivity activity = login();
        NetworkModule navigator = activity.networkModule;
        Bundle argument = new Bundle();
        argument.putString("id", "9");
        navigator.openMainPage(activity);
        next(MainActivity.class);
        navigator.openDefaultPage(activity);
        next(MainActivity.class);
        navigator.openLayoutTemplate(activity, 3, new LayoutTemplateData());
        assertEquals(3, next(MainActivity.class).getIntExtra("com.torlanix.extra.style.id", 0));
        navigator.openFragment(activity, LoyaltyPointFragment.class, argument);
        assertEquals("9", route(LoyaltyPointFragment.class).getString("id"));
        navigator.openWebFragment(activity, new ThirdpartyOAuthWebFragment(), argument);
        assertEquals("9", route(ThirdpartyOAuthWebFragment.class).getString("id"));
        navigator.openUrl(activity, "http://u.test");
        assertEquals("http://u.test", route(WebBaseFragment.class).getString("com.torlanix.extra.url"));
        navigator.openWebPage(activity, "http://w.test");
        assertEquals("http://w.test", route(WebBaseFragment.class).getString("com.torlanix.extra.url"));
        navigator.openLogin(activity, "Sign in");
        assertEquals("Sign in", next(LoginMainActivity.class).getStringExtra("com.torlanix.extra.login.title"));
    }
}
