/*
 * Lists what the info list presenter can ask of its view: replace or extend the shown items,
 * update the empty view, or show an error message.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * The info list screen's view contract.
 */
public interface InfoListContract {

    interface View {
        void replaceInfoList(List<InfoModuleItem> items);

        void appendInfoList(List<InfoModuleItem> items);

        void showEmptyView();

        void showErrorMessage(String message);
    }
}
