/*
 * Unchecked exception thrown by LoyaltyPointService.unwrap; its message is the server's, which may
 * be null.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

/**
 * An API response that did not succeed, carrying the server's message.
 */
public class ApiErrorException extends RuntimeException {

    public ApiErrorException(String message) {
        super(message);
    }
}
