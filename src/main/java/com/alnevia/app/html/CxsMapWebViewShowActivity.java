/*
 * Lets the map page's script open a region's list: example receives the region's pid and orgname
 * and passes both in a bundle to CxsListActivity.
 */
package com.alnevia.app.html;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alnevia.app.ehome.new_csx.CxsListActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 创先争优地图：与 TBSMapWebViewShowActivity 同一张地图网页，标题取 bundle 的 "title"；点一个地区打开该地区的传习所列表
 */
public class CxsMapWebViewShowActivity extends TBSMapWebViewShowActivity {

	@JavascriptInterface
	@Override
	public void example(String pid, String orgname) {
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		ActivityUtils.startActivity(this, CxsListActivity.class, bundle);
	}
}
