/*
 * Loads one page of info items for a type chosen by name and maps the callback to view updates.
 * The type string is matched, ignoring case, against the Article, Album and Video constant names,
 * and each has its own request and subscriber. Any other type starts no request. Each request asks
 * for the given page with size 100 and joins the model's disposable manager.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.data.type.InfoModuleType;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.List;

public final class ListInfoPresenter {

    InfoListContract.View view;
    private InfoListModel model;

    public ListInfoPresenter(InfoListModel model) {
        this.model = model;
    }

    public final void loadInfoList(final int page, String type, final boolean showRefresh) {
        InfoListModel.Callback callback = new InfoListModel.Callback() {
            @Override
            public final void onSuccess(List<InfoModuleItem> result, boolean isClearData) {
                // When the subscriber asks to clear data, the list is replaced even by an empty or
                // null result. Only the append path checks for emptiness and shows the empty view
                // instead.
                if (isClearData) {
                    view.replaceInfoList(result);
                } else {
                    if (result != null && !result.isEmpty()) {
                        view.appendInfoList(result);
                    } else {
                        view.showEmptyView();
                    }
                }
            }

            @Override
            public final void onError(String errorMsg) {
                view.showErrorMessage(errorMsg);
            }
        };
        if (InfoModuleType.Article.name().equalsIgnoreCase(type)) {
            if (callback != null) {
                model.disposableManager.add(TorlaNixApiClient.getArticleList(2042, page, 100)
                    .subscribeWith(new ArticleListSubscriber(model, callback, showRefresh)));
            }
            return;
        }
        // For example, "ALBUM" and "album" both match here, because name() returns the constant's
        // identifier.
        if (InfoModuleType.Album.name().equalsIgnoreCase(type)) {
            if (callback != null) {
                model.disposableManager.add(TorlaNixApiClient.getAlbumList(2042, page, 100)
                    .subscribeWith(new AlbumListSubscriber(model, callback, showRefresh)));
            }
            return;
        }
        if (InfoModuleType.Video.name().equalsIgnoreCase(type) && callback != null) {
            model.disposableManager.add(TorlaNixApiClient.getVideoList(2042, page, 100)
                .subscribeWith(new VideoListSubscriber(model, callback, showRefresh)));
        }
    }
}
