/*
 * Shows a web-based third-party login and turns its OAuth callback into an app login. onCreate
 * injects dependencies and, when third-party login is enabled, fetches the auth URL and loads it.
 * The web view client watches for the success callback path, takes the access token from the URL
 * fragment, stores it in the shared token holder and starts the token exchange. A
 * LoginSuccessEvent from the event bus, which is registered between onStart and onStop, sends the
 * elapsed login time and hands off to the result dispatcher.
 */
package com.torlanix.module.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.data.LoginConfig;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.icon.IconHelper;
import com.torlanix.module.base.backpress.BackPressHandler;
import com.torlanix.module.base.retrofit.DefaultSubscriber;
import com.torlanix.module.base.ui.ThemeColorHelper;
import com.torlanix.module.login.constant.ReturnCode;
import com.torlanix.module.login.event.LoginSuccessEvent;
import com.torlanix.module.login.manager.LoginAnalytics;
import com.torlanix.module.login.manager.LoginRequestManager;
import com.torlanix.module.login.manager.LoginResultDispatcher;
import com.torlanix.module.login.manager.LoginStateHolder;
import com.torlanix.module.login.manager.LoginTokenHolder;
import com.torlanix.module.login.util.LoginLogger;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.web.WebBaseFragment;

import de.greenrobot.event.EventBus;

public class ThirdPartyLoginFragment extends WebBaseFragment implements BackPressHandler {

    public static ThirdPartyLoginFragment newInstance() {
        ThirdPartyLoginFragment fragment = new ThirdPartyLoginFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, before shopId is set and before the auth-info request starts.
        LoginModule.getInstance().loginComponent.injectThirdPartyLoginFragment(this);
        shopId = 2042;
        if (LoginConfig.isThirdPartyLoginEnabled()) {
            disposableManager.add(TorlaNixApiClient
                .getThirdPartyAuthInfo(shopId, "Mobile")
                .subscribeWith(new DefaultSubscriber<ThirdPartyAuthInfoRoot>() {
                    @Override
                    public void onNext(ThirdPartyAuthInfoRoot thirdPartyAuthInfoRoot) {
                        // The URL is taken and loaded only when the return code equals SUCCESS and
                        // data is present. Other responses leave url unchanged.
                        if (ReturnCode.SUCCESS.equals(thirdPartyAuthInfoRoot.getReturnCode())
                            && thirdPartyAuthInfoRoot.getData() != null) {
                            ThirdPartyLoginFragment.this.url = thirdPartyAuthInfoRoot.getData().getThirdPartyAuthUrl();
                            ThirdPartyLoginFragment.this.loadUrl();
                        }
                    }
                }));
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.torlanix.R.menu.webview_menu, menu);
        MenuItem refreshMenuItem = menu.findItem(com.torlanix.R.id.action_refresh);
        IconHelper.tintMenuItem(refreshMenuItem, ThemeColorHelper.getMenuIconColor());

        // Each menu creation resets the shared login state. The current listener gets onReset, the
        // holder is reset and cleared, and the listener present afterwards gets onUpdate.
        LoginStateHolder stateHolder = LoginStateHolder.getInstance();
        if (stateHolder.listener != null) {
            stateHolder.listener.onReset();
        }
        LoginStateHolder.getInstance().reset();
        LoginStateHolder.getInstance().clear();
        LoginStateHolder updatedStateHolder = LoginStateHolder.getInstance();
        if (updatedStateHolder.listener != null) {
            updatedStateHolder.listener.onUpdate();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.torlanix.R.id.action_refresh) {
            // The refresh item reloads the page but still falls through to the superclass handler,
            // whose result is returned.
            reload();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected final WebViewClient createWebViewClient() {
        return new ThirdPartyWebViewClient();
    }

    @Override public final boolean onBackPressed() {
        // Returns true only while the loaded URL contains the success callback path. A null web
        // view or URL gives false.
        return getWebView() != null && getWebView().getUrl() != null
            && getWebView().getUrl().contains("/v2/Login/ThirdpartyBasedOAuthSuccess");
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        LoginLogger.log(" ---> onEventMainThread: " + this.getClass()
            .getName());
        long thirdPartyLoginTime = LoginAnalytics.getInstance().getElapsedTime();
        LoginAnalytics.getInstance().sendTimedEvent(getContext().getString(R.string.ga_event_category_login_reg),
            getContext().getString(R.string.ga_event_action_login_time),
            getContext().getString(R.string.ga_login_thirdparty_login_time_page),
            thirdPartyLoginTime);
        LoginResultDispatcher.getInstance()
            .onLoginSuccess(this, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration also delivers a LoginSuccessEvent posted before onStart, as long as
        // the bus still holds it as sticky.
        EventBus.getDefault()
            .registerSticky(this, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault()
            .unregister(this);
    }

    final class ThirdPartyWebViewClient extends BaseWebViewClient {
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ThirdPartyLoginFragment.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ThirdPartyLoginFragment.this.progressBar.setVisibility(View.GONE);
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String callbackPath = "/v2/Login/ThirdpartyBasedOAuthSuccess";
            // Both sides are lowercased, so the path matches regardless of case.
            if (url.toLowerCase()
                .contains(callbackPath.toLowerCase())) {
                Uri uri = Uri.parse(url);
                String pairSeparator = "&";
                String accessTokenKey = "access_token";
                String grantType = "Mobile";

                String deviceType = "AndroidApp";
                String appVersion = "2.33.5";

                // The token is read from the part after '#', not from the query string. A URL
                // without that part falls through to default handling.
                String fragment = uri.getFragment();

                if (fragment != null) {
                    String accessToken = "";

                    // For the fragment "state=x&access_token=abc&expires_in=3600", the pairs are
                    // "state=x", "access_token=abc" and "expires_in=3600". The second contains the
                    // key and yields "abc".
                    String[] pairs = fragment.split(pairSeparator);
                    if (pairs.length > 0) {
                        for (String s : pairs) {
                            if (s.contains(accessTokenKey)) {
                                String[] dataSplit = s.split("=");
                                // A pair that splits into anything other than two parts, such as a
                                // value holding '=', leaves the token empty.
                                if (dataSplit.length == 2) {
                                    accessToken = dataSplit[1];
                                }
                                // The search stops at the first pair that contains the key, even
                                // when no value was taken from it.
                                break;
                            }
                        }

                        // An empty token skips the exchange and lets the default handling load the
                        // URL.
                        if (!accessToken.isEmpty()) {
                            LoginTokenHolder.getInstance().accessToken = accessToken;

                            // The timer is stopped and restarted here, so the time that
                            // onEventMainThread later reads is measured from this point.
                            LoginAnalytics.getInstance().stopTimer();

                            LoginAnalytics.getInstance().startTimer();

                            LoginAnalytics.getInstance().sendEvent(getContext().getString(R.string.ga_event_category_ui_action),
                                getContext().getString(R.string.ga_event_action_btn),
                                getContext().getString(R.string.login_thirdparty_member_login));

                            LoginRequestManager.getInstance().onLoginStarted();

                            ThirdPartyLoginFragment.this.disposableManager.add(TorlaNixApiClient.getLoginAccessToken(
                                ThirdPartyLoginFragment.this.shopId, LoginTokenHolder.getInstance().accessToken,
                                deviceType, grantType, appVersion)
                                .subscribeWith(new LoginAccessTokenSubscriber(this)));

                            // Returning true keeps the web view from loading the callback URL
                            // itself.
                            return true;
                        }
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Set to 2042 in onCreate and used for both the auth-info and the token requests.
     */
    int shopId;
    public Integer tabLimit;
    public Boolean tabEnabled;
}
