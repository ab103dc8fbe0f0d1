package com.torlanix.module.base.injection;

/**
 * Marks the login component's analytics module.
 */
public interface AnalyticsModule {
}
