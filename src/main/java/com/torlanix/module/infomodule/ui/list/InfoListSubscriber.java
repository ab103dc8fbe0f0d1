/*
 * Turns each info list response into exactly one callback call. Items go out together with the
 * clear flag given at construction; an unsuccessful response passes its message, and a stream
 * error passes the throwable's message.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.data.model.ApiResponse;
import com.torlanix.module.base.retrofit.DefaultSubscriber;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * Passes an info list response to the callback: its items on success, the error message otherwise.
 */
public abstract class InfoListSubscriber extends DefaultSubscriber<ApiResponse<List<InfoModuleItem>>> {

    private final InfoListModel.Callback callback;
    /**
     * Fixed for the life of the subscriber, so a request that clears and one that extends need
     * separate subscribers.
     */
    private final boolean isClearData;

    public InfoListSubscriber(InfoListModel model, InfoListModel.Callback callback, boolean isClearData) {
        this.callback = callback;
        this.isClearData = isClearData;
    }

    @Override
    public void onNext(ApiResponse<List<InfoModuleItem>> response) {
        if (response.isSuccess()) {
            this.callback.onSuccess(response.getData(), this.isClearData);
        } else {
            this.callback.onError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Throwable.getMessage may be null, so the callback can receive a null error text.
        this.callback.onError(e.getMessage());
    }
}
