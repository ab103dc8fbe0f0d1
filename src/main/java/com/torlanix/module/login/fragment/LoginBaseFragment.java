/*
 * Makes each login fragment fill its public fields from the shared login component in onCreate;
 * each subclass calls its own inject method.
 */
package com.torlanix.module.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.injection.LoginComponent;

/**
 * Base of the login screens: the login component sets their fields in onCreate.
 */
public abstract class LoginBaseFragment extends Fragment {
    public Integer tabLimit;
    public String titleText;
    public Boolean tabEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null until this runs, so they can be read from onCreate onward.
        inject(LoginModule.getInstance().loginComponent);
    }

    protected abstract void inject(LoginComponent component);
}
