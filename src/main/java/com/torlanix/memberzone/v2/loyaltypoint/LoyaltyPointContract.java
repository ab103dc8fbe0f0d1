/*
 * Defines both sides of the loyalty point screen. The presenter loads the balance and the paged
 * records, and the view receives totals, the expiring list, record pages, and progress and error
 * feedback.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;

import java.util.List;

/**
 * The loyalty point screen's presenter and view contract.
 */
public interface LoyaltyPointContract {

    interface Presenter {
        /**
         * showRefresh is true when the load comes from pull-to-refresh, which is how
         * LoyaltyPointView calls it.
         */
        void loadPoints(boolean showRefresh);

        void loadPointPage(int pageIndex);
    }

    interface View {
        void showProgress();

        void hideProgress();

        void showTotalPoint(double point);

        void showExpiringPoint(double point);

        void showExpireDate(TorlanixDate date);

        void showEmptyView();

        /**
         * resetList clears only the record rows, leaving the totals and the expiring list as they
         * are.
         */
        void resetList();

        void showPointRecords(List<PointData> records);

        void showExpiringPointList(List<PointData> points);

        /**
         * This adds records after the existing rows, whereas showPointRecords replaces them.
         */
        void appendPointRecords(List<PointData> records);

        void finishRefreshing();

        void showErrorMessage(String message);

        void showConnectionError();

        /**
         * The settings may be a blank object whose title is null.
         */
        void showVipDisplaySettings(VIPMemberDisplaySettingsData settings);

        void hideVipDisplaySettings();
    }
}
