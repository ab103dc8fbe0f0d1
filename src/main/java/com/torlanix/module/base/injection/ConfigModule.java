package com.torlanix.module.base.injection;

/**
 * Marks the login component's config module.
 */
public interface ConfigModule {
}
