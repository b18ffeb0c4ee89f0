/*
 * Shows exams in two sections, exams to answer and past attempts, from a reply that carries both
 * lists. A tap either starts an attempt, allowed only within the exam's dates and below three
 * attempts, or opens the review page for a finished one. The list is fetched on every resume.
 * handleFetchSuccess parses the whole reply into ExamHttpBean. Only a refresh reply replaces the
 * two sections, through adapters created in initAdapter.
 */
package com.alnevia.app.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;

public class ExamNewListActivity extends TBasePageListActivity<ExamBean> implements MoreListener {
    /**
     * Read once on create and used for the user id in the review URL.
     */
    private UserVo userInfo;

    private SectionedAdapter sectionAdapter;
    private ExamListAdapter answerAdapter;
    private ExamHistoryListAdapter historyAdapter;

    /**
     * Both lists are replaced by each refresh reply and may become null when the reply omits them.
     */
    private ArrayList<ExamBean> answerList = new ArrayList<>();
    private ArrayList<ExamBean> historyList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserVo.getLoginUserInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getListData(true);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.service-host.example/cbsxf_v2/exam/list.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected int getAdapterItemId() {

        return R.layout.exam_list_item_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, ExamBean item) {

    }

    @Override
    protected void doOnItemClick(int position, ExamBean item) {
        // An empty replay time marks an exam not yet answered. Any value sends the tap to the
        // review page.
        if (TextUtils.isEmpty(item.getReplayTime())) {
            // With three recorded attempts a message is shown and nothing opens.
            if (item.getAnswer_times() == 3) {
                ToastUtils.showMessage(this, "答题测试已满3次，不可再答题");
                return;
            }
            if (checkExamTime(item)) {
                Bundle bundle = new Bundle();
                bundle.putString(ExamWebViewShowActivity.KEY_URL, "https://www.service-host.example/cbsxf_v2/exam/anserWebPreview.do?oid=" + item.getId());
                bundle.putString(ExamWebViewShowActivity.KEY_TITLE, getResources().getString(R.string.label_dyjy_dtce));
                ActivityUtils.startActivity(this, ExamWebViewShowActivity.class, bundle);
            }

        } else {//查看答案
            Bundle bundle = new Bundle();
            // The review URL also carries the attempt count, e.g. oid=7&user_id=42&answer_times=2.
            bundle.putString(ExamWebViewShowActivity.KEY_URL, "https://www.service-host.example/cbsxf_v2/exam/anserWebPreviewRight.do?oid=" + item.getId() + "&user_id=" + userInfo.getUserId() + "&answer_times=" + item.getAnswer_times());
            bundle.putString(ExamWebViewShowActivity.KEY_TITLE, getResources().getString(R.string.label_dyjy_check_answer));
            ActivityUtils.startActivity(this, ExamWebViewShowActivity.class, bundle);

        }
    }

    /**
     * An empty date leaves that side unbounded. The start is compared as the exact parsed instant.
     */
    private boolean checkExamTime(ExamBean item) {
        String examStartDate = item.getExam_start_date();
        String examEndDate = item.getExam_end_date();
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(examStartDate) && currentTimeMillis < DateUtils.parseDate(examStartDate, DateUtils.DATE_FORMAT).getTime()) {
            ToastUtils.showToast(this, R.string.toast_exam_not_start);
            return false;
        }
        // The end is moved to 23:59:59 of its parsed day, so the exam stays open all of its last
        // day. An end parsed as 10:00 on a day still allows a start at 22:00 that day.
        // Milliseconds keep their parsed value.
        if (!TextUtils.isEmpty(examEndDate)) {
            Date endDate = DateUtils.parseDate(examEndDate, DateUtils.DATE_FORMAT);
            Calendar c = Calendar.getInstance();
            c.setTime(endDate);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            if (currentTimeMillis > c.getTimeInMillis()) {
                ToastUtils.showToast(this, R.string.toast_exam_has_end);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void httpError(Throwable err) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<ExamBean>>() {
        };
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String json) {
        // The whole body is parsed into the two-list bean instead of the plain list from
        // getTypeToken.
        ExamHttpBean baseDTo = CommonUtils.kGson.fromJson(json, ExamHttpBean.class);
        if (baseDTo == null)
            return;
        // A result of 0 returns before notifyDataSetChanged, so both sections keep what they
        // showed.
        if (baseDTo.getResult() == 0) {//no data
            return;
        }

        answerList = baseDTo.getData_anser();
        // An empty answer list still lets the history update run, so past attempts are refreshed.
        if (answerList == null)
            answerList = new ArrayList<>();

        // Only a refresh reply replaces the sections; for other pages the adapters are left as
        // they are and only redrawn.
        if (isHeader) {
            // Read again from the reply, so the field can be null here; the check below then
            // empties the section.
            answerList = baseDTo.getData_anser();
            answerAdapter.clear();
            if (answerList != null)
                answerAdapter.addAll(answerList);
            // A missing history list empties the history section instead of keeping old rows.
            historyList = baseDTo.getData_history();
            historyAdapter.clear();
            if (historyList != null)
                historyAdapter.addAll(historyList);

        }
        sectionAdapter.notifyDataSetChanged();

    }

    @Override
    protected BaseAdapter initAdapter() {
        // The header adapter draws section titles and reports "more" clicks back to this activity
        // through MoreListener.
        final NewsSectionAdapter newsAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        newsAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(this, newsAdapter);
        answerAdapter = new ExamListAdapter(ExamNewListActivity.this, new ArrayList<ExamBean>());
        // Section order follows call order: exams to answer first, then history.
        sectionAdapter.addSection(getString(R.string.label_exam_list), answerAdapter);
        historyAdapter = new ExamHistoryListAdapter(this, new ArrayList<ExamBean>());
        sectionAdapter.addSection(getString(R.string.label_exam_record), historyAdapter);
        return sectionAdapter;
    }

    /**
     * These callbacks give the same answer for every section name, and the more-click does
     * nothing.
     */
    @Override
    public boolean hasMoreFlag(String section) {
        return false;
    }

    @Override
    public boolean hasMoreView(String section) {
        return true;
    }

    @Override
    public void onMoreClick(String section) {

    }
}
