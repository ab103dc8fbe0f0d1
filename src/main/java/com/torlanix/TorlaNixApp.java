/*
 * Application subclass that stores itself in a static field when created, so other classes can
 * reach the application context without being handed one. It also builds the main page provider
 * and the login module during onCreate.
 */
package com.torlanix;

import android.app.Application;
import android.content.Context;

import com.torlanix.module.login.LoginModule;
import com.torlanix.modules.LoginModuleApi;
import com.torlanix.modules.MainPageProvider;

/**
 * The application: holds the login module and the main page provider.
 */
public class TorlaNixApp extends Application {

    private static TorlaNixApp instance;
    public LoginModuleApi loginModule;
    public MainPageProvider mainPageProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else in onCreate; until then getInstance returns null and
        // getAppContext throws NullPointerException.
        instance = this;
        // The provider yields "class " followed by MainActivity's fully qualified name, for
        // example "class com.torlanix.MainActivity", which is the same text Class.toString gives.
        this.mainPageProvider = () -> "class " + MainActivity.class.getName();
        this.loginModule = new LoginModule();
    }

    public static TorlaNixApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public ShopConfig getAppConfig() {
        return ShopConfig.current();
    }

    /** App hook run after logout; the login module has already cleared every store. */
    public void onLogout() {
    }
}
