package com.torlanix.module.base.injection;

/**
 * Marks the login component's cart module.
 */
public interface CartModule {
}
