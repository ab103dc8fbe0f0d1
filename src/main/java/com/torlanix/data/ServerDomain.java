/*
 * Reads the web and API base URLs from system properties; when a property is unset, both fall back
 * to the same local address.
 */
package com.torlanix.data;

/**
 * The shop's server domains, set by system properties.
 */
public final class ServerDomain {

    public static String getWebDomain() {
        return System.getProperty("torlanix.web.domain", "http://localhost:8042");
    }

    public static String getApiDomain() {
        return System.getProperty("torlanix.api.domain", "http://localhost:8042");
    }
}
