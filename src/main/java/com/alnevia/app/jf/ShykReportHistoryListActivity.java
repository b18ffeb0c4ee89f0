/*
 * Paged list of one branch's meeting reports of the type given in the intent, each row showing
 * title and date. A tap opens the report page in an editable detail screen, passing the record id.
 * A long press shows a delete menu, and choosing it deletes the record on the server and then
 * removes it from the adapter.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.jf.shyk.JfWebViewDetailMenuUpdateAcitivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 本支部某类会议的上报记录：点击查看详情（可编辑），长按删除
 */
public class ShykReportHistoryListActivity extends TBasePageListActivity<ShykBean> {

    /**
     * 会议类型
     */
    protected String meetingType;

    protected String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // meetingType is set before super.onCreate, so it is ready for any request the base class
        // makes during its setup.
        meetingType = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        super.onCreate(savedInstanceState);
        pageTitle = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        setCustomTitle(pageTitle);
        // 长按删除
        mListView.getRefreshableView().setOnCreateContextMenuListener(this);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // The branch comes from the logged-in user and is read again for each page request.
        url.addQueryParameter("orgid", UserVo.getLoginUserInfo(this).getOrgId());
        url.addQueryParameter("type", meetingType);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.meeting-portal.example/cbsxf_v2/meeting/queryMeetingInfoList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous TypeToken subclass keeps the generic List<ShykBean> type so that Gson can
        // parse each page.
        return new TypeToken<List<ShykBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.shyk_report_history_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, ShykBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.subtitle, item.getMeeting_date());
    }

    @Override
    protected void doOnItemClick(int i, ShykBean shykBean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", meetingType);
        // The detail screen gets edit permission, the record id, the meeting type and the record
        // title.
        bundle.putBoolean("has_role_edit", true);
        bundle.putString("key_record_id", shykBean.getId());
        bundle.putString("title", shykBean.getTitle());
        // The page address carries the record id as its id parameter.
        bundle.putString("url", "https://www.meeting-portal.example/cbsxf_v2/meeting/c_gotoMeetingInfoPageIdx.do?id=" + shykBean.getId());
        ActivityUtils.startActivity(this, JfWebViewDetailMenuUpdateAcitivity.class, bundle);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every long-pressed row gets the same delete menu.
        getMenuInflater().inflate(R.menu.menu_delete_news, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final QuickAdapter<ShykBean> adapter = (QuickAdapter<ShykBean>) mAdapter;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // 列表有一个头部
        final ShykBean shykBean = adapter.getItem(menuInfo.position - 1);
        // mDialog covers the delete request and is dismissed in the callback before the result is
        // checked.
        mDialog.show();
        JfRequests.deleteMeetingInfo(shykBean.getId(), new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean basebean, boolean isSucceed) {
                mDialog.dismiss();
                // On success only the local row is removed and the list is redrawn; the list is
                // not reloaded from the server.
                if (isSucceed && basebean != null && basebean.getResult() == 1) {
                    ToastUtils.show(ShykReportHistoryListActivity.this, R.string.delete_succeed);
                    adapter.remove(shykBean);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(ShykReportHistoryListActivity.this, R.string.delete_failed);
                }
            }
        });
        return super.onContextItemSelected(item);
    }
}
