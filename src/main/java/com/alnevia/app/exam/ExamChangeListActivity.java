/*
 * Lists open exams in one section and their answer records in a second section under one sectioned
 * adapter. The list is fetched again on every resume, optionally filtered by an exam id from the
 * intent. handleFetchSuccess parses the reply envelope itself. A refresh reply replaces the exam
 * section and rebuilds the record section by flattening each exam's records. Other pages only
 * trigger a redraw.
 */
package com.alnevia.app.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ExamChangeListActivity extends TBasePageListActivity<ExamDTO> implements MoreListener {


    private ExamAnswerListAdapter listAdapter;
    private ExamRecordListAdapter recordAdapter;
    /**
     * Holds the last exams received. Any reply with a non-zero code replaces it, including a
     * non-refresh page.
     */
    private List<ExamDTO> examList = new ArrayList<>();
    /**
     * Records gathered from all exams in the last non-empty refresh, kept across replies.
     */
    private List<ExamRecord> recordList = new ArrayList<>();
    String examId;

    private SectionedAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent carries no exam id; in that case no examId parameter is
        // sent.
        examId = ActivityUtils.getObjectFromIntentBundle("examid", String.class, getIntent());
        setCustomTitle("知识答题");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running on every resume, not only on create, reloads the list when the user comes back
        // from an exam page.
        getListData(true);
    }



    @Override
    protected String getRequestUrl() {
        return "https://www.service-host.example/btx/remind/exam/list";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // examState is always sent as "1".
        builder.addQueryParameter("examState","1");
        if (!TextUtils.isEmpty(examId)) {
            builder.addQueryParameter("examId",examId);
        }
    }

    @Override
    protected int getAdapterItemId() {

        return R.layout.exam_list_item_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, ExamDTO item) {

    }
    @Override
    protected BaseAdapter initAdapter() {
        // The header adapter draws section titles and reports "more" clicks back to this activity
        // through MoreListener.
        final NewsSectionAdapter newsAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        newsAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(this,newsAdapter);
        listAdapter = new   ExamAnswerListAdapter(ExamChangeListActivity.this,  new ArrayList<ExamDTO>());
        // Section order follows call order: exams first, then records.
        sectionAdapter.addSection(getString(R.string.label_exam_list),  listAdapter );
        recordAdapter = new ExamRecordListAdapter(this,new ArrayList<ExamRecord>());
        sectionAdapter.addSection(getString(R.string.label_exam_record),  recordAdapter );
        return sectionAdapter;
    }


    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String json) {
        HttpBaseDTO<List<ExamDTO>> baseDTo = CommonUtils.kGson.fromJson(json, new TypeToken<HttpBaseDTO<List<ExamDTO>>>(){}.getType());
        if (baseDTo == null)
            return;
        // A code of 0 returns before notifyDataSetChanged, so both sections keep what they showed.
        if (baseDTo.getCode() == 0) {//no data
            return;
        }

        examList = baseDTo.getData();
        if(isHeader){
                examList = baseDTo.getData();
                // When the returned list is null or empty, the exam section keeps its previous
                // rows. The record section is then refilled from the records collected last time.
                if(examList!=null && examList.size()>0){
                    recordList.clear();
                    // Records are flattened in exam order; two exams with 2 and 1 records give 3
                    // rows, the first exam's pair first.
                    for (ExamDTO examDTO : examList) {
                        if(examDTO.getRecords() !=null && examDTO.getRecords().size()>0){
                            recordList.addAll(examDTO.getRecords());
                        }
                    }
                    listAdapter.clear();
                    listAdapter.addAll(examList);
                }
                recordAdapter.clear();
                recordAdapter.addAll(recordList);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable err) {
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
