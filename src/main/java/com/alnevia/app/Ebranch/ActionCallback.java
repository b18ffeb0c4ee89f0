/*
 * Single no-argument action that a menu item carries to run later.
 */
package com.alnevia.app.Ebranch;

public interface ActionCallback {

    void call();
}
