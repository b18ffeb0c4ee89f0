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

import common.base.adapter.holder.BaseViewHolder;
import okhttp3.HttpUrl;

public class NewsListFragment extends BaseListFragment<NoticeBean> {

    private String noticeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        noticeType = arguments.getString("key_notice_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_fbt_normal_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/notice/listType.do";
    }

    @Override
    protected void addRequestParams(HttpUrl.Builder builder) {
        builder.b("type", noticeType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NoticeBean bean) {
        holder.setText(R.id.news_title, bean.getTitle());
        if (!TextUtils.isEmpty(bean.getStart_time())) {
            holder.setText(R.id.news_time, bean.getStart_time().split(" ")[0]);
        }else{
            holder.setText(R.id.news_time, bean.getStart_time());
        }
        TextView origin = (TextView) holder.getView(R.id.news_origin);
        if(TextUtils.isEmpty(bean.getOrigin())){
            origin.setVisibility(View.GONE);
        }else{
            origin.setText(bean.getOrigin());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeBean item = (NoticeBean) listAdapter.getItem(position - 1);
        RouterTBSWebViewShowActivity.launch(item.getTitle(),item.getUrl(),null);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NoticeBean>>() {
        };
    }

    @Override
    protected void onLoadFailed(Throwable th) {

    }
}
