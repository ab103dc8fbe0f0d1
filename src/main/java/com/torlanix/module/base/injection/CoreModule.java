package com.torlanix.module.base.injection;

import com.torlanix.module.base.account.ProfileProvider;

/**
 * The login component's profile provider role.
 */
public interface CoreModule extends ProfileProvider {
}
