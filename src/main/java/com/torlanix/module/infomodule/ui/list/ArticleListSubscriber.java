/*
 * Uses InfoListSubscriber's handling unchanged for article lists; the constructor only passes its
 * arguments through.
 */
package com.torlanix.module.infomodule.ui.list;

/**
 * Receives article list responses.
 */
public class ArticleListSubscriber extends InfoListSubscriber {

    public ArticleListSubscriber(InfoListModel model, InfoListModel.Callback callback, boolean isClearData) {
        super(model, callback, isClearData);
    }
}
