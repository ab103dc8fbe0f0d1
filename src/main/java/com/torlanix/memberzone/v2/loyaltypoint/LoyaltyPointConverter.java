/*
 * Sits between the RxJava mappers and LoyaltyPointService. Each method unwraps a response,
 * throwing ApiErrorException when the response failed, and replaces null data with a new empty
 * object. As a result, a successful response never produces null for callers.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unwraps loyalty point responses into their data, with blank data in place of null.
 */
public class LoyaltyPointConverter {

    private final LoyaltyPointService service;

    public LoyaltyPointConverter(LoyaltyPointService service) {
        this.service = service;
    }

    public TotalBalancePointData toBalancePointData(ApiResponse<TotalBalancePointData> response) {
        TotalBalancePointData data = this.service.unwrap(response);
        // For example, a successful response with no data yields a TotalBalancePointData whose
        // total is 0, whose earliest expiring entry is null, and whose point list is empty.
        return data != null ? data : new TotalBalancePointData();
    }

    public List<PointData> toPointRecords(ApiResponse<List<PointData>> response) {
        List<PointData> data = this.service.unwrap(response);
        // An empty ArrayList stands in, so callers can iterate or add to the result without null
        // checks.
        return data != null ? data : new ArrayList<PointData>();
    }

    public VIPMemberDisplaySettingsData toDisplaySettings(ApiResponse<VIPMemberDisplaySettingsData> response) {
        VIPMemberDisplaySettingsData data = this.service.unwrap(response);
        // The blank settings object has a null title.
        return data != null ? data : new VIPMemberDisplaySettingsData();
    }
}
