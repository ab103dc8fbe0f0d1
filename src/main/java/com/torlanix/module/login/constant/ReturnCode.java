/*
 * Keeps the API's success return code as a shared constant.
 */
package com.torlanix.module.login.constant;

/**
 * Return codes of the shop's API.
 */
public final class ReturnCode {
    public static final String SUCCESS = "API0001";
}
