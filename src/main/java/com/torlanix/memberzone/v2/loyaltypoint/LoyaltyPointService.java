/*
 * Checks each loyalty point response: its data is returned only when isSuccess holds, so a failed
 * response never reaches callers as data.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.ApiResponse;

/**
 * Checks loyalty point API responses.
 */
public class LoyaltyPointService {

    /**
     * Returns the response's data, or throws ApiErrorException with its message when it failed.
     */
    public <T> T unwrap(ApiResponse<T> response) {
        if (!response.isSuccess()) {
            throw new ApiErrorException(response.getMessage());
        }
        // The data may be null even on success; LoyaltyPointConverter replaces null with an empty
        // object.
        return response.getData();
    }
}
