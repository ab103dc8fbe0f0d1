/*
 * Holds one mutable static flag, isBrandApp, which is false unless other code assigns it.
 */
package com.torlanix;

/**
 * App-wide build flags.
 */
public final class AppFlags {

    public static boolean isBrandApp = false;
}
