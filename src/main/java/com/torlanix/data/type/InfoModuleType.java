package com.torlanix.data.type;

/**
 * The info module item types.
 */
public enum InfoModuleType { Article, Album, Video }
