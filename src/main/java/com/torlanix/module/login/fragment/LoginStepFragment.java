/*
 * Fills this step's fields through the component's step inject method, called from the base class
 * onCreate.
 */
package com.torlanix.module.login.fragment;

import com.torlanix.module.login.injection.LoginComponent;

/**
 * A step of the login flow.
 */
public class LoginStepFragment extends LoginBaseFragment {
    @Override
    protected void inject(LoginComponent component) {
        component.injectLoginStepFragment(this);
    }
}
