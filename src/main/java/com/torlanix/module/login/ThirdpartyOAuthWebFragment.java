/*
 * Runs the third-party OAuth flow in a WebView and checks each navigation for the success page.
 * When that page loads, the access token is read from the URL fragment and stored in
 * LoginTokenHolder. The activity is then finished and a sticky LoginSuccessEvent is posted.
 * isOAuthSuccessPage reports whether the page currently shown is that success page.
 */
package com.torlanix.module.login;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.module.base.ui.BackPressHandler;
import com.torlanix.module.login.event.LoginSuccessEvent;
import com.torlanix.module.login.manager.LoginTokenHolder;
import com.torlanix.web.WebBaseFragment;

import de.greenrobot.event.EventBus;

/**
 * webViewClient:網址符合第三方登入成功頁時，從 URL Fragment 取出 access token */
public class ThirdpartyOAuthWebFragment extends WebBaseFragment implements
        BackPressHandler {

	@Override
    protected final WebViewClient createWebViewClient() {
        return new OAuthWebViewClient();
    }

    private final class OAuthWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess")) {
                Uri uri = Uri.parse(url);
                String fragment = uri.getFragment();
                if (fragment != null) {
                    // Example: the fragment "access_token=abc&expires_in=3600" gives the pair
                    // "access_token=abc", which splits into two parts and yields "abc". A pair
                    // with more than one '=' leaves the token empty. Either way, the loop stops at
                    // the first pair that contains access_token.
                    String[] pairs = fragment.split("&");
                    if (pairs.length > 0) {
                        String accessToken = "";
                        for (String t : pairs) {
                            if (t.contains("access_token")) {
                                String[] kv = t.split("=");
                                if (kv.length == 2) {
                                    accessToken = kv[1];
                                }
                                break;
                            }
                        }
                        // An empty token skips finishing. The event is sticky, so a subscriber
                        // that registers after the activity closes still receives it.
                        if (!accessToken.isEmpty()) {
                            LoginTokenHolder.getInstance().accessToken = accessToken;
                            getActivity().finish();
                            EventBus.getDefault().postSticky(new LoginSuccessEvent());
                        }
                    }
                }
            }
            // The base client decides the return value for every URL, including the success page.
            return super.shouldOverrideUrlLoading(webview, url);
        }
    }

    @Override
    public final boolean isOAuthSuccessPage() {
        // Guards against a WebView that is not yet created or has no URL loaded.
        return getWebView() != null && getWebView().getUrl() != null && getWebView().getUrl().contains("/v2/Login/ThirdpartyOAuthSuccess");
    }
}
