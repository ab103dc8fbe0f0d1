/*
 * Keeps the Menu given at construction so that subclasses can bind its items.
 */
package com.torlanix.module.base.menu;

import android.view.Menu;

/**
 * Base of a class that binds items of an options menu.
 */
public abstract class MenuHandler {

    protected final Menu menu;

    public MenuHandler(Menu menu) {
        this.menu = menu;
    }
}
