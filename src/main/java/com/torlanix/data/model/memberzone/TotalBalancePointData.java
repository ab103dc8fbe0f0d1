/*
 * Models the loyalty point balance sent by the server. LoyaltyPointConverter reads it, and the
 * loyalty point screen shows it.
 */
package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The loyalty point balance: total, earliest expiring entry and expiring list.
 */
public class TotalBalancePointData {

    private double totalBalancePoint;
    /**
     * This is null in a blank instance, such as the one the converter builds when the server sends
     * no data.
     */
    private PointData earliestExpirationPoint;
    /**
     * The list starts out empty, so a blank instance has an empty list rather than null.
     */
    private List<PointData> pointList = new ArrayList<>();

    public double getTotalBalancePoint() {
        return this.totalBalancePoint;
    }

    public PointData getEarliestExpirationPoint() {
        return this.earliestExpirationPoint;
    }

    public List<PointData> getPointList() {
        return this.pointList;
    }

    /** One point entry. */
    public static final class PointData {

        private String description;
        /**
         * The value is a double, so the view prints it with a decimal part, for example 50.0.
         */
        private double balancePoint;
        /**
         * This may be null, in which case LoyaltyPointView prints an empty date.
         */
        private TorlanixDate expireDate;

        public String getDescription() {
            return this.description;
        }

        public double getBalancePoint() {
            return this.balancePoint;
        }

        public TorlanixDate getExpireDate() {
            return this.expireDate;
        }
    }
}
