/*
 * Handles the two stages of a completed login. onLoginSuccess shows a toast and notifies the
 * account provider. When a Facebook profile exists, it also copies the profile's id and name into
 * the shared user info and stores the name and a picture URL in preferences. onLoginFinished reads
 * a target from the login activity's intent extras, opens it as the main page, a web fragment, a
 * plain fragment or a scheme, and then finishes that activity.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.facebook.Profile;
import com.torlanix.event.LoginStickyEvent;
import com.torlanix.module.base.injection.AccountProvider;
import com.torlanix.module.base.account.LoginNavigator;
import com.torlanix.module.base.account.LoginSuccessListener;
import com.torlanix.module.base.account.PageChecker;
import com.torlanix.module.base.account.ProfileProvider;
import com.torlanix.module.base.account.UserInfo;
import com.torlanix.module.base.navigator.Navigator;
import com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider;

import de.greenrobot.event.EventBus;

public final class LoginSuccessHandler implements LoginSuccessListener {

    public LoginSuccessHandler(Context context, UserInfo userInfo, ProfileProvider profileProvider, AccountProvider accountProvider, final PageChecker pageChecker, final LoginNavigator navigator) {
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
        // The holder keeps the user info by reference, so onLoginSuccess updates the caller's own
        // instance.
        loginPreferences = new LoginPreferences(context, userInfo);
        this.pageChecker = pageChecker;
        this.navigator = navigator;
    }

    @Override
    public final void onLoginSuccess(final Context context) {
        Toast.makeText(context.getApplicationContext(), R.string.user_login_success, Toast.LENGTH_LONG).show();
        accountProvider.notifyUserLoggedIn();
        Profile profile = profileProvider.getProfile();
        // Without a Facebook profile, only the toast and notifyUserLoggedIn run; the name and
        // picture are not stored.
        if (profile != null) {
            UserInfo userInfo = loginPreferences.userInfo;
            userInfo.setUserId(profile.getId());
            userInfo.setUserName(profile.getName());
            // The URL is built by formatting the profile id into the path, so it always refers to
            // that id's small picture.
            String pictureUrl = String.format("https://graph.facebook.com/v2.10/%s/picture?type=small", profile.getId());
            SharedPreferences.Editor editor = loginPreferences.preferences.edit();
            editor.putString("com.torlanix.user.name", profile.getName());
            editor.putString("com.torlanix.user.pic", pictureUrl);
            // commit writes synchronously on the calling thread, unlike apply.
            editor.commit();
        }
    }

    @Override
    public final void onLoginFinished(final Fragment resultFragment) {
        // A detached fragment has no activity to read from or finish, so nothing happens.
        if (resultFragment.getActivity() == null) {
            return;
        }
        Bundle arguments = resultFragment.getActivity().getIntent().getExtras();
        LoginPageArgumentProvider provider = new LoginPageArgumentProvider(arguments);
        String realFragment = provider.bundle.getString("com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider.RealFragment");
        Bundle realArgument = provider.bundle.getBundle("com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider.RealArgument");
        String realScheme = provider.bundle.getString("com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider.RealScheme");
        // All four values come from the provider's bundle under fully qualified keys. Absent keys
        // give null, or false for the flag.
        boolean isPostSticky = provider.bundle.getBoolean("com.torlanix.module.base.navigator.argument.provider.LoginPageArgumentProvider.IsPostSticky");

        // A sticky event can still reach a subscriber that registers later. It is posted only when
        // the arguments exist and the flag is set.
        if (realArgument != null && isPostSticky) {
            EventBus.getDefault().postSticky(new LoginStickyEvent(realArgument));
        }

        if (realFragment != null) {
            try {
                // The class is created through its no-argument constructor. The instance is only
                // inspected, and navigation receives either that instance or its class, together
                // with the original arguments.
                Class clazz = Class.forName(realFragment);
                Object object = clazz.newInstance();
                // The main page check runs first. An object that is neither a main page nor a
                // Fragment is ignored.
                if (pageChecker.isMainPage(object)) {
                    this.navigator.openMainPage(resultFragment.getActivity());
                } else if (object instanceof Fragment) {
                    Fragment fragment = (Fragment) object;
                    if (this.pageChecker.isWebPage(fragment)) {
                        this.navigator.openWebFragment(resultFragment.getActivity(), fragment, realArgument);
                    } else {
                        this.navigator.openFragment(resultFragment.getActivity(), fragment.getClass(), realArgument);
                    }
                }

            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A scheme can open in addition to a fragment opened above. Null and empty schemes are
        // skipped.
        if (realScheme != null && !"".equals(realScheme)) {
            Navigator.openScheme(resultFragment.getActivity(), realScheme);
        }

        // The activity is finished whatever was opened, even when nothing was.
        resultFragment.getActivity().finish();
    }

    private final PageChecker pageChecker;
    private final LoginNavigator navigator;

    private ProfileProvider profileProvider;
    private AccountProvider accountProvider;
    private LoginPreferences loginPreferences;
}
