/*
 * Presents login as a two-tab pager, with phone login first and third-party login second. Each
 * time the options menu is built, it resets the login options and clears the phone, verify and
 * password state held by LoginStateHolder. Activity results are passed on to every tab fragment,
 * and switching to either tab sends an analytics event.
 */
package com.torlanix.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;

import com.torlanix.module.base.menu.DefaultMenuHelper;
import com.torlanix.module.base.menu.MenuHelper;
import com.torlanix.module.base.retrofit.RetrofitTabFragment;
import com.torlanix.module.base.tracking.ga.GaTracker;
import com.torlanix.module.login.fragment.PhoneLoginFragment;
import com.torlanix.module.login.manager.LoginStateHolder;

public class LoginTabFragment extends RetrofitTabFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order of these tabs fixes the positions used in onPageSelected: index 0 is phone
        // login and index 1 is third-party login, which gets an empty title.
        this.addTab(getString(R.string.login_tab_phone_login), PhoneLoginFragment.class, new Bundle());
        this.addTab("", ThirdPartyLoginFragment.class, new Bundle());

        // Called once, after both tabs are added, so the pager refreshes with the full set.
        notifyTabsChanged();
    }

    @Override
    public final MenuHelper createMenuHelper(Menu menu) {
        return new DefaultMenuHelper();
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs on every menu creation, so recreating the menu also discards any half-finished
        // phone, verification or password step.
        LoginViewHelper.updateLoginOptions(false, false);
        LoginStateHolder.getInstance().clearPhoneState();
        LoginStateHolder.getInstance().clearVerifyState();
        LoginStateHolder.getInstance().clearPasswordState();
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every tab receives each result, so a tab must ignore request codes it did not issue.
        for (Fragment f : getTabFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
	}

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Positions other than 0 and 1 send no event.
        switch (position) {
            case 0:
                GaTracker.getInstance().sendEvent(getString(com.torlanix.R.string.ga_category_ui_action), getString(com.torlanix.R.string.ga_action_btn_press),
                    getString(com.torlanix.R.string.ga_switching_tab_smartphone_login_register));
                break;
            case 1:
                GaTracker.getInstance().sendEvent(getString(com.torlanix.R.string.ga_category_ui_action), getString(com.torlanix.R.string.ga_action_btn_press),
                    getString(com.torlanix.R.string.ga_switching_tab_shop_login));
                break;
        }
    }
}
