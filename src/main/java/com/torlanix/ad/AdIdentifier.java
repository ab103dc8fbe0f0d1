/*
 * Supplies the fixed value part that is written into the auth cookie.
 */
package com.torlanix.ad;

/**
 * Cookie parts for the auth cookie.
 */
public final class AdIdentifier {

    /** The value part written after "AUTH": "=" blanks the cookie. */
    public static String getCookieSuffix() {
        return "=";
    }
}
