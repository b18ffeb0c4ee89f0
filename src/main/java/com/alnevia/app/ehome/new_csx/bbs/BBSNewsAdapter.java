/*
 * Feeds a list with two row types: position 0 is a header holding a grid of topic categories, and
 * each later position shows one topic. The owning activity passes data in through setTopics and
 * setCategories and then calls notifyDataSetChanged. getCount adds one row for the header, so
 * getItem shifts positions down by one. Rows are reused per type through a ViewHolder kept as the
 * view's tag, and a tap in the header grid opens that category's message list.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class BBSNewsAdapter extends BaseAdapter {
  /**
   * Both lists start empty so getCount and the header grid work before data arrives; the setters
   * swap in the caller's list, and a null topic list would make getCount throw.
   */
  private List<TopicBean> topics = new ArrayList<>();
  private List<TopicCategoryBean> categories = new ArrayList<>();

  public BBSNewsAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setTopics(List<TopicBean> items) {
    this.topics = items;
  }

  public void setCategories(List<TopicCategoryBean> categories) {
    this.categories = categories;
  }

  private Context context;
  LayoutInflater inflater;

  // The first row is the category header, the rest are topics
  @Override public int getCount() {
    // For example, 3 topics give 4 rows; with no topics the header still shows alone.
    return topics.size() + 1;
  }

  /**
   * The types must lie in 0 to getViewTypeCount() - 1, which 0 and 1 do.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override public int getViewTypeCount() {
    return 2;
  }

  @Override public TopicBean getItem(int position) {
    // The header has no topic; position 2, for example, maps to topics.get(1).
    if (position == 0) {
      return null;
    }
    return topics.get(position - 1);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);

    ViewHolder holder;
    // The ListView only recycles a row into a position of the same view type, so a reused holder
    // always has the fields its type needs.
    if (convertView == null) {
      holder = new ViewHolder();
      switch (type) {
        case 0: {
          convertView = inflater.inflate(R.layout.bbs_main_header_layout, null);
          holder.categoryGrid = convertView.findViewById(R.id.topic_category);
          holder.headerTitleView = convertView.findViewById(R.id.list_header_title);
          holder.headerJchtTitleView = convertView.findViewById(R.id.list_jcht_title);
          break;
        }
        case 1: {
          convertView = inflater.inflate(R.layout.bbs_item_layout, null);
          holder.titleView = convertView.findViewById(R.id.news_title);
          holder.timeView = convertView.findViewById(R.id.news_time);
          holder.newsImage = convertView.findViewById(R.id.news_image);
          holder.originView = convertView.findViewById(R.id.news_origin);
          holder.messageCountView = convertView.findViewById(R.id.message_count);
          break;
        }
      }

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    bindViewHolder(position, holder);
    return convertView;
  }

  private void bindViewHolder(final int position, ViewHolder holder) {
    // The header is rebuilt on every bind: the grid is cleared and given a fresh adapter so it
    // shows the current categories.
    if (position == 0) {
      holder.headerTitleView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
      holder.headerJchtTitleView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
      holder.categoryGrid.removeAllViews();
      holder.categoryGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
        // This position shadows the row position and indexes the categories list.
        @Override public View getView(int position) {
          View item =
              LayoutInflater.from(context).inflate(R.layout.layout_bbs_topic_category_item, null);
          TextView textView = item.findViewById(R.id.kp_channel_name);
          TopicCategoryBean category = categories.get(position);
          textView.setText(category.getHotplate_name());
          return item;
        }

        @Override public int getCount() {
          return categories.size();
        }
      });
      holder.categoryGrid.setOnItemClickListener(new WeightGridLayout.OnItemClickListener() {
        // categories is read at tap time, so the bean passed under "bean" comes from the latest
        // list given to setCategories.
        @Override public void onItemClick(View view, int position) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("bean", categories.get(position));
          ActivityUtils.startActivity(context, TopicMessageListActivity.class, bundle);
        }
      });
      return;
    }

    int type = getItemViewType(position);

    TopicBean item = getItem(position);
    if (item == null) return;
    switch (type) {
      case 1: {
        holder.titleView.setText(item.getTopic_title().trim());
        holder.timeView.setText(item.getSystem_data());
        // The count is made a string by concatenation and passed as the format argument of the
        // resource string.
        holder.messageCountView.setText(
            this.context.getString(R.string.title_bbs_message_count, "" + item.getMessage_count()));
        holder.originView.setText(item.getNickname());

        break;
      }
    }
  }

  /**
   * One class serves both row types; only the fields of the row's own type are filled, and the
   * rest stay null.
   */
  class ViewHolder {
    WeightGridLayout categoryGrid;
    TextView titleView;
    TextView timeView;
    TextView originView;
    TextView messageCountView;
    ImageView newsImage;

    TextView headerTitleView;
    TextView headerJchtTitleView;
  }
}
