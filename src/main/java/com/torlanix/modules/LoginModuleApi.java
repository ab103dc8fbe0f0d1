/*
 * Exposes the login module's account provider to the rest of the app.
 */
package com.torlanix.modules;

import com.torlanix.module.base.injection.AccountProvider;

/**
 * The login module as the app sees it.
 */
public interface LoginModuleApi {

    AccountProvider getAccountProvider();
}
