/*
 * A fragment that builds its view in code: a JavaScript-enabled WebView with a centred ProgressBar
 * over it, hidden at first. The URL comes from the arguments in onCreate and is loaded once the
 * view exists. loadUrl and reload do nothing until their inputs exist. Subclasses choose the
 * WebViewClient through createWebViewClient and add Rx subscriptions to the shared
 * DisposableManager, which onDestroy clears.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torlanix.module.base.retrofit.DisposableManager;

/**
 * The app's web page: a WebView loading the "com.torlanix.extra.url" argument.
 */
public class WebBaseFragment extends Fragment {

    protected String url;
    protected ProgressBar progressBar;
    /**
     * CompositeDisposable.clear() in onDestroy disposes every subscription added here but leaves
     * the container usable.
     */
    protected final DisposableManager disposableManager = new DisposableManager();
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment or its subclasses.
        setHasOptionsMenu(true);
        // Arguments are optional. Without them url stays null and loadUrl is skipped until a
        // subclass sets url.
        if (getArguments() != null) {
            this.url = getArguments().getString("com.torlanix.extra.url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getContext());
        this.webView = new WebView(getContext());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before the first load, so the one from createWebViewClient sees every
        // navigation, including the initial URL.
        this.webView.setWebViewClient(createWebViewClient());
        layout.addView(this.webView);
        this.progressBar = new ProgressBar(getContext());
        this.progressBar.setVisibility(View.GONE);
        layout.addView(this.progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This covers a url set in onCreate. A url set later needs another loadUrl call once the
        // view exists.
        loadUrl();
        return layout;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /** Loads url once both the view and the url exist. */
    public void loadUrl() {
        if (this.webView != null && this.url != null) {
            this.webView.loadUrl(this.url);
        }
    }

    public void reload() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    protected WebViewClient createWebViewClient() {
        return new BaseWebViewClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposableManager.compositeDisposable.clear();
    }

    /**
     * Keeps every link inside the WebView.
     */
    public class BaseWebViewClient extends WebViewClient {

        /**
         * Returning false lets the WebView load the link itself rather than passing it to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
