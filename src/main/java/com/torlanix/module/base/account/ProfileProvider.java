/*
 * Abstracts the Facebook SDK's current profile; ProfileHelper implements it.
 */
package com.torlanix.module.base.account;

import com.facebook.Profile;

/**
 * Gives the current Facebook profile, or null when there is none.
 */
public interface ProfileProvider {
    Profile getProfile();
}
