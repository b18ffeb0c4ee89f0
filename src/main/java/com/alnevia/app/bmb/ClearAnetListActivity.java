/*
 * Shows, for one item passed in the intent, an expandable list of departments fetched from the
 * backend, with each department's business entries as its children. onCreate reads the item, sets
 * up an adapter over the empty groups and businesses lists, and calls initData. The callback from
 * initData replaces both lists and notifies the adapter. The inner adapter reads those two
 * activity fields directly, so they must stay index-aligned: businesses.get(i) holds group i's
 * business list, or null when that list is empty. Group rows with fewer than two businesses show
 * the guide and app links inline instead of expanding, and child rows offer the same links for
 * each business.
 */
package com.alnevia.app.bmb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.news.AnetNewsSearchActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.Request;

public class ClearAnetListActivity extends BaseActionBarActivity {

    private ExpandableListView listView;
    private ClearAnetListAdapter adapter;
    /**
     * Item read from the "bean" intent extra; it supplies the screen title and the item id sent
     * with the request.
     */
    private AneListBean bean;
    private String itemId;
    /**
     * Top-level rows, one per department; the whole list is replaced on each successful response,
     * not merged.
     */
    private List<AnetNextListBean> groups;
    /**
     * Child lists parallel to groups by index; an entry is null rather than an empty list when
     * that group has no business, and getChildView relies on that null check.
     */
    private List<List<AnetNextListBean.AnetBusiness>> businesses;

    /**
     * Requests the department list for itemId by adding an item_id query parameter to the list
     * endpoint, then hands the request to HttpClient.enqueue with callback, which is the only
     * place groups and businesses get filled.
     */
    public void initData() {
        HttpUrl url;
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-backend.example/cbsxf_v2/yzwDept/list.do").newBuilder();

        urlBuilder.addQueryParameter("item_id", itemId);

        url = urlBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        HttpClient.enqueue(builder.build(), callback);
    }

