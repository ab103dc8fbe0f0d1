/*
 * Supplies one shared config object, whose only setting names WebBaseFragment as the fragment
 * class that shows web pages.
 */
package com.torlanix;

import android.support.v4.app.Fragment;

import com.torlanix.module.base.injection.ConfigModule;
import com.torlanix.web.WebBaseFragment;

/**
 * The app config: which fragment shows web pages.
 */
public final class ShopConfig implements ConfigModule {

    /**
     * This object is created eagerly when the class loads, so current() always returns the same
     * one.
     */
    private static final ShopConfig INSTANCE = new ShopConfig();

    public static ShopConfig current() {
        return INSTANCE;
    }

    public Class<? extends Fragment> getWebPageTarget() {
        return WebBaseFragment.class;
    }
}
