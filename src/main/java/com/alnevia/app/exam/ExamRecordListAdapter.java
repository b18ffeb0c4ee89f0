/*
 * Shows each submitted ExamRecord as a history row with the exam name, the submit time and the
 * score. A tap opens the review page for that one submission in ExamWebViewShowActivity, using the
 * check-answer title. The context stored by the constructor serves convert for string formatting,
 * resource lookups and starting the activity.
 */
package com.alnevia.app.exam;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;

public class ExamRecordListAdapter extends QuickAdapter<ExamRecord> {
    /**
     * Assigned in the constructor after super; convert and the click listener read it.
     */
    Context context =null;
    public ExamRecordListAdapter(Context context, ArrayList<ExamRecord> datas) {
        super(context, datas, new MultiItemTypeSupport<ExamRecord>() {
            @Override
            public int getLayoutId(int position, ExamRecord item) {
                // Reuses the history row layout, so title and exam_date are the same view ids as
                // in the history list.
                return R.layout.exam_history_list_item_arrow;
            }
            @Override
            public int getItemViewType(int position, ExamRecord item) {
                return 0;
            }
            @Override
            public int getViewTypeCount() {
                return 1;
            }

        });

        this.context = context;

    }


    @Override
    protected void convert(BaseAdapterHelper holder, final ExamRecord record) {

        holder.setText(R.id.title,record.getExamName());
        TextView dateView = (TextView) holder.getView(R.id.exam_date);
        // The submit time and score become text through +"" and fill the
        // label_exam_history_score_des HTML template.
        dateView.setText( Html.fromHtml(context.getString(R.string.label_exam_history_score_des, record.getSubmitTime()+"", record.getSubmitScore()+"" )));
        // The listener captures the record bound in this convert call, so a recycled row gets a
        // new listener for its current record.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the submit id rather than the exam id, so the page addresses one
                // particular attempt.
                String url = "https://www.exam-host.example/btx/remind/exam/examRecord?id="+record.getSubmitId();
                Bundle bundle =new Bundle();
                bundle.putString(ExamWebViewShowActivity.KEY_URL,url);
                // The title goes under KEY_TITLE, which the web activity reads for its action bar
                // title.
                bundle.putString(ExamWebViewShowActivity.KEY_TITLE,context.getResources().getString(R.string.label_dyjy_check_answer));
                ActivityUtils.startActivity(context,ExamWebViewShowActivity.class,bundle);
            }
        });
    }

}
