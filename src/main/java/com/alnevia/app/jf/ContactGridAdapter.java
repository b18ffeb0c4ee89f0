/*
 * Adapter for the person picker grid, built from a list of UserVo: each row shows the head photo,
 * the nickname and a check box. On every bind the tick is read from the owning activity's
 * mSelectUserVo and also written back into the user with setChecked, so a user's flag follows the
 * picker's selection once the row is drawn.
 */
package com.alnevia.app.jf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the person picker: head photo, name and a tick. A row is ticked when the picker's
 * selection holds that user, and the user's own checked flag is kept in step with it.
 */
public class ContactGridAdapter extends BaseAdapter {

    private final JfContactGridListActivity activity;
    private List<UserVo> data = new ArrayList<>();

    public ContactGridAdapter(JfContactGridListActivity activity) {
        this.activity = activity;
    }

    public void setData(List<UserVo> data) {
        // Null becomes an empty list, so getCount and getItem never meet null; the list is kept as
        // given, and setData does not refresh the grid itself.
        this.data = data == null ? new ArrayList<UserVo>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag, which skips the inflate and the
        // three view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mutil_select_person_item, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.person_head);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserVo user = getItem(position);
        holder.name.setText(user.getNickName());
        // contains uses UserVo.equals, and the activity's selection overrides whatever checked
        // flag the user held before.
        boolean selected = activity.mSelectUserVo.contains(user);
        user.setChecked(selected);
        holder.check.setChecked(selected);
        // Glide loads the photo asynchronously into the recycled ImageView, and the placeholder
        // head shows while it loads.
        DrawableRequestBuilder<String> builder = Glide.with(activity).load(user.getHeadPhoto());
        builder.dontAnimate();
        builder.placeholder(R.drawable.icon_head);
        builder.centerCrop();
        builder.into(holder.head);
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
        CheckBox check;
    }
}
