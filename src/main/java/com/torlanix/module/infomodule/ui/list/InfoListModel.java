/*
 * Owns the info list screen's request container, cleared on destroy, and the callback that
 * delivers items with their clear flag or an error message.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.base.retrofit.DisposableManager;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * Holds the info list screen's requests.
 */
public class InfoListModel {

    final DisposableManager disposableManager = new DisposableManager();

    interface Callback {
        void onSuccess(List<InfoModuleItem> result, boolean isClearData);

        void onError(String errorMsg);
    }
}
