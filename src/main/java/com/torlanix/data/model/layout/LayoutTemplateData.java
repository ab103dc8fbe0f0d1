package com.torlanix.data.model.layout;

/**
 * A layout template's data.
 */
public class LayoutTemplateData {
}
