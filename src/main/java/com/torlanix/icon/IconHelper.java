/*
 * Recolors drawables with a SRC_IN color filter, which keeps each icon's shape and replaces its
 * colors. The tint is applied either in place on a menu item or as a state list with separate
 * pressed and normal drawables.
 */
package com.torlanix.icon;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.torlanix.TorlaNixApp;

/**
 * Tints icons with a color.
 */
public final class IconHelper {

    public static void tintMenuItem(MenuItem item, int color) {
        // Menu items without an icon are left unchanged.
        if (item.getIcon() != null) {
            item.setIcon(tint(item.getIcon(), color));
        }
    }

    /** Returns the drawable tinted pressedColor while pressed, color otherwise. */
    public static Drawable getTintedDrawable(int drawableResId, int color, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added first because StateListDrawable picks the first state that
        // matches, and the empty state set on the next line matches everything.
        drawable.addState(new int[] {android.R.attr.state_pressed},
            tint(ContextCompat.getDrawable(TorlaNixApp.getAppContext(), drawableResId), pressedColor));
        // Each state loads its own drawable from the resource, so the pressed tint and the normal
        // tint stay separate.
        drawable.addState(new int[0], tint(ContextCompat.getDrawable(TorlaNixApp.getAppContext(), drawableResId), color));
        return drawable;
    }

    private static Drawable tint(Drawable drawable, int color) {
        // mutate() detaches this drawable's state from other drawables loaded from the same
        // resource, so the color filter does not recolor them as well.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }
}
