/*
 * Opens the private cart preferences file once per instance and exposes it for direct reads and
 * writes.
 */
package com.torlanix.cart.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shopping cart store.
 */
public final class CartStorage {

    public final SharedPreferences preferences;

    public CartStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.cart", Context.MODE_PRIVATE);
    }
}
