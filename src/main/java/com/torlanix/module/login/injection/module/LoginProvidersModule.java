package com.torlanix.module.login.injection.module;

/**
 * The login component's providers module; it holds no state.
 */
public class LoginProvidersModule {
}
