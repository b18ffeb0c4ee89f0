/*
 * Binds ExamDTO items to list rows that show the name, the date range, the score and the attempts
 * left. A tap on a row first checks the attempt limit and then the exam window, and only then
 * opens the answer page in ExamWebViewShowActivity. The context stored by the constructor is used
 * in convert for formatting strings and in isExamOpen for toasts. Because the attempt check runs
 * first, an exam with no attempts left shows that message even when its window has also closed.
 */
package com.alnevia.app.exam;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExamAnswerListAdapter extends QuickAdapter<ExamDTO> {
    /**
     * Set once in the constructor and used later for string lookups, toasts and starting the web
     * activity.
     */
    Context context=null;
    public ExamAnswerListAdapter(Context context, ArrayList<ExamDTO> datas) {
        // The type support answers one layout and type 0 for every item, so all rows share
        // exam_list_item_arrow.
        super(context, datas, new MultiItemTypeSupport<ExamDTO>() {
            @Override
            public int getLayoutId(int position, ExamDTO item) {
                return R.layout.exam_list_item_arrow;
            }
            @Override
            public int getItemViewType(int position, ExamDTO item) {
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
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Returns true when the current time is inside the exam window; otherwise it shows the
     * matching toast and returns false. An empty start or end string leaves that side of the
     * window open.
     */
    private  boolean isExamOpen (final ExamDTO item ){


        String examStartTime = item.getExamStartTime();
        String examEndTime = item.getExamEndTime();

        long currentTimeMillis =System.currentTimeMillis();

        if(!TextUtils.isEmpty(examStartTime)  ){
            Date startTime = DateUtils.parse(examStartTime,DateUtils.dateFormat);
            // A start time still in the future blocks the attempt with the not-started toast.
            if(currentTimeMillis < startTime.getTime()){
               ToastUtils.showToast(context,R.string.toast_exam_not_start);
                return false;
            }
        }

        if(!TextUtils.isEmpty(examEndTime)  ){
            Date endTime = DateUtils.parse(examEndTime,DateUtils.dateFormat);
            // The end is moved to 23:59:59 of its parsed day, so the whole last day counts: if the
            // end parses to midnight of a day, a tap at 18:00 that day still passes.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endTime);
            calendar.set(Calendar.HOUR_OF_DAY,23);
            calendar.set(Calendar.MINUTE,59);
            calendar.set(Calendar.SECOND,59);
            if(currentTimeMillis > calendar.getTimeInMillis()){
                ToastUtils.showToast(context,R.string.toast_exam_has_end);
                return  false;
            }
        }
         return true;
    }
    @Override
    protected void convert(BaseAdapterHelper holder, final  ExamDTO item) {

        holder.setText(R.id.title,item.getExamName());
        holder.setText(R.id.exam_date, context.getString(R.string.label_exam_date,item.getExamStartTime(),item.getExamEndTime()));
        TextView subTitleView = (TextView) holder.getView(R.id.subtitle);
        // Negative scores are shown as 0.
        int score = item.getScore()<0? 0:item.getScore();
        // The attempts left are answerTimes minus the recorded submissions, with null records
        // counting as 0. For example, answerTimes 3 and 1 record give 2.
        int records = item.getRecords()!=null?item.getRecords().size():0 ;
        // The score and the attempts left fill label_exam_score_des, which is then rendered as
        // HTML.
        subTitleView.setText( Html.fromHtml(context.getString(R.string.label_exam_score_des,score+"",item.getAnswerTimes()-records+"" )));

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a new attempt only when the record count equals answerTimes exactly; null
                // records never block here.
                if(item.getRecords()!=null && item.getRecords().size()==item.getAnswerTimes()){
                    ToastUtils.showToastMessage(context,"答题测试已满"+item.getAnswerTimes()+"次，不可再答题");
                    return;
                }
                // isExamOpen shows its own toast, so this path only returns.
                if(!isExamOpen(item)){
                    return;
                }
                // The exam id selects the answer page, which the web activity then loads with its
                // headers and cookies.
                String url = "https://www.exam-host.example/btx/remind/exam/examAnswer?id="+item.getExamId();
                Bundle bundle =new Bundle();
                bundle.putString(ExamWebViewShowActivity.KEY_URL,url);
                bundle.putString(ExamWebViewShowActivity.KEY_TITLE,context.getResources().getString(R.string.label_dyjy_dtce));
                ActivityUtils.startActivity(context,ExamWebViewShowActivity.class,bundle);
            }
        });
    }

}
