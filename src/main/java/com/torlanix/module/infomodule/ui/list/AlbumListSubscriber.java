/*
 * Uses InfoListSubscriber's handling unchanged for album lists; the constructor only passes its
 * arguments through.
 */
package com.torlanix.module.infomodule.ui.list;

/**
 * Receives album list responses.
 */
public class AlbumListSubscriber extends InfoListSubscriber {

    public AlbumListSubscriber(InfoListModel model, InfoListModel.Callback callback, boolean isClearData) {
        super(model, callback, isClearData);
    }
}
