/*
 * Owns the home info screen's request container, cleared by the fragment on destroy, and the
 * callback through which a request reports its items or a failure.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.module.base.retrofit.DisposableManager;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * Holds the home info screen's requests.
 */
public class HomeInfoModel {

    final DisposableManager disposableManager = new DisposableManager();

    interface Callback {
        void onSuccess(List<InfoModuleItem> result);

        void onFailure();
    }
}
