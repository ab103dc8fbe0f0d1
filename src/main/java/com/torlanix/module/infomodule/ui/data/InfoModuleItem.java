/*
 * Read-only holder of one info entry's title and type; the list screens show only the title.
 */
package com.torlanix.module.infomodule.ui.data;

/**
 * One info module entry (an article, album or video) as the API sends it.
 */
public class InfoModuleItem {

    private String title;
    private String type;

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }
}
