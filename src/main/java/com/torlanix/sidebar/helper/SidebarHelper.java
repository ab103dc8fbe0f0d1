/*
 * Implements AnalyticsModule around a Context supplied at construction; its shown body only stores
 * that Context.
 */
package com.torlanix.sidebar.helper;

import android.content.Context;

import com.torlanix.module.base.injection.AnalyticsModule;

/**
 * The sidebar helper given to the login component.
 */
public class SidebarHelper implements AnalyticsModule {

    private final Context context;

    public SidebarHelper(Context context) {
        this.context = context;
    }
}
