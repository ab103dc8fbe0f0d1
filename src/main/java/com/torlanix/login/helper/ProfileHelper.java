/*
 * Fills the core module role by returning the Facebook SDK's current profile, which is null when
 * no profile is loaded.
 */
package com.torlanix.login.helper;

import com.facebook.Profile;
import com.torlanix.module.base.injection.CoreModule;

/**
 * Gives the current Facebook profile.
 */
public class ProfileHelper implements CoreModule {

    @Override
    public Profile getProfile() {
        return Profile.getCurrentProfile();
    }
}
