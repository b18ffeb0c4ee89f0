/*
 * Keeps a single xjy on/off flag in the default shared preferences under the key "is_xjy".
 * NewCsxMainListNewActivity writes it from the server's xjy_user value.
 */
package com.alnevia.app.ehome.new_csx;

import android.content.Context;

import com.alnevia.app.utils.SharedPreferencesHelper;

public class XjyPrefs {

	public static boolean isXjyEnabled(Context context) {
		 SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
		 return helper.getBooleanValue("is_xjy");
	}

	public static void setXjyEnabled(Context context, boolean enabled) {
		SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
		helper.putValue("is_xjy", enabled);
	}

}
