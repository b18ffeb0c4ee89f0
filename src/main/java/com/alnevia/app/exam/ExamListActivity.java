/*
 * Lists exams for the logged-in user and routes a tapped exam either to its answer page or to a
 * review of the user's answers. The list is fetched again on every resume. The reply is parsed as
 * a plain list through getTypeToken, and each row is bound in doConvert. Starting an exam is
 * allowed only between its start and end dates, and a toast explains a refusal.
 */
package com.alnevia.app.exam;

import android.os.Bundle;
import android.text.TextUtils;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ExamListActivity extends TBasePageListActivity<ExamBean> {
    private UserVo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once on create and used for the user id in the review URL.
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

    /**
     * The request has no extra query parameters.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected int getAdapterItemId() {

        return R.layout.exam_list_item_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, ExamBean item) {
        holder.setText(R.id.title, item.getExam_name());
        holder.setText(R.id.exam_date, getString(R.string.label_exam_date, item.getExam_start_date(),item.getExam_end_date()));
    }

    @Override
    protected void doOnItemClick(int position, ExamBean item) {
        Bundle bundle = new Bundle();
        // A score of -1 marks an exam not yet answered. Any other value, 0 included, opens the
        // review page instead.
        if (item.getUser_score() == -1) { //未答题

            if (checkExamTime(item)) {
                bundle.putString(ExamWebViewShowActivity.KEY_URL, "https://www.service-host.example/cbsxf_v2/exam/anserWebPreview.do?oid=" + item.getId());
                bundle.putString(ExamWebViewShowActivity.KEY_TITLE, getResources().getString(R.string.label_dyjy_dtce));
                ActivityUtils.startActivity(this, ExamWebViewShowActivity.class, bundle);
            }


        } else {//查看答案
            // The review URL carries both the exam id and the user id, e.g. oid=7&user_id=42.
            bundle.putString(ExamWebViewShowActivity.KEY_URL, "https://www.service-host.example/cbsxf_v2/exam/anserWebPreviewRight.do?oid=" + item.getId() + "&user_id=" + userInfo.getUserId());
            bundle.putString(ExamWebViewShowActivity.KEY_TITLE, getResources().getString(R.string.label_dyjy_check_answer));
            ActivityUtils.startActivity(this, ExamWebViewShowActivity.class, bundle);
        }
    }

    /**
     * Returns false and shows a toast when now is before the start or after the end. An empty date
     * leaves that side unbounded. Both bounds are compared as exact parsed instants.
     */
    private boolean checkExamTime(ExamBean item){
        String examStartDate = item.getExam_start_date();
        String examEndDate = item.getExam_end_date();
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(examStartDate) && currentTimeMillis < DateUtils.parseDate(examStartDate, DateUtils.DATE_FORMAT).getTime()) {
            ToastUtils.showToast(this,R.string.toast_exam_not_start);
            return false;
        }
        if (!TextUtils.isEmpty(examEndDate) && currentTimeMillis > DateUtils.parseDate(examEndDate, DateUtils.DATE_FORMAT).getTime()) {
            ToastUtils.showToast(this,R.string.toast_exam_has_end);
            return false;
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
}
