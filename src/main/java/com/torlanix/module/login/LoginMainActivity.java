/*
 * Hosts the login flow. onCreate first lets the login component fill the public fields, then
 * registers the injected success handler with the result dispatcher, builds the layout and title,
 * and adds the tab fragment once. The title comes from the extra that NavigationHelper.openLogin
 * puts in the intent, and falls back to the injected text. Back presses are swallowed while any
 * tab child holds back, as FragmentHostActivity decides.
 */
package com.torlanix.module.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.widget.ImageView;

import com.torlanix.module.base.injection.AnalyticsModule;
import com.torlanix.module.base.injection.CacheModule;
import com.torlanix.module.base.injection.CartModule;
import com.torlanix.module.base.injection.ConfigModule;
import com.torlanix.module.base.injection.CoreModule;
import com.torlanix.module.base.injection.NetworkModule;
import com.torlanix.module.login.manager.LoginResultDispatcher;
import com.torlanix.module.login.storage.LoginPhoneStorage;
import com.torlanix.router.FragmentHostActivity;

/**
 * The login screen: shows the logo and hosts the login tabs; the login component sets its fields.
 */
public class LoginMainActivity extends FragmentActivity {
    public CoreModule coreModule;
    public LoginPhoneStorage phoneStorage;
    public LoginSuccessHandler loginSuccessHandler;
    public CartModule cartModule;
    public ConfigModule configModule;
    public NetworkModule networkModule;
    public Integer tabLimit;
    public String titleText;
    public CacheModule cacheModule;
    public Integer requestCode;
    public Boolean registerEnabled;
    public AnalyticsModule analyticsModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because every following step reads the injected fields.
        LoginModule.getInstance().loginComponent.injectLoginMainActivity(this);
        LoginResultDispatcher.getInstance().listener = this.loginSuccessHandler;
        setContentView(R.layout.login_main_activity);
        ((ImageView) findViewById(R.id.login_logo)).setImageResource(this.requestCode);
        String title = getIntent().getStringExtra("com.torlanix.extra.login.title");
        setTitle(title != null ? title : this.titleText);
        // Only on a fresh start: after recreation the fragment manager restores the tab fragment
        // under its tag, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.login_container, new LoginTabFragment(), "login_tabs").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        // LoginCloseMenu is built for its effect on the menu; no reference to it is kept.
        new LoginCloseMenu(this, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment tabs = getSupportFragmentManager().findFragmentByTag("login_tabs");
        if (tabs instanceof LoginTabFragment) {
            for (Fragment f : ((LoginTabFragment) tabs).getTabFragments()) {
                // The first child that holds back returns without calling super, so the activity
                // stays on screen.
                if (FragmentHostActivity.isBackHeld(f)) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
