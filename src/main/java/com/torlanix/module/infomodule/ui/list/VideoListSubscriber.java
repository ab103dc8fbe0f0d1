/*
 * Adds nothing to InfoListSubscriber and only passes its constructor arguments up unchanged.
 */
package com.torlanix.module.infomodule.ui.list;

/**
 * Receives video list responses.
 */
public class VideoListSubscriber extends InfoListSubscriber {

    /**
     * Any use of isClearData is left entirely to InfoListSubscriber.
     */
    public VideoListSubscriber(InfoListModel model, InfoListModel.Callback callback, boolean isClearData) {
        super(model, callback, isClearData);
    }
}
