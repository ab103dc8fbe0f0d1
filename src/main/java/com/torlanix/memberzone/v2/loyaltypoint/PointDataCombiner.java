/*
 * BiFunction of the shape that RxJava's zip takes, joining the balance response and the first
 * record page response into one result. Both responses pass through LoyaltyPointConverter, so if
 * either failed, an ApiErrorException is thrown and the combined stream fails.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Combines the balance response and a record page response into one LoyaltyPointResult.
 */
public class PointDataCombiner implements
    BiFunction<ApiResponse<TotalBalancePointData>, ApiResponse<List<PointData>>, LoyaltyPointResult> {

    private final LoyaltyPointConverter converter;

    public PointDataCombiner(LoyaltyPointConverter converter) {
        this.converter = converter;
    }

    @Override
    public LoyaltyPointResult apply(ApiResponse<TotalBalancePointData> balance,
        ApiResponse<List<PointData>> records) {
        // The balance is converted first, so when both responses failed, the exception carries the
        // balance message. The total count is read straight from the record response, whatever its
        // success.
        return new LoyaltyPointResult(this.converter.toBalancePointData(balance),
            this.converter.toPointRecords(records), records.getTotalCount());
    }
}
