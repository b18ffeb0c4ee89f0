/*
 * A user record with an added xjy_introduction text, which the xjy list screens pass along with
 * their subtitle view id.
 */
package com.alnevia.app.ehome.new_csx;

import com.alnevia.app.user.UserVo;

public class XjyBean extends UserVo {

	private String xjy_introduction;

	public String getXjy_introduction() {
		return xjy_introduction;
	}

	public void setXjy_introduction(String xjy_introduction) {
		this.xjy_introduction = xjy_introduction;
	}
	
}
