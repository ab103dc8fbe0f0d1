package com.torlanix.module.base.injection;

import com.torlanix.module.base.account.UserInfo;

/**
 * The login component's user info role.
 */
public interface NavigationModule extends UserInfo {
}
