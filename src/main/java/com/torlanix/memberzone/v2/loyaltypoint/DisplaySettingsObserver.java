/*
 * Single observer with two outcomes. On success it forwards the VIP settings to the presenter's
 * view; on any error, whether ApiErrorException or a failure while loading, it hides the settings.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Shows the VIP display settings on the presenter's view, or hides them when loading failed.
 */
public class DisplaySettingsObserver extends DisposableSingleObserver<VIPMemberDisplaySettingsData> {

    private final LoyaltyPointPresenter presenter;

    public DisplaySettingsObserver(LoyaltyPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VIPMemberDisplaySettingsData settings) {
        // The settings may be a blank instance, in which case the view shows an empty title.
        this.presenter.view.showVipDisplaySettings(settings);
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.view.hideVipDisplaySettings();
    }
}
