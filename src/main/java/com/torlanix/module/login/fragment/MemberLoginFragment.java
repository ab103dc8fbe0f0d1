/*
 * Fills this screen's fields through the component's member inject method, called from the base
 * class onCreate.
 */
package com.torlanix.module.login.fragment;

import com.torlanix.module.login.injection.LoginComponent;

/**
 * The member login screen.
 */
public class MemberLoginFragment extends LoginBaseFragment {
    @Override
    protected void inject(LoginComponent component) {
        component.injectMemberLoginFragment(this);
    }
}
