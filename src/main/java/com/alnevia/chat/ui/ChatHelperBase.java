/*
 * Empty abstract base with no members; ChatPanel's group details helper extends it.
 */
package com.alnevia.chat.ui;

public abstract class ChatHelperBase {
}
