package com.torlanix.module.coupon.provider;

/**
 * The coupon module that ShopIdProvider serves the shop id for.
 */
public class CouponModule {
}
