/*
 * Fills this screen's fields through the component's register inject method, called from the base
 * onCreate.
 */
package com.torlanix.module.login.fragment;

import com.torlanix.module.login.injection.LoginComponent;

/**
 * The register screen.
 */
public class RegisterFragment extends LoginBaseFragment {
    @Override
    protected void inject(LoginComponent component) {
        component.injectRegisterFragment(this);
    }
}
