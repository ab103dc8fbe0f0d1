/*
 * Requests the home info list and turns the callback into view updates. A non-empty list is shown,
 * otherwise the empty view, and refreshing ends only when the call was a refresh. The request's
 * disposable joins the model's manager.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.module.infomodule.ui.data.InfoModuleItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.List;

public final class HomeInfoPresenter {

    public HomeInfoPresenter(HomeInfoModel model) {
        this.model = model;
    }

    public final void loadInfo(final boolean refresh) {
        HomeInfoModel.Callback callback = new HomeInfoModel.Callback() {
            @Override
            public final void onSuccess(List<InfoModuleItem> result) {
                if (result != null && result.size() > 0) {
                    view.showInfoList(result);
                } else {
                    view.showEmptyView();
                }

                // Refresh happen
                if (refresh) {
                    view.finishRefreshing();
                }
            }

            @Override
            public final void onFailure() {
                // On failure, the only change on screen is the end of a refresh.
                if (refresh) {
                    view.finishRefreshing();
                }
            }
        };
        model.disposableManager.add(TorlaNixApiClient.getHomeInfoList(2042)
            .subscribeWith(new HomeInfoSubscriber(model, callback)));
    }

    HomeInfoModel model;
    /**
     * This field is not assigned in this class, so it must be set before a callback runs.
     */
    HomeInfoContract.View view;
}
