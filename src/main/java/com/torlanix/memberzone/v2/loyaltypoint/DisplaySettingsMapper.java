/*
 * RxJava function that turns a VIP display settings response into its settings. It delegates to
 * LoyaltyPointConverter, which throws ApiErrorException on a failed response and substitutes a
 * blank object for null data.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

/**
 * Maps a VIP display settings response to its settings.
 */
public class DisplaySettingsMapper implements
    Function<ApiResponse<VIPMemberDisplaySettingsData>, VIPMemberDisplaySettingsData> {

    private final LoyaltyPointConverter converter;

    public DisplaySettingsMapper(LoyaltyPointConverter converter) {
        this.converter = converter;
    }

    @Override
    public VIPMemberDisplaySettingsData apply(ApiResponse<VIPMemberDisplaySettingsData> response) {
        // A failed response throws here, so the stream ends in an error instead of emitting a
        // value.
        return this.converter.toDisplaySettings(response);
    }
}
