/*
 * Loads the loyalty point data and pushes it to the view. loadPoints fetches the balance and the
 * first list page together and records the total count, which loadPointPage checks before it
 * fetches more. Every subscription goes into the disposable manager that the fragment clears on
 * stop. The view field must be set before either load runs.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.base.retrofit.DisposableManager;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltyPointPresenter implements LoyaltyPointContract.Presenter {

    public LoyaltyPointPresenter(LoyaltyPointConverter converter) {
        this.converter = converter;
    }

    @Override
    public final void loadPoints(final boolean showRefresh) {
        view.showProgress();
        // combineLatest emits only after both requests have produced a value, and it pairs them
        // through the combiner. single falls back to an empty result with a count of 0 when
        // nothing is emitted.
        disposableManager.add(Flowable.combineLatest(
            TorlaNixApiClient.getTotalBalancePoint(2042),
            TorlaNixApiClient.getLoyaltyPointList(2042, 0, 20),
            new PointDataCombiner(converter)
        )
            .single(new LoyaltyPointResult(new TotalBalancePointData(), new ArrayList<>(), 0))
            .subscribeWith(new DisposableSingleObserver<LoyaltyPointResult>() {
                @Override
                public void onSuccess(LoyaltyPointResult result) {
                    LoyaltyPointPresenter.this.view.hideProgress();
                    // The total stored here lets loadPointPage pass its guard. Until a load
                    // succeeds it stays 0, and every page request returns early.
                    LoyaltyPointPresenter.this.pageCount = result.totalCount;
                    LoyaltyPointPresenter.this.view.showTotalPoint(result.balancePointData.getTotalBalancePoint());
                    // Without an earliest-expiring entry, the view still gets 0.0 and a null date,
                    // so values from an earlier load are replaced.
                    if (result.balancePointData.getEarliestExpirationPoint() != null) {
                        LoyaltyPointPresenter.this.view.showExpiringPoint(
                            result.balancePointData.getEarliestExpirationPoint().getBalancePoint());
                        LoyaltyPointPresenter.this.view.showExpireDate(
                            result.balancePointData.getEarliestExpirationPoint().getExpireDate());
                    } else {
                        LoyaltyPointPresenter.this.view.showExpiringPoint(0.0);
                        LoyaltyPointPresenter.this.view.showExpireDate(null);
                    }

                    // The empty view appears only when the expiring list and the records are both
                    // empty. Either one alone is still shown.
                    if (result.balancePointData.getPointList().isEmpty() && result.pointRecords.isEmpty()) {
                        LoyaltyPointPresenter.this.view.showEmptyView();
                    } else {
                        if (!showRefresh) {
                            LoyaltyPointPresenter.this.view.resetList();
                        }
                        LoyaltyPointPresenter.this.view.showPointRecords(result.pointRecords);
                        LoyaltyPointPresenter.this.view.showExpiringPointList(result.balancePointData.getPointList());
                    }

                    LoyaltyPointPresenter.this.view.finishRefreshing();
                }

                @Override
                public void onError(Throwable e) {
                    LoyaltyPointPresenter.this.view.hideProgress();
                    // Only an ApiErrorException shows its own message; any other failure is
                    // reported as a connection error.
                    if (e instanceof ApiErrorException) {
                        LoyaltyPointPresenter.this.view.showErrorMessage(e.getMessage());
                    } else {
                        LoyaltyPointPresenter.this.view.showConnectionError();
                    }
                    LoyaltyPointPresenter.this.view.finishRefreshing();
                }
            }));
    }

    @Override
    public final void loadPointPage(int pageIndex) {
        // pageIndex is compared with the total from the last successful loadPoints. With a total
        // of 45, an index of 45 or more makes no request.
        if (pageIndex >= pageCount) {
            return;
        }

        disposableManager.add(TorlaNixApiClient.getLoyaltyPointList(2042, pageIndex, 20)
            .map(new PointListMapper(converter))
            .single(new ArrayList<>())
            .subscribeWith(new DisposableSingleObserver<List>() {
                @Override
                public void onSuccess(List result) {
                    LoyaltyPointPresenter.this.view.appendPointRecords(result);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed page shows the raw message for every error type and does not touch
                    // progress or refreshing.
                    LoyaltyPointPresenter.this.view.showErrorMessage(e.getMessage());
                }
            }));
    }

    DisposableManager disposableManager = new DisposableManager();
    LoyaltyPointConverter converter;
    int pageCount = 0;
    LoyaltyPointContract.View view;
}
