/*
 * Turns ExamBean items into exam rows on the exam_list_item_arrow layout, showing the name, the
 * start and end dates, the score and the attempts left. The attempts left are counted against a
 * fixed limit of three rather than against a per-item field. Rows carry no click listener, so this
 * list only displays data.
 */
package com.alnevia.app.exam;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.alnevia.app.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;

public class ExamListAdapter extends QuickAdapter<ExamBean> {

    public ExamListAdapter(Context context, ArrayList<ExamBean> datas) {
        super(context, datas, new MultiItemTypeSupport<ExamBean>() {
            @Override
            public int getLayoutId(int position, ExamBean examBean) {
                return R.layout.exam_list_item_arrow;
            }
            @Override
            public int getItemViewType(int position, ExamBean examBean) {
                return 0;
            }
            @Override
            public int getViewTypeCount() {
                return 1;
            }

        });

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    protected void convert(BaseAdapterHelper holder, ExamBean item) {

        holder.setText(R.id.title,item.getExam_name());
        // The start and end dates fill the two placeholders of label_exam_date in that order.
        holder.setText(R.id.exam_date, context.getString(R.string.label_exam_date,item.getExam_start_date(),item.getExam_end_date()));
        TextView subTitleView = (TextView) holder.getView(R.id.subtitle);
        // Negative scores are shown as 0. The next line computes the attempts left as 3 minus
        // answer_times; for example, 1 used attempt shows 2.
        int score = item.getUser_score()<0? 0:item.getUser_score();
        // 每场考试最多答题3次
        subTitleView.setText( Html.fromHtml(context.getString(R.string.label_exam_score_des,score+"",(3-item.getAnswer_times())+"") ));
    }
}
