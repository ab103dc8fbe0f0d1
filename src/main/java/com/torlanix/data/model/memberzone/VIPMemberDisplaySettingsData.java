/*
 * Holds the VIP title text that LoyaltyPointView shows; the title is null in a blank instance.
 */
package com.torlanix.data.model.memberzone;

/**
 * The VIP member display settings.
 */
public class VIPMemberDisplaySettingsData {

    private String title;

    public String getTitle() {
        return this.title;
    }
}
