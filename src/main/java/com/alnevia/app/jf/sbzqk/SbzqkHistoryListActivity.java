/*
 * Lists earlier commendation records as pages that TBasePageListActivity loads from getRequestUrl,
 * decodes with getTypeToken and draws with doConvert. Tapping a row opens the record's page in
 * JfWebViewShowActivity, and the create menu item opens SbzqkCreateActivity. A long-press brings
 * up a context menu whose choice deletes the record if its date falls within the allowed window
 * and the server confirms. mAdapter and mDialog come from the base class and are shared by the
 * delete path.
 */
package com.alnevia.app.jf.sbzqk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;

public class SbzqkHistoryListActivity extends TBasePageListActivity<SbzqkHistoryBean> {

    /**
     * Adds no query parameters beyond those the base class sets.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        // An anonymous subclass keeps the generic list type available so each page can be decoded
        // as a list of SbzqkHistoryBean.
        return new TypeToken<List<SbzqkHistoryBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_shyk_score_list_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper viewHolder, SbzqkHistoryBean item) {
        // Rows here always carry a score, so the score is shown and the prompt is hidden.
        viewHolder.setVisible(R.id.score, true);
        viewHolder.setVisible(R.id.do_score, false);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
        DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(item.getHeadPic());
        requestBuilder.dontAnimate();
        requestBuilder.placeholder(R.drawable.icon_head);
        requestBuilder.centerCrop();
        requestBuilder.into(imageView);
        viewHolder.setText(R.id.score, getString(R.string.label_score, "" + item.getScore()));
        viewHolder.setText(R.id.title, "姓名：" + item.getUserName() + "\n受表彰内容：" + item.getTitle() + "\n受表彰级别：" +item.getType());
        viewHolder.setText(R.id.subtitle, "上报时间: " +item.getCreateTime());
        // The date row is shown only when the record has an assessment month, and hidden otherwise
        // so a reused row doesn't keep an earlier record's text.
        if (!TextUtils.isEmpty(item.getAssessment_month())) {
            viewHolder.setVisible(R.id.tr_title, true);
            viewHolder.setText(R.id.tr_title, "受表彰时间：: " + item.getAssessment_month());
        } else {
            viewHolder.setVisible(R.id.tr_title, false);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.server.example/cbsxf_v2/commendation/queryCommendationScoreList.do";
    }

    @Override
    protected void httpError(Throwable t) {

    }

    @Override
    protected void doOnItemClick(int position, SbzqkHistoryBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getUserName());
        // The record id is appended to the page address, and the person's name becomes the page
        // title.
        bundle.putString("url", "https://www.server.example/cbsxf_v2/commendation/c_gotoCommendationPageIdx.do?id=" + item.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base class sets up mListView, the inner ListView gets this activity as its
        // context-menu source so a long-press calls onCreateContextMenu, and fast scroll is turned
        // off.
        super.onCreate(savedInstanceState);
        mListView.getRefreshableView().setOnCreateContextMenuListener(this);
        mListView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_delete_news, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create) {
            ActivityUtils.startActivity(this, SbzqkCreateActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Whatever context item is chosen, the handler goes on to the date check and the delete
     * attempt.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final QuickAdapter<SbzqkHistoryBean> adapter = (QuickAdapter<SbzqkHistoryBean>) mAdapter;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // menuInfo.position counts the ListView's header rows; subtracting one maps it to the
        // adapter index, assuming exactly one header.
        final SbzqkHistoryBean historyBean = (SbzqkHistoryBean) mAdapter.getItem(menuInfo.position - 1);

        // The window depends on today's day of month. After the 10th, only records whose calendar
        // month equals the current month qualify. On days 1 to 10, records dated on or after
        // midnight of the first day of the previous month qualify. Example: on the 5th, a record
        // from early last month can be deleted; on the 15th, it cannot.
        Date date = DateUtils.parse(historyBean.getAssessment_month(), DateUtils.DEFAULT_FORMAT);
        if (date == null) {
            ToastUtils.showText(this, "不在删除时间范围内");
            return super.onContextItemSelected(item);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int assessmentMonth = calendar.get(Calendar.MONTH);
        Calendar current = Calendar.getInstance();
        boolean suitDate = false;
        if (current.get(Calendar.DAY_OF_MONTH) > 10) {
            suitDate = assessmentMonth == current.get(Calendar.MONTH)
                    && calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR);
        } else {
            // Moves back one month, then to midnight on that month's first day, which is the
            // earliest date allowed.
            current.add(Calendar.MONTH, -1);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.HOUR_OF_DAY, 0);
            current.set(Calendar.MINUTE, 0);
            current.set(Calendar.SECOND, 0);
            current.set(Calendar.MILLISECOND, 0);
            long time = date.getTime();
            suitDate = time >= current.getTimeInMillis();
        }
        if (suitDate) {
            mDialog.show();
            JfRequests.deleteCommendation(historyBean.getId(), new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean basebean, boolean isSucceed) {
                    mDialog.dismiss();
                    if (!isSucceed || basebean == null) {
                        ToastUtils.show(SbzqkHistoryListActivity.this, R.string.delete_failed);
                        return;
                    }
                    if (basebean.getResult() == 1) {
                        ToastUtils.show(SbzqkHistoryListActivity.this, R.string.delete_succeed);
                        // The row is removed only after the server confirms with result 1, so a
                        // failure leaves it in place.
                        adapter.remove(historyBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(SbzqkHistoryListActivity.this, R.string.delete_failed);
                    }
                }
            });
        } else {
            ToastUtils.showText(this, "不在删除时间范围内");
        }
        return super.onContextItemSelected(item);
    }
}
