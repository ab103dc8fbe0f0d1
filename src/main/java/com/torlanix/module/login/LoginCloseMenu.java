/*
 * Binds the menu's close item so that a tap finishes the hosting activity, and lets the owner hide
 * that item.
 */
package com.torlanix.module.login;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.module.base.menu.MenuHandler;

public final class LoginCloseMenu extends MenuHandler {

    private MenuItem closeItem;
    Context context;

    public LoginCloseMenu(Context context, Menu menu) {
        super(menu);

        this.context = context;

        // The menu must already contain action_close, because findItem returns null otherwise and
        // setting the listener below then throws.
        this.closeItem = menu.findItem(R.id.action_close);

        // Closing the menu finishes the hosting activity
        this.closeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only an Activity context can be finished, so with any other context the tap does
                // nothing.
                if (LoginCloseMenu.this.context instanceof Activity) {
                    Activity activity = (Activity) LoginCloseMenu.this.context;
                    activity.finish();
                }
                // Returning false leaves the click unconsumed, so the normal menu item dispatch
                // still runs.
                return false;
            }});
    }

    public final void hideCloseItem(boolean isPresented) {
        this.closeItem.setVisible(false);
    }
}
