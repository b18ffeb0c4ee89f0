/*
 * Binds past exam attempts into rows showing the exam name and an HTML-formatted line built from
 * the replay time and the score. Views are inflated once and reused through a tag-held holder.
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

public class ExamHistoryBaseAdapter extends ListDataAdapter<ExamBean> {
    private Context context;
    private final LayoutInflater inflater;

    public ExamHistoryBaseAdapter(Context context) {
        this.context = context;
        this.inflater =  LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exam_history_list_item_arrow, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.exam_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamBean item = getItem(position);
        holder.title.setText(item.getExam_name());
        // The score is shown as stored, with no clamping, so a negative value appears as is.
        int score = item.getUser_score();
        // String concatenation turns a null replay time into the text "null".
        holder.date.setText(Html.fromHtml(context.getString(R.string.label_exam_history_score_des, item.getReplayTime()+"", score+"")));
        return convertView;
    }
    class ViewHolder {
        TextView title;
        TextView date;
    }
}
