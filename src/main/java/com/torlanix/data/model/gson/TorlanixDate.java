/*
 * Wraps a millisecond timestamp, which LoyaltyPointView formats as a UTC date.
 */
package com.torlanix.data.model.gson;

/**
 * A date as ms since the epoch (UTC).
 */
public class TorlanixDate {

    private long timestamp;

    public long getTimestamp() {
        return this.timestamp;
    }
}
