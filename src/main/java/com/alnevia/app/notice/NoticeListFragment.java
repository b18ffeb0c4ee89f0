/*
 * Shows a scrolling list of notices, filtered by the type passed in its arguments, with loading
 * and parsing left to the base list fragment through the URL, query parameter and TypeToken it
 * supplies. Each row shows the title, the date part of the start time, an optional origin, a type
 * icon, and a "new" badge. The badge appears only while the server marks the notice unread and the
 * locally stored read list lacks it. Tapping a row marks it read locally, lowers the notice count
 * once, and opens the notice.
 */
package com.alnevia.app.notice;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class NoticeListFragment extends BaseListFragment<NoticeTZGGBean> {
    /**
     * An empty string means all types. In that case no filter is sent, and the icon is chosen from
     * each item's own type.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The adapter index is one less than the list position given here, so list position 1 maps
        // to item 0.
        NoticeTZGGBean noticeTZGGBean = (NoticeTZGGBean) adapter.getItem(position-1);
        adapter.notifyDataSetChanged();
        // Only a notice the server still marks unread lowers the count. Because the flag is set to
        // 0 just below, tapping the same notice again doesn't lower it twice.
        if (noticeTZGGBean.getNot_reader() != 0) {
            NoticeHelper.decrementNoticeCount(getActivity());
        }
        noticeTZGGBean.setNot_reader(0);
        NoticeHelper.markNoticeRead(getActivity(), noticeTZGGBean);
        CommonUtils.openTzgg(getActivity(), noticeTZGGBean);
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // The "all" tab sends no type parameter, so the server returns every kind.
        if (!TextUtils.isEmpty(type))
            builder.addQueryParameter("type", type);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.notice-portal.example/cbsxf_v2/holidayNotice/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_notice_list_item_layout;
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List type so Gson can parse the response into
        // NoticeTZGGBean entries.
        return new TypeToken<List<NoticeTZGGBean>>() {
        };
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NoticeTZGGBean item) {
        ImageView newTZ = (ImageView) helper.getView(
                R.id.new_tz);

        // Scans the whole stored read list, matching on notice_id, for every row that is bound.
        List<NoticeTZGGBean> list = NoticeHelper.getReadNoticeList(getContext());
        boolean isRead = false;
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getNotice_id().equals(item.getNotice_id())){
                    isRead = true;
                }
            }
        }
        // A notice found in the local read list hides the badge even if the server still reports
        // it unread.
        if (!isRead && (item.getNot_reader() != 0)) {
            newTZ.setVisibility(View.VISIBLE);
        } else {
            newTZ.setVisibility(View.GONE);
        }

        TextView textView = (TextView) helper.getView(R.id.news_title);
        // setBreakStrategy exists only from API 23 (M) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }

        helper.setText(R.id.news_title, item.getTitle());
        if (!TextUtils.isEmpty(item.getStart_time())) {
            // Keeps only the text before the first space. For a value in the form "date time",
            // just the date is shown. An empty or null value is passed through unchanged.
            String[] time = item.getStart_time().split(" ");
            helper.setText(R.id.news_time, time[0]);
        } else {
            helper.setText(R.id.news_time, item.getStart_time());
        }
        if (TextUtils.isEmpty(item.getOrigin())) {
            helper.setVisible(R.id.news_origin, false);
        } else {
            helper.setVisible(R.id.news_origin, true);
            helper.setText(R.id.news_origin, item.getOrigin());
        }

        // The tab's type takes priority. Only on the "all" tab does the item's own type pick the
        // icon, and no icon is set when neither matches.
        if (type.equalsIgnoreCase(NoticeTZGGBean.TYPE_ACTIVITIES)){
            helper.setImageResource(R.id.image,R.drawable.icon_activities_flag);
        }else if (type.equalsIgnoreCase(NoticeTZGGBean.TYPE_NOTICE)){
            helper.setImageResource(R.id.image,R.drawable.icon_fbt_notice);
        }else if (item.getType().equalsIgnoreCase(NoticeTZGGBean.TYPE_NOTICE)){
            helper.setImageResource(R.id.image,R.drawable.icon_fbt_notice);
        }else if (item.getType().equalsIgnoreCase(NoticeTZGGBean.TYPE_ACTIVITIES)){
            helper.setImageResource(R.id.image,R.drawable.icon_activities_flag);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

}
