/*
 * Lists departments, each with its own business entries, using three row kinds chosen by how many
 * entries a department has: none, one, or several. getView inflates a layout for each kind and
 * caches a ViewHolder on the row, and bindView then fills the row and wires its taps. A tap either
 * opens a guide page in WebViewShowActivity with a url and a title, or launches an external app by
 * package name and falls back to a download page in the browser. Rows with several entries get an
 * arrow that shows or hides the child views built for them.
 */
package com.alnevia.app.bmb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class AnetNextListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * setItems replaces this list by reference, and getCount, getItem and getItemViewType all read
     * the current list.
     */
    private List<AnetNextListBean> items = new ArrayList<>();

    public AnetNextListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public AnetNextListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list as it is, without notifying; the caller calls notifyDataSetChanged
     * afterwards.
     */
    public void setItems(List<AnetNextListBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType returns (0, 1 and 2), so that the list view keeps
        // recycled views apart by kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Kind 0 is a department with no business entries, kind 1 has exactly one, and kind 2 has
        // two or more; for example, three entries fail the first two tests and give 2.
        if (getItem(position).getBusiness().isEmpty()) {
            return 0;
        } else if (getItem(position).getBusiness().size() == 1) {
            return 1;
        } else if (getItem(position).getBusiness().size() > 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view passes back only a convertView of the same kind, so the tag of a recycled
        // view is the holder built for this kind.
        ViewHolder holder = null;
        int type = getItemViewType(position); // 获取当前position的type
        if (convertView == null) { // 如果对象为空根据当前的type进行初始化
            holder = null;
            switch (type) {
                case 0:
                    holder = new ViewHolder();
                    // The common layout has a title, a sort name, an app link and a guide button.
                    convertView = inflater.inflate(R.layout.activity_a_net_common_item, null);
                    holder.titleCommon = convertView.findViewById(R.id.title_common);
                    holder.sortCommon = convertView.findViewById(R.id.sort_common);
                    holder.apkView = convertView.findViewById(R.id.anet_apk);
                    holder.guideButton = convertView.findViewById(R.id.guide_btn_common);
                    break;
                // Kinds 1 and 2 inflate the same layout, and bindView decides which of its parts
                // are visible.
                case 1:
                    holder = new ViewHolder();
                    // 获取布局文件
                    convertView = inflater.inflate(R.layout.activity_a_net_more_item, null);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    holder.sortNameView = convertView.findViewById(R.id.sort_name);
                    holder.downUp = convertView.findViewById(R.id.down_up);
                    holder.createItem = convertView.findViewById(R.id.create_item);
                    break;
                case 2:
                    holder = new ViewHolder();
                    // 获取布局文件
                    convertView = inflater.inflate(R.layout.activity_a_net_more_item, null);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    holder.sortNameView = convertView.findViewById(R.id.sort_name);
                    holder.downUp = convertView.findViewById(R.id.down_up);
                    holder.createItem = convertView.findViewById(R.id.create_item);
                    break;
            }
            // 将初始化后的当前布局文件缓存，用于复用
            convertView.setTag(holder);
        } else {
            // 如果缓存数据不为空，则直接获得缓存
            holder = (ViewHolder) convertView.getTag();
        }
        // 绑定数据
        bindView(position, holder);
        return convertView;
    }

    class ViewHolder {
        TextView sortCommon, titleCommon;
        TextView titleView;
        TextView sortNameView;
        TextView apkView;
        ImageView downUp;
        LinearLayout createItem;
        TextView guideButton;
    }

    private void bindView(int position, ViewHolder holder) {
        // A one-element array, because the anonymous listeners below cannot assign a captured
        // local; all listeners bound on this row share this one slot.
        final Intent[] intent = {new Intent()};
        final AnetNextListBean bean = items.get(position);
        // Kind 0 has no entries, so the guide and the app link act on the department itself.
        if (getItemViewType(position) == 0) {
            holder.titleCommon.setText(context.getString(R.string.bmb_yzw_title, bean.getDept_name()));
            // Concatenating with "" turns a null sort name into the text null before setText gets
            // it.
            holder.sortCommon.setText(bean.getSort_name() + "");
            holder.apkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 获取该应用的intent
                    intent[0] = context.getPackageManager().getLaunchIntentForPackage("com.highcom.omsg.chat.mobile_govClound_jl");
                    if (intent[0] != null) {
                        // 存在该应用
                        context.startActivity(intent[0]);
                    } else {
                        Uri uri = Uri.parse("http://download.example:8800/app/webdown/index.html");
                        intent[0] = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent[0]);
                    }

                }
            });
            holder.guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The department guide is addressed by deptid, while the child-entry guide in
                    // kind 2 uses the entry's infoid.
                    String url = ("https://www.portal.example/cbsxf_v2/zhinanFreemarker/zhinanInfo.do?deptid=" + bean.getDeptid());
                    Log.e("www", "url: " + url);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", bean.getSort_name());
                    // WebViewShowActivity receives the page under the key "url" and its heading
                    // under "title".
                    ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle);
                }
            });
        } else if (getItemViewType(position) == 1) {
            // Removes child rows left by an earlier bind of this recycled row before new ones are
            // added.
            holder.createItem.removeAllViews();
            // A single entry needs no expand arrow, so its container is shown directly.
            holder.downUp.setVisibility(View.GONE);
            holder.createItem.setVisibility(View.VISIBLE);
            holder.titleView.setText(context.getString(R.string.bmb_yzw_title, bean.getDept_name()));
            holder.sortNameView.setText(bean.getSort_name() + "");
            List<AnetNextListBean.AnetBusiness> list = bean.getBusiness();
            // One child row is built for the single entry, and its guide button opens the
            // department guide by deptid.
            View view = inflater.inflate(R.layout.activity_a_net_child_item, null, false);
            TextView child = view.findViewById(R.id.sort_child);
            child.setVisibility(View.GONE);
            TextView guideBtn = view.findViewById(R.id.guide_btn_child);
            child.setText(list.get(0).getInfo_name());
            child.setText(list.get(0).getInfo_name() + "");
            guideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = ("https://www.portal.example/cbsxf_v2/zhinanFreemarker/zhinanInfo.do?deptid=" + bean.getDeptid());
                    Log.e("www", "url: " + url);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", bean.getSort_name());
                    ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle);
                }
            });
            TextView apk = view.findViewById(R.id.anet_apk);
            apk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 获取该应用的intent
                    intent[0] = context.getPackageManager().getLaunchIntentForPackage("com.highcom.omsg.chat.mobile_govClound_jl");
                    if (intent[0] != null) {
                        // 存在该应用
                        context.startActivity(intent[0]);
                    } else {
                        Uri uri = Uri.parse("http://download.example:8800/app/webdown/index.html");
                        intent[0] = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent[0]);
                    }

                }
            });
            // The child row is attached to the container that was cleared above.
            holder.createItem.addView(view);
        } else if (getItemViewType(position) == 2) {
            // Kind 2 starts collapsed: the arrow shows the open icon and the child container is
            // hidden.
            holder.createItem.removeAllViews();
            holder.downUp.setVisibility(View.VISIBLE);
            holder.downUp.setImageResource(R.drawable.icon_down_open);
            holder.createItem.setVisibility(View.GONE);
            holder.titleView.setText(context.getString(R.string.bmb_yzw_title, bean.getDept_name()));
            holder.sortNameView.setText(bean.getSort_name() + "");
            // Toggle state kept in an array so the listener can change it: 1 means collapsed and 0
            // expanded, and every bind resets it to collapsed to match the views above.
            final int[] toggle = {1};
            holder.downUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the state, swapping the arrow icon and the container's
                    // visibility together.
                    if (toggle[0] == 0) {
                        holder.downUp.setImageResource(R.drawable.icon_down_open);
                        holder.createItem.setVisibility(View.GONE);
                        toggle[0] = 1;
                    } else {
                        holder.downUp.setImageResource(R.drawable.icon_down_close);
                        holder.createItem.setVisibility(View.VISIBLE);
                        toggle[0] = 0;
                    }
                }
            });
            // Builds one child row per entry, all added to the container that the arrow shows and
            // hides, so three entries give three rows.
            for (int i = 0; i < bean.getBusiness().size(); i++) {
                // A final copy of i, so each guide listener opens the page for its own entry.
                final int index = i;
                View view = inflater.inflate(R.layout.activity_a_net_child_item, null, false);
                TextView child = view.findViewById(R.id.sort_child);
                TextView guideBtn = view.findViewById(R.id.guide_btn_child);
                child.setText(bean.getBusiness().get(i).getInfo_name() + "");
                guideBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ("https://www.portal.example/cbsxf_v2/zhinanFreemarker/zhinanInfo.do?infoid=" + bean.getBusiness().get(index).getInfoid());
                        Log.e("www", "url: " + url);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", bean.getSort_name());
                        ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle);
                    }
                });
                holder.createItem.addView(view);
                // Every child row has its own app link, and all of them launch the same external
                // app.
                TextView apk = view.findViewById(R.id.anet_apk);
                apk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 获取该应用的intent
                        intent[0] = context.getPackageManager().getLaunchIntentForPackage("com.highcom.omsg.chat.mobile_govClound_jl");
                        if (intent[0] != null) {
                            // 存在该应用
                            context.startActivity(intent[0]);
                        } else {
                            Uri uri = Uri.parse("http://download.example:8800/app/webdown/index.html");
                            intent[0] = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent[0]);
                        }

                    }
                });

            }
        }
    }
}
