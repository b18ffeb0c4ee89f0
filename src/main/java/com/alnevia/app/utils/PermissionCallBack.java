/*
 * Callback run with the request code once every bound permission is granted.
 */
package com.alnevia.app.utils;

public interface PermissionCallBack
{
	void call(int requestCode);
}
