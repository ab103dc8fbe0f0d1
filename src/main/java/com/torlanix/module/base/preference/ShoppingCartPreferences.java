/*
 * Groups shopping cart preference stores as nested classes. CartCountStorage opens its private
 * preferences file once per instance and exposes it for direct use.
 */
package com.torlanix.module.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shopping cart preference stores.
 */
public final class ShoppingCartPreferences {

    /**
     * The cart count file, "com.torlanix.shopping.cart".
     */
    public static final class CartCountStorage {

        public final SharedPreferences preferences;

        public CartCountStorage(Context context) {
            // Each instance opens the file through the context it is given.
            this.preferences = context.getSharedPreferences("com.torlanix.shopping.cart", Context.MODE_PRIVATE);
        }
    }
}
