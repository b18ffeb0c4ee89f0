/*
 * Shows a list of news items of one type from the same notice endpoint, draws each row with the
 * normal item layout and opens the tapped item's page under its own title. The type comes from the
 * fragment arguments and is sent as the "type" query parameter. Gson reads the reply as a
 * NoticeBean list, and the base class's adapter calls doConvert for each row.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class NewsListFragment extends BaseListFragment<NoticeBean> {

    private String noticeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments must be set and hold key_notice_type. The value is read before super.onCreate
        // so it is ready for any request the base class starts there.
        noticeType = arguments.getString("key_notice_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_fbt_normal_item;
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
        holder.setText(R.id.news_title, bean.getTitle());
        // Only the text before the first space is shown, so "day time" becomes "day"; an empty or
        // null value is passed on unchanged.
        if (!TextUtils.isEmpty(bean.getStart_time())) {
            holder.setText(R.id.news_time, bean.getStart_time().split(" ")[0]);
        }else{
            holder.setText(R.id.news_time, bean.getStart_time());
        }
        TextView origin = (TextView) holder.getView(R.id.news_origin);
        if(TextUtils.isEmpty(bean.getOrigin())){
            // Visibility is set in both branches because row views are reused. A row hidden for an
            // empty origin must be shown again when it is refilled with an item that has one.
            origin.setVisibility(View.GONE);
        }else{
            origin.setVisibility(View.VISIBLE);
            origin.setText(bean.getOrigin());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted by one as in the list, so row 1 maps to item 0; the item title doubles as the
        // web page title.
        NoticeBean item = (NoticeBean) adapter.getItem(position - 1);
        RouterTBSWebViewShowActivity.launch(item.getTitle(),item.getUrl(),null);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NoticeBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable th) {

    }
}
