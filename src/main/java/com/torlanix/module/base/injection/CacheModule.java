package com.torlanix.module.base.injection;

/**
 * Marks the login component's cache module.
 */
public interface CacheModule {
}
