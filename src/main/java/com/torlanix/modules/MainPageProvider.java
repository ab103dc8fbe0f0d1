/*
 * Returns the main page class as text, in the form Class.toString gives for a class.
 */
package com.torlanix.modules;

/**
 * Names the main page class, as "class " + its name.
 */
public interface MainPageProvider {

    String getMainPageClassName();
}
