/*
 * Group type that adds nothing to its multi-user chat base.
 */
package com.alnevia.chat.body;

public class EMGroup extends EMMultiUserChatRoomModelBase {
}
