/*
 * A Dagger factory that always supplies 2042 as an Integer and never consults the module it holds.
 */
package com.torlanix.module.coupon.provider;

public final class ShopIdProvider implements dagger.internal.Factory<Integer> {

    private final CouponModule source;

    public ShopIdProvider(CouponModule source) {
        this.source = source;
    }

    @Override
    public Integer get() {
        return 2042;
    }
}
