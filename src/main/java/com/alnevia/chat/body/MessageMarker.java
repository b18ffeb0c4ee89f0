/*
 * Empty marker interface; it declares no methods.
 */
package com.alnevia.chat.body;

public interface MessageMarker {
}
