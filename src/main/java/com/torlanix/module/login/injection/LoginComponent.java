/*
 * Declares the injector for the login screens: one method per screen type that fills that
 * instance's dependencies, plus a builder that gathers modules and plain values. Those values are
 * the title, the page limit, the request code and the tab and register flags. LoginComponentImpl
 * implements both, and its build() rejects a builder that is missing any of them.
 */
package com.torlanix.module.login.injection;

import android.content.Context;

import com.torlanix.module.base.injection.AccountProvider;
import com.torlanix.module.base.injection.AnalyticsModule;
import com.torlanix.module.base.injection.CacheModule;
import com.torlanix.module.base.injection.CartModule;
import com.torlanix.module.base.injection.ConfigModule;
import com.torlanix.module.base.injection.CoreModule;
import com.torlanix.module.base.injection.LoginStateModule;
import com.torlanix.module.base.injection.NavigationModule;
import com.torlanix.module.base.injection.NetworkModule;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.fragment.LoginStepFragment;
import com.torlanix.module.login.fragment.MemberLoginFragment;
import com.torlanix.module.login.fragment.PhoneLoginFragment;
import com.torlanix.module.login.fragment.RegisterFragment;
import com.torlanix.module.login.fragment.ShopLoginFragment;
import com.torlanix.module.login.ThirdPartyLoginFragment;

public interface LoginComponent {
    /**
     * Each inject call assigns fields on the instance passed in, which must already exist, and
     * different screens receive different subsets of the builder's values.
     */
    void injectShopLoginFragment(ShopLoginFragment instance);
    void injectLoginStepFragment(LoginStepFragment instance);
    void injectPhoneLoginFragment(PhoneLoginFragment instance);
    void injectMemberLoginFragment(MemberLoginFragment instance);
    void injectRegisterFragment(RegisterFragment instance);
    void injectThirdPartyLoginFragment(ThirdPartyLoginFragment instance);
    void injectLoginMainActivity(LoginMainActivity instance);

    /**
     * Every setter returns the builder for chaining, and calling one twice keeps the later value
     * in the implementation.
     */
    interface Builder {
        LoginComponent build();
        Builder withContext(Context context);
        Builder withNavigationModule(NavigationModule navigationModule);
        /**
         * Plain values travel through the builder alongside the modules; withPageLimit supplies
         * what the screens receive as tabLimit.
         */
        Builder withTabEnabled(boolean enabled);
        Builder withPageLimit(int limit);
        Builder withCartModule(CartModule cartModule);
        Builder withSessionModule(AccountProvider loginSessionManagerModule);
        Builder withLoginStateModule(LoginStateModule loginStateModule);
        Builder withNetworkModule(NetworkModule networkModule);
        Builder withCacheModule(CacheModule cacheModule);
        Builder withTitle(String title);
        Builder withConfigModule(ConfigModule configModule);
        Builder withAnalyticsModule(AnalyticsModule analyticsModule);
        Builder withRequestCode(int requestCode);
        Builder withRegisterEnabled(boolean registerEnabled);
        Builder withCoreModule(CoreModule coreModule);
    }
}
