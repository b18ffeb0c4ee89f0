/*
 * Contact whose equality and hash come from the username alone, and whose text form prefers the
 * nickname when one is set.
 */
package com.alnevia.chat.domain;

import com.alnevia.chat.body.EMContact;

// 继承EM用户
public class EaseUser extends EMContact {

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		
		if (o instanceof EaseUser) {
			return getUsername().equals(((EaseUser)o).getUsername());
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Equal usernames give equal hashes, as equals needs.
		return getUsername().hashCode() * 17;
	}

	@Override
	public String toString() {
		return nick == null ? username : nick;
	}
}
