/*
 * Turns ExamBean items into history rows on the exam_history_list_item_arrow layout. Each row
 * shows the exam name and one HTML line with the replay time and the user's score. All rows share
 * one layout and one view type, and none has a click listener.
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

public class ExamHistoryListAdapter extends QuickAdapter<ExamBean> {

    public ExamHistoryListAdapter(Context context, ArrayList<ExamBean> datas) {
        super(context, datas, new MultiItemTypeSupport<ExamBean>() {
            @Override
            public int getLayoutId(int position, ExamBean examBean) {
                return R.layout.exam_history_list_item_arrow;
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
    protected void convert(BaseAdapterHelper holder, ExamBean item) {

        holder.setText(R.id.title,item.getExam_name());
        TextView dateView = (TextView) holder.getView(R.id.exam_date);
        // Both values become text through +"" before filling the label_exam_history_score_des
        // template, and Html.fromHtml renders the template's markup.
        dateView.setText( Html.fromHtml(context.getString(R.string.label_exam_history_score_des,item.getReplayTime()+"", item.getUser_score()+"" )));
    }

}
