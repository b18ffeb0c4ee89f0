/*
 * Package-private base for multi-user chats. It extends EMContact, and its toString returns the
 * inherited name field.
 */
package com.alnevia.chat.body;

import java.util.ArrayList;

class EMMultiUserChatRoomModelBase extends com.alnevia.chat.body.EMContact {
	protected EMMultiUserChatRoomModelBase() {
		this.initMembers();
	}

	private void initMembers() {
		new ArrayList();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
