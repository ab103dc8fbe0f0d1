/*
 * Defines what the home info presenter may ask of its view: show the items, show the empty state,
 * or stop the refresh indicator.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * The home info screen's view contract.
 */
public interface HomeInfoContract {

    interface View {
        void showInfoList(List<InfoModuleItem> items);

        void showEmptyView();

        void finishRefreshing();
    }
}
