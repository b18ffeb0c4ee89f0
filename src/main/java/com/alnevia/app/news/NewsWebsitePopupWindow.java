/*
 * Full-screen popup that lists news websites in a two-column grid, with one fixed entry above the
 * sites. The constructor must inflate rootView before setupRecyclerView reads it, and both
 * adapters must exist before loadWebsites' callback writes into them. Tapping a site or the fixed
 * entry opens a link in the browser and dismisses the popup; tapping the outer wrapper only
 * dismisses it.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.http.HttpCallback;

import java.util.List;

public class NewsWebsitePopupWindow extends PopupWindow {

    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private WebSiteAdapter siteAdapter;
    HeaderFooterAdapter headerAdapter;

    private void setupRecyclerView() {
        siteAdapter = new WebSiteAdapter(context);
        LinearLayout parent_wrapper = rootView.findViewById(R.id.parent_wrapper);
        // Tapping the outer wrapper closes the popup.
        parent_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebsitePopupWindow.this.dismiss();
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.addItemDecoration(new ListDividerDecoration(context, 0));
        siteAdapter.setOnItemClickListener(new WebSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Opens the tapped site's link in an external browser, then closes the popup.
                NewsBean newsBean = siteAdapter.getItems().get(position);
                CommonUtils.openUrlWithBrowser(context, newsBean.getLink());
                NewsWebsitePopupWindow.this.dismiss();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Wraps the site adapter so the view inflated below shows above the site entries.
        headerAdapter = new HeaderFooterAdapter<NewsBean>(siteAdapter);
        View view = LayoutInflater.from(context).inflate(R.layout.wx_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed entry opens a portal address built from a string resource, then closes
                // the popup.
                CommonUtils.openUrlWithBrowser(context, "https://cms.portal.example/news/" + context.getString(R.string.url_csbxf_wx));
                NewsWebsitePopupWindow.this.dismiss();
            }
        });
        headerAdapter.addHeaderView(view);
        recyclerView.setAdapter(headerAdapter);
    }

    public NewsWebsitePopupWindow(Context context) {
        super(context);
        this.context = context;
        // Order matters: the content view must exist before the list is wired, and the list before
        // the request fills it.
        initPopupWindow();
        setupRecyclerView();
        loadWebsites();
    }

    private void loadWebsites() {
        String xlztid = "2459";
        XxwhRemoteApi.getNewsList(xlztid, new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> returnVal, boolean successful) {
                // On failure or a null list the grid keeps its current items. The wrapper is
                // notified because it, not siteAdapter, is the adapter attached to the
                // RecyclerView.
                if (successful && returnVal != null) {
                    siteAdapter.setItems(returnVal);
                    headerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //实例化
    private void initPopupWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.base_recycler_fragment, null);
        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // The transparent background keeps the screen beneath visible around the layout; focusable
        // lets the popup receive key events such as back.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setTouchable(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the default handling.
                return false;
            }
        });
    }




}
