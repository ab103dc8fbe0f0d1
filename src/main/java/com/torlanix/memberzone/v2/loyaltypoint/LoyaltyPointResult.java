/*
 * Immutable bundle that PointDataCombiner builds, with fields left package-private for the loyalty
 * point package. totalCount comes from the record response's total count, not from the size of the
 * list.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;

import java.util.List;

/**
 * The balance summary, the first record page and the total record count, loaded together.
 */
public class LoyaltyPointResult {

    final TotalBalancePointData balancePointData;
    final List<PointData> pointRecords;
    /**
     * This can exceed pointRecords.size(); for example, a response with 20 records and a total
     * count of 45 keeps both numbers.
     */
    final int totalCount;

    public LoyaltyPointResult(TotalBalancePointData balancePointData, List<PointData> pointRecords,
        int totalCount) {
        this.balancePointData = balancePointData;
        this.pointRecords = pointRecords;
        this.totalCount = totalCount;
    }
}
