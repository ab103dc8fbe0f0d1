/*
 * Lets the login module open app pages without depending on them: web pages and URLs, layout
 * templates, fragments, the main or default page, and the login screen itself. Implementations
 * decide how each page is shown; the interface only fixes the arguments, such as a title for the
 * login screen and a Bundle for fragment pages.
 */
package com.torlanix.module.base.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Opens the app's pages for the login module.
 */
public interface LoginNavigator {
    void openWebPage(Activity activity, String url);
    void openLayoutTemplate(Activity activity, int styleId, LayoutTemplateData layoutTemplateData);
    void openWebFragment(FragmentActivity activity, Fragment fragment, Bundle argument);
    void openMainPage(FragmentActivity activity);
    void openFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass, Bundle argument);
    void openDefaultPage(FragmentActivity activity);
    void openLogin(FragmentActivity activity, String loginTitle);
    void openUrl(FragmentActivity activity, String url);
}
