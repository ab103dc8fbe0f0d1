/*
 * Fallback MenuHelper that returns false for every item, so the caller handles all items itself.
 */
package com.torlanix.module.base.menu;

import android.view.MenuItem;

/**
 * A menu helper that handles no item.
 */
public class DefaultMenuHelper implements MenuHelper {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
