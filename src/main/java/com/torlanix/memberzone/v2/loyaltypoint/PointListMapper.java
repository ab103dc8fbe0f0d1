/*
 * RxJava function that turns a record page response into its list of records via
 * LoyaltyPointConverter. It throws ApiErrorException when the response failed and yields an empty
 * list when the data is null, so code that appends a page never receives null.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a record page response to its records.
 */
public class PointListMapper implements Function<ApiResponse<List<PointData>>, List<PointData>> {

    private final LoyaltyPointConverter converter;

    public PointListMapper(LoyaltyPointConverter converter) {
        this.converter = converter;
    }

    @Override
    public List<PointData> apply(ApiResponse<List<PointData>> response) {
        return this.converter.toPointRecords(response);
    }
}
