/*
 * Shows a list of notices of one type, fetched from a fixed server endpoint, and opens a notice's
 * page when it is tapped. The type comes from the fragment arguments in onCreate and is sent as
 * the "type" query parameter when the base list class builds the request. Gson parses the reply
 * through the type token, and onDataLoaded pushes the NoticeBean list into the FbtListAdapter made
 * in createAdapter.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class FbtNoticeListFragment extends BaseListFragment<NoticeBean> {
    private String noticeType;

    private FbtListAdapter adapter;

    @Override
    protected BaseAdapter createAdapter() {
        // Kept in a field because onDataLoaded and onItemClick work on this adapter directly.
        adapter = new FbtListAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle holding key_notice_type. It is
        // read before super.onCreate so the type is already set for any request work the base
        // class does in its own onCreate.
        Bundle arguments = getArguments();
        noticeType = arguments.getString("key_notice_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fbt_layout;
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/notice/listType.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("type", noticeType);
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, NoticeBean bean) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter positions, so tapping list row 1 opens adapter
        // item 0.
        NoticeBean item = adapter.getItem(position - 1);
        RouterTBSWebViewShowActivity.launch(getString(R.string.title_notice_zyxxfb), item.getUrl(),null);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass records the full generic type List<NoticeBean>, so Gson can build
        // NoticeBean objects rather than plain maps.
        return new TypeToken<List<NoticeBean>>() {
        };
    }

    @Override
    public void onDataLoaded(boolean isRefresh, List<NoticeBean> data, String json) {
        // Each load replaces the adapter's whole item list, whether or not it is a refresh.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable th) {

    }
}
