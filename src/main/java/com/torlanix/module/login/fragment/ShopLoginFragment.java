/*
 * Fills this screen's fields through the component's shop inject method, called from the base
 * class onCreate.
 */
package com.torlanix.module.login.fragment;

import com.torlanix.module.login.injection.LoginComponent;

/**
 * The shop account login screen.
 */
public class ShopLoginFragment extends LoginBaseFragment {
    @Override
    protected void inject(LoginComponent component) {
        component.injectShopLoginFragment(this);
    }
}
