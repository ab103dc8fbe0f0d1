/*
 * Reads from a JVM system property whether third-party login is on; it is on unless the property
 * says otherwise.
 */
package com.torlanix.data;

/**
 * Login settings, set by system properties.
 */
public final class LoginConfig {

    public static boolean isThirdPartyLoginEnabled() {
        // Boolean.parseBoolean ignores case, so any value other than "true" turns the feature off.
        return Boolean.parseBoolean(System.getProperty("torlanix.thirdparty.login", "true"));
    }
}
