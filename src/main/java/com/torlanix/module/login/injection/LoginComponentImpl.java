/*
 * Implements LoginComponent by copying values by hand. BuilderImpl collects modules and plain
 * values through setters that reject null. build() checks that each required one is present and
 * passes itself to the private constructor, which copies the references. Each inject method then
 * assigns a subset of those values directly to the target's fields: screens get only tab settings
 * and sometimes the title, while LoginMainActivity gets most modules. LoginMainActivity also gets
 * a new LoginPhoneStorage and a new LoginSuccessHandler on every call.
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
import com.torlanix.module.login.LoginSuccessHandler;
import com.torlanix.module.login.fragment.LoginStepFragment;
import com.torlanix.module.login.fragment.MemberLoginFragment;
import com.torlanix.module.login.fragment.PhoneLoginFragment;
import com.torlanix.module.login.fragment.RegisterFragment;
import com.torlanix.module.login.fragment.ShopLoginFragment;
import com.torlanix.module.login.ThirdPartyLoginFragment;
import com.torlanix.module.login.injection.module.LoginProvidersModule;
import com.torlanix.module.login.storage.LoginPhoneStorage;

import dagger.internal.Preconditions;

public final class LoginComponentImpl implements LoginComponent {
    private LoginProvidersModule loginProvidersModule;
    private ConfigModule configModule;
    private Context context;
    /**
     * Holds the value given to withPageLimit; the screens receive it under the name tabLimit.
     */
    private Integer tabLimit;
    private CoreModule coreModule;
    private String titleText;
    private NavigationModule navigationModule;
    private CartModule cartModule;
    private NetworkModule networkModule;
    private CacheModule cacheModule;
    private Integer requestCode;
    private AccountProvider sessionModule;
    private LoginStateModule loginStateModule;
    /**
     * Boxed types let the builder tell an unset value from false or 0, and build() guarantees they
     * are non-null here.
     */
    private Boolean tabEnabled;
    private Boolean registerEnabled;
    private AnalyticsModule analyticsModule;

    /**
     * Private, so a component can only come from BuilderImpl.build() after validation. Later
     * builder changes do not reach a component already built, because the references are copied
     * here.
     */
    private LoginComponentImpl(BuilderImpl builder) {
        this.loginProvidersModule = builder.loginProvidersModule;
        this.configModule = builder.configModule;
        this.context = builder.context;
        this.tabLimit = builder.pageLimit;
        this.coreModule = builder.coreModule;
        this.titleText = builder.titleText;
        this.navigationModule = builder.navigationModule;
        this.cartModule = builder.cartModule;
        this.networkModule = builder.networkModule;
        this.cacheModule = builder.cacheModule;
        this.requestCode = builder.requestCode;
        this.sessionModule = builder.sessionModule;
        this.loginStateModule = builder.loginStateModule;
        this.tabEnabled = builder.tabEnabled;
        this.registerEnabled = builder.registerEnabled;
        this.analyticsModule = builder.analyticsModule;
    }

    @Override
    public void injectShopLoginFragment(ShopLoginFragment instance) {
        // ShopLoginFragment, PhoneLoginFragment and RegisterFragment also get the title; the other
        // screens receive only the tab limit and the tab flag.
        instance.tabLimit = this.tabLimit;
        instance.titleText = this.titleText;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectLoginStepFragment(LoginStepFragment instance) {
        instance.tabLimit = this.tabLimit;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectPhoneLoginFragment(PhoneLoginFragment instance) {
        instance.tabLimit = this.tabLimit;
        instance.titleText = this.titleText;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectMemberLoginFragment(MemberLoginFragment instance) {
        instance.tabLimit = this.tabLimit;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectRegisterFragment(RegisterFragment instance) {
        instance.tabLimit = this.tabLimit;
        instance.titleText = this.titleText;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectThirdPartyLoginFragment(ThirdPartyLoginFragment instance) {
        instance.tabLimit = this.tabLimit;
        instance.tabEnabled = this.tabEnabled;
    }

    @Override
    public void injectLoginMainActivity(LoginMainActivity instance) {
        // Receives the largest set: the core, cart, config, network, cache and analytics modules,
        // plus the title, tab limit, request code and register flag.
        instance.coreModule = this.coreModule;
        // A new LoginPhoneStorage is made on each call, so two injected activities never share one
        // instance.
        instance.phoneStorage = Preconditions.checkNotNull(new LoginPhoneStorage(this.context),
                "Cannot return null from a non-@Nullable @Provides method");
        // The handler is built from the context and five modules, all non-null because build()
        // checked them, and it is also new on each call.
        instance.loginSuccessHandler = Preconditions.checkNotNull(new LoginSuccessHandler(this.context,
                this.navigationModule, this.coreModule, this.sessionModule, this.loginStateModule,
                this.networkModule), "Cannot return null from a non-@Nullable @Provides method");
        instance.cartModule = this.cartModule;
        instance.configModule = this.configModule;
        instance.networkModule = this.networkModule;
        instance.tabLimit = this.tabLimit;
        instance.titleText = this.titleText;
        instance.cacheModule = this.cacheModule;
        instance.requestCode = this.requestCode;
        instance.registerEnabled = this.registerEnabled;
        instance.analyticsModule = this.analyticsModule;
    }

    /**
     * Every field starts as null; the setters fill them in and build() validates them before
     * creating the component.
     */
    public static final class BuilderImpl implements Builder {
        private LoginStateModule loginStateModule;
        private AccountProvider sessionModule;
        private Integer pageLimit;
        private Boolean registerEnabled;
        private Integer requestCode;
        private CacheModule cacheModule;
        private NetworkModule networkModule;
        private AnalyticsModule analyticsModule;
        private CartModule cartModule;
        private Boolean tabEnabled;
        private Context context;
        private ConfigModule configModule;
        private String titleText;
        private CoreModule coreModule;
        private NavigationModule navigationModule;
        private LoginProvidersModule loginProvidersModule;

        private BuilderImpl() {
        }

        /**
         * The byte argument is never read; this public constructor only exposes the private one.
         */
        public BuilderImpl(byte ignored) {
            this();
        }

        @Override
        public LoginComponent build() {
            // loginProvidersModule has no setter here, so build() always creates a default one; it
            // is the only value that is not required.
            if (this.loginProvidersModule == null) {
                this.loginProvidersModule = new LoginProvidersModule();
            }
            // The checks run in this order and stop at the first missing value. For example, if
            // both the page limit and the context are unset, the message names java.lang.Integer.
            if (this.configModule == null) {
                throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            }
            if (this.coreModule == null) {
                throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
            }
            // The title check reports java.lang.String, since each message names only the type of
            // the missing value.
            if (this.titleText == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (this.navigationModule == null) {
                throw new IllegalStateException(NavigationModule.class.getCanonicalName() + " must be set");
            }
            if (this.cartModule == null) {
                throw new IllegalStateException(CartModule.class.getCanonicalName() + " must be set");
            }
            if (this.analyticsModule == null) {
                throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
            }
            if (this.networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            if (this.cacheModule == null) {
                throw new IllegalStateException(CacheModule.class.getCanonicalName() + " must be set");
            }
            // The request code and the page limit both report java.lang.Integer, so the message
            // alone does not say which one was missing.
            if (this.requestCode == null) {
                throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
            }
            // In the same way, registerEnabled and tabEnabled both report java.lang.Boolean.
            if (this.registerEnabled == null) {
                throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
            }
            if (this.sessionModule == null) {
                throw new IllegalStateException(AccountProvider.class.getCanonicalName() + " must be set");
            }
            if (this.loginStateModule == null) {
                throw new IllegalStateException(LoginStateModule.class.getCanonicalName() + " must be set");
            }
            if (this.pageLimit == null) {
                throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
            }
            if (this.tabEnabled == null) {
                throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
            }
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed in, and the constructor copies its fields, so the
            // builder can be reused.
            return new LoginComponentImpl(this);
        }

        @Override
        public Builder withTabEnabled(boolean tabEnabled) {
            // Boolean.valueOf never returns null, so any call marks the flag as set, even with
            // false.
            this.tabEnabled = Preconditions.checkNotNull(Boolean.valueOf(tabEnabled));
            return this;
        }

        @Override
        public Builder withRegisterEnabled(boolean registerEnabled) {
            this.registerEnabled = Preconditions.checkNotNull(Boolean.valueOf(registerEnabled));
            return this;
        }

        @Override
        public Builder withNavigationModule(NavigationModule navigationModule) {
            // Object setters throw NullPointerException at once on null, so a bad value fails here
            // rather than in build(), and a repeat call replaces the earlier value.
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }

        @Override
        public Builder withConfigModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        @Override
        public Builder withCoreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        @Override
        public Builder withTitle(String titleText) {
            // An empty title passes; only null is rejected.
            this.titleText = Preconditions.checkNotNull(titleText);
            return this;
        }

        @Override
        public Builder withCacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        @Override
        public Builder withContext(Context context) {
            // The context is kept for the LoginPhoneStorage and LoginSuccessHandler that are
            // created during LoginMainActivity injection.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder withAnalyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        @Override
        public Builder withCartModule(CartModule cartModule) {
            this.cartModule = Preconditions.checkNotNull(cartModule);
            return this;
        }

        @Override
        public Builder withLoginStateModule(LoginStateModule loginStateModule) {
            this.loginStateModule = Preconditions.checkNotNull(loginStateModule);
            return this;
        }

        @Override
        public Builder withSessionModule(AccountProvider sessionModule) {
            // Any AccountProvider is accepted, such as LoginSessionManager; it is passed only to
            // LoginSuccessHandler.
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        @Override
        public Builder withRequestCode(int requestCode) {
            // The int is boxed so that build() can tell whether a request code was given; once
            // set, 0 is a valid value.
            this.requestCode = Preconditions.checkNotNull(Integer.valueOf(requestCode));
            return this;
        }

        @Override
        public Builder withNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public Builder withPageLimit(int pageLimit) {
            // Stored as pageLimit here and copied into the component's tabLimit field.
            this.pageLimit = Preconditions.checkNotNull(Integer.valueOf(pageLimit));
            return this;
        }
    }
}
