/*
 * Keeps everything from the parent per-user record list except the endpoint the rows come from and
 * the page a tapped row opens.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;

import com.alnevia.app.jf.dfjn.DfjnUserRecordBean;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 某个党员的志愿服务记录（按用户分页取）：与党费记录同一列表，接口和详情页不同。
 */
public class ZyfwHistoryListActivityByUser extends DfjnHistoryReportActivityByUser {

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean dfjnUserRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dfjnUserRecordBean.getUserName());
        // The detail web page is chosen by the record id alone, and the row's user name becomes
        // the page title.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/wishInfo/c_gotoWishInfoPageIdx.do?id=" + dfjnUserRecordBean.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/wishInfo/queryWishDetailByUserIdList.do";
    }
}
