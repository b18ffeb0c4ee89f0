/*
 * Shows a pull-to-refresh list of notices on top of BaseListFragment, which does the loading; this
 * class supplies the request URL, extra query parameters, the Gson type used to parse the response
 * and the row layout with its binding. The "type" and "org_id" arguments are read in onCreate and
 * later sent as the "type" and "orgid" query parameters. Tapping a row opens that notice's page in
 * a web view, with a URL built from the item id. The fragment stays registered on EventBusHelper
 * from onCreate until onDestroy.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.GGNoticeRSPDTO;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class NoticeFragment extends BaseListFragment<GGNoticeRSPDTO> {
    private String type;
    private String orgId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        type = arguments.getString("type");
        String title = arguments.getString("title");
        orgId = arguments.getString("org_id");
        // Paired with the unregister in onDestroy, so the fragment gets bus events only while it
        // exists.
        EventBusHelper.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds any ButterKnife-annotated fields against the view returned by the base class.
        ButterKnife.bind(this ,view);
        return view;
    }

    @Override
    protected void httpError(Throwable error) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down from the top is enabled, so the list offers no pull-up from its end.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the full generic type List<GGNoticeRSPDTO> at runtime, so
        // Gson can parse a JSON array into notice items.
        return new TypeToken<List<GGNoticeRSPDTO>>() {
        };
    }
    @Override
    protected void customRequestParams(HttpUrl.Builder httpUrlBuilder) {
        httpUrlBuilder.addQueryParameter("type", type);
        // The org id goes out under the key "orgid", although its argument key is "org_id".
        httpUrlBuilder.addQueryParameter("orgid", orgId);
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, final GGNoticeRSPDTO item) {
        if (item != null ) {
            // Empty fields are cleared, so a recycled row does not keep the previous item's text.
            if (!TextUtils.isEmpty(item.getCaption())){
                holder.setText(R.id.tv_title,item.getCaption());
            } else {
                holder.setText(R.id.tv_title, "");
            }
            if (!TextUtils.isEmpty(item.getSource())){
                // Source and time get their label prefix only when present; an empty value leaves
                // the field blank rather than showing a bare label.
                holder.setText(R.id.tv_source, "来源：" + item.getSource());
            } else {
                holder.setText(R.id.tv_source, "");
            }
            if (!TextUtils.isEmpty(item.getTime())){
                holder.setText(R.id.tv_time, "发布时间：" + item.getTime());
            } else {
                holder.setText(R.id.tv_time, "");
            }

            holder.setOnClickListener(R.id.ll_notice_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is built from the item id, so id 42 gives
                    // ".../getAnnouncement/1/42.html"; item is final, so the listener uses the
                    // item bound to this row.
                    String url = "https://www.portal.example/btx/book/getAnnouncement/1/" + item.getId() + ".html";
                    RouterTBSWebViewShowActivity.launch("公告",url, null,"btx");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout of the fragment as a whole; getAdapterItemId gives the layout of each row.
        return R.layout.common_listview_wrapper;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.adpter_gg_notice_item_layout;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/btx/book/notice//1";
    }

}
