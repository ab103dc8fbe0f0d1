/*
 * Turns each home info response into exactly one callback call: the data for a successful
 * response, onFailure for an unsuccessful response or a stream error.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.module.base.retrofit.DefaultSubscriber;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * Passes the home info response to the callback: its items on success, a failure otherwise.
 */
public class HomeInfoSubscriber extends DefaultSubscriber<ApiResponse<List<InfoModuleItem>>> {

    private final HomeInfoModel.Callback callback;

    public HomeInfoSubscriber(HomeInfoModel model, HomeInfoModel.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(ApiResponse<List<InfoModuleItem>> response) {
        if (response.isSuccess()) {
            this.callback.onSuccess(response.getData());
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first; the callback then learns only that the load
        // failed, not why.
        super.onError(e);
        this.callback.onFailure();
    }
}
