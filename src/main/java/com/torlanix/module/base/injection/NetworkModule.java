package com.torlanix.module.base.injection;

import com.torlanix.module.base.account.LoginNavigator;

/**
 * The login component's navigator role.
 */
public interface NetworkModule extends LoginNavigator {
}
