package com.torlanix.module.login.event;

/**
 * Posted on EventBus when a login has succeeded.
 */
public class LoginSuccessEvent {
}
