/*
 * Fills this tab's fields through the component's phone inject method, called from the base class
 * onCreate.
 */
package com.torlanix.module.login.fragment;

import com.torlanix.module.login.injection.LoginComponent;

/**
 * The phone login tab.
 */
public class PhoneLoginFragment extends LoginBaseFragment {
    @Override
    protected void inject(LoginComponent component) {
        component.injectPhoneLoginFragment(this);
    }
}
