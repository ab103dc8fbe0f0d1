/*
 * Defines what a fragment delegates option item clicks to; DefaultMenuHelper handles none.
 */
package com.torlanix.module.base.menu;

import android.view.MenuItem;

/**
 * Handles a fragment's options menu items; true when the item was handled.
 */
public interface MenuHelper {
    boolean onOptionsItemSelected(MenuItem item);
}
