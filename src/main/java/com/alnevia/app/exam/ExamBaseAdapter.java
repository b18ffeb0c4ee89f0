/*
 * Binds exam items into rows that show the name, the date range and a score line with the attempts
 * left. Views are inflated once and then reused through a tag-held holder.
 */
package com.alnevia.app.exam;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.base.ListDataAdapter;

public class ExamBaseAdapter extends ListDataAdapter<ExamBean> {
    private Context context;
    private final LayoutInflater inflater;

    public ExamBaseAdapter(Context context) {
        this.context = context;
        this.inflater =  LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params in the item XML are not
            // applied.
            convertView = inflater.inflate(R.layout.exam_list_item_arrow, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.exam_date);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamBean item = getItem(position);
        holder.title.setText(item.getExam_name());
        holder.date.setText(context.getString(R.string.label_exam_date, item.getExam_start_date(),item.getExam_end_date()));
        int score = item.getUser_score();
        // A negative score is shown as 0, e.g. -1 becomes 0.
        if (score < 0) {
            score = 0;
        }

        // Attempts left are 3 minus answer_times, e.g. 1 attempt gives 2 left. The formatted
        // string is parsed as HTML so the resource can style parts of it.
        holder.subtitle.setText(Html.fromHtml(context.getString(R.string.label_exam_score_des, score+"", (3-item.getAnswer_times())+"")));
        return convertView;
    }
    class ViewHolder {
        TextView title;
        TextView date;
        TextView subtitle;
    }
}