    /**
     * Turns a response into adapter data; nothing changes unless result is 1, so a rejected
     * request leaves whatever list is already shown.
     */
    private JsonCallback<AnetNextListBean.AnetNextListBeanHttp> callback = new JsonCallback<AnetNextListBean.AnetNextListBeanHttp>
            (AnetNextListBean.AnetNextListBeanHttp.class) {


        @Override
        public void onSuccess(Response response, AnetNextListBean.AnetNextListBeanHttp bean) {
            // A null bean shows the server error toast and leaves the current data untouched.
            if (bean == null) {
                ToastUtils.showToast(ClearAnetListActivity.this, R.string.server_exception );
                return;
            }

            if (bean.getResult() == 1) {

                groups = bean.getData();
                List<List<AnetNextListBean.AnetBusiness>> childs = new ArrayList<>();
                List<AnetNextListBean.AnetBusiness> list = new ArrayList<>();

                // Builds childs index by index so position i lines up with groups. Example:
                // business sizes 0, 1 and 3 give childs [null, the 1-entry list, the 3-entry
                // list].
                for (int i = 0; i < groups.size(); i++) {
                    AnetNextListBean group = groups.get(i);
                    if(group.getBusiness().size() == 0) {
                        childs.add(i,null);
                    }else {
                        childs.add(i, groups.get(i).getBusiness());
                    }

                }
                // Both fields are replaced before the notify, so the adapter is redrawn against a
                // groups and businesses pair of the same size.
                businesses=(childs);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(Request e) {
            // Network failures only show a toast; the list keeps its previous contents.
            ToastUtils.showToast(mContext, R.string.net_error );

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_a_net_listview);
        // The "bean" extra must be present, because its name and id are read immediately below.
        bean = ActivityUtils.getObjectFromIntentBundle("bean", AneListBean.class, getIntent());
        setCustomTitle(bean.getItem_name());
        itemId = bean.getItem_id();
        // Starting with empty lists lets the adapter report zero groups until the response
        // replaces them.
        groups = new ArrayList<>();
        businesses =new ArrayList<>();
        listView = (ExpandableListView) findViewById(R.id.expandable_listview);
        adapter = new ClearAnetListAdapter(this);
        initData();
        // The built-in group indicator is removed because bindGroup draws its own arrow image.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu ) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item ) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            ActivityUtils.startActivity(this, AnetNewsSearchActivity.class );
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    class ClearAnetListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ClearAnetListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public Object getChild(int groupPosition, int childPosition ) {
            // Logs the businesses entry but returns the element from groups; after a response
            // these are the same list objects, since childs stores each group's own business list.
            Log.e("www", "getChild" + businesses.get(groupPosition).get(childPosition) + "");
            return groups.get(groupPosition).getBusiness().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition ) {
            // Ids are plain positions; with hasStableIds returning false, the list does not treat
            // them as identities across data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {

            // A one-element array lets the click listener below replace the Intent from inside the
            // anonymous class, which can only capture effectively final locals.
            final Intent[] intent = {new Intent()};
            // Groups with no business map to null in businesses; returning here avoids
            // dereferencing that null entry.
            if (businesses.get(groupPosition) == null) {
                return null;
            }

            // A fresh row is inflated on every call, so convertView is never reused for child
            // rows.
            convertView = inflater.inflate(R.layout.activity_a_net_child_item, null);

            final TextView sortChildText = (TextView) convertView.findViewById(R.id.sort_child);
            final TextView guideChildButton = (TextView) convertView.findViewById(R.id.guide_btn_child);
            final TextView apkChildText = (TextView) convertView.findViewById(R.id.anet_apk);

            sortChildText.setText(businesses.get(groupPosition).get(childPosition).getInfo_name());


            guideChildButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guide link for one business: its infoid is appended to the guide URL, which
                    // opens in WebViewShowActivity with the business name as the title.
                    String url = "https://www.app-backend.example/cbsxf_v2/zhinanFreemarker/zhinanInfo.do?infoid="+ businesses.get(groupPosition).get(childPosition).getInfoid();
                    Log.e("www", "url__>" + url);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url );
                    bundle.putString("title", businesses.get(groupPosition).get(childPosition).getInfo_name() );
                    ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle );
                }
            });

            apkChildText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launches the external app when its package is installed; otherwise it opens
                    // the app's download page with an ACTION_VIEW intent.
                    if (isAppInstalled(ClearAnetListActivity.this, "com.highcom.omsg.chat.mobile_govClound_jl")) {
                        intent[0] = getPackageManager().getLaunchIntentForPackage("com.highcom.omsg.chat.mobile_govClound_jl");
                        startActivity(intent[0]);
                    } else {

                        Uri uri = Uri.parse("http://appdownload.jl.gov.cn:8800/app/webdown/index.html");
                        intent[0] = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent[0]);
                    }

                }
            });

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition ) {

            // Only groups with two or more businesses report children, so a single-business group
            // never expands and bindGroup shows its links inline instead. Example: business sizes
            // 0, 1 and 3 give counts 0, 0 and 3.
            if (groups.get(groupPosition).getBusiness().size() >= 2) {
                if (groups.get(groupPosition).getBusiness() != null) {
                    return groups.get(groupPosition).getBusiness().size();

                }
            }

            return 0;
        }

        @Override
        public Object getGroup(int groupPosition ) {
            Log.e("www", "getGroup" + groups.get(groupPosition));
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // The group count follows groups only, so it is zero until the first successful
            // response.
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition ) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupViewHolder vh;
            // Recycled group rows carry their holder in the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                vh = new GroupViewHolder() ;
                convertView = inflater.inflate(R.layout.activity_a_net_clear_group_item, null);
                vh.titleText= (TextView) convertView.findViewById(R.id.title_common);
                vh.sortText = (TextView) convertView.findViewById(R.id.sort_common);
                vh.arrowImage = (ImageView) convertView.findViewById(R.id.down_up);
                vh.zhinanLayout = (LinearLayout) convertView.findViewById(R.id.ly_zhinan);
                vh.apkText = (TextView) convertView.findViewById(R.id.anet_apk);
                vh.guideButton = (TextView) convertView.findViewById(R.id.guide_btn_common);
                convertView.setTag(vh);
            } else {
                vh = (GroupViewHolder) convertView.getTag();
            }


            // Binding runs for new and recycled rows alike, so text, visibility, icons and
            // listeners are reset for the current position.
            bindGroup(groupPosition,vh,isExpanded);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which point to different departments once the lists are replaced.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition ) {
            // Returning true lets the list treat child rows as selectable.
            return true;
        }

        /**
         * Caches the views of one group row so a recycled row can be rebound without searching its
         * layout again.
         */
        class GroupViewHolder {
            TextView sortText;
            TextView apkText;
            TextView guideButton;
            LinearLayout zhinanLayout;
            TextView titleText;
            ImageView arrowImage;
        }

        private void bindGroup(final int groupPosition, GroupViewHolder vh,boolean isExpanded) {

            final Intent[] intent = {new Intent()};
            // group is captured by the guide listener, so each bind gives the listener the
            // department at this position rather than the one the recycled row showed before.
            final AnetNextListBean group = groups.get(groupPosition);

            vh.titleText.setText(context.getString(R.string.bmb_yzw_title,group.getDept_name()));
            vh.sortText.setText(group.getSort_name() + "");

            // Uses the same threshold as getChildrenCount: with fewer than two businesses the row
            // shows the inline guide section and hides the arrow; otherwise the arrow shows and
            // the row expands into children.
            if (group.getBusiness().size() < 2) {
                vh.zhinanLayout.setVisibility(View.VISIBLE);
                vh.arrowImage.setVisibility(View.GONE);
            } else {
                vh.arrowImage.setVisibility(View.VISIBLE);
                vh.zhinanLayout.setVisibility(View.GONE);

            }

            // icon_down_close marks an expanded group and icon_down_open a collapsed one.
            if (isExpanded) {
                vh.arrowImage.setImageResource(R.drawable.icon_down_close);
            } else {
                vh.arrowImage.setImageResource(R.drawable.icon_down_open);
            }
            vh.guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Department-level guide, keyed by the group's deptid and titled with its sort
                    // name.
                    String url = "https://www.app-backend.example/cbsxf_v2/zhinanFreemarker/zhinanInfo.do?deptid="+ group.getDeptid();

                    Bundle bundle = new Bundle();
                    bundle.putString("url", url );
                    bundle.putString("title", group.getSort_name() );
                    ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle );
                }
            });

            vh.apkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same install check and fallback as the child row's app link.
                    if (isAppInstalled(ClearAnetListActivity.this, "com.highcom.omsg.chat.mobile_govClound_jl")) {
                        intent[0] = getPackageManager().getLaunchIntentForPackage("com.highcom.omsg.chat.mobile_govClound_jl");
                        startActivity(intent[0]);
                    } else {

                        Uri uri = Uri.parse("http://appdownload.jl.gov.cn:8800/app/webdown/index.html");
                        intent[0] = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent[0]);
                    }

                }
            });
        }

        //检查手机上是否安装了指定的软件
        public boolean isAppInstalled(Context context, String packageName) {
            // Returns true only when the package manager finds the package. A null or empty name
            // returns false before any lookup, and any exception from getApplicationInfo, such as
            // the one thrown for an unknown package, also gives false.
            final PackageManager packageManager = context.getPackageManager();
            boolean result = false;
            if (packageName == null || "".equals(packageName)) {
                return result;
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                if (info == null) {
                    result = false;
                } else {
                    result = true;
                }
            } catch (Exception e) {
                result = false;
            }
            return result;
        }
    }

}
