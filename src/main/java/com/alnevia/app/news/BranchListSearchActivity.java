/*
 * Lists branch organisations under a parent id, filters them by name from a search box, and opens
 * either a deeper list or an insert screen for a tapped row. The parent id and name arrive in the
 * launching intent. The paging base class builds the request from getRequestUrl and
 * customRequestParams, decodes the reply with getTypeToken, fills rows through doConvert and
 * reports the result to handleData. orgName is shared state: it starts as the name passed in, is
 * sent as the query filter, and is replaced by whatever the user types before a search.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListActivity;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.MyBranchInsertActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.ClearableEditText;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.BaseQuickAdapter;
import okhttp3.HttpUrl;

/**
 * des:内部搜索
 */

public class BranchListSearchActivity extends TBasePageListActivity<BranchListBean> {
    @Bind(R.id.search_word)
    ClearableEditText mSearchWord;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.no_data_ly)
    LinearLayout mNoDataLy;
    @Bind(R.id.data_list_refresh_btn)
    Button mDataListRefreshBtn;
    @Bind(R.id.get_data_error_ly)
    LinearLayout mGetDataErrorLy;
    private String parentId = "";
    private String orgName = "";
    /**
     * Created in onCreate after binding. It is shown when a search starts, and dismissed in
     * handleData and each time a row is filled.
     */
    private LoadingDialog loadingDialog;

    /**
     * Adds pid, then orgname after URL-encoding it. If encoding throws, pid is already added but
     * orgname is skipped, and the error is only printed.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        try {
            builder.addQueryParameter("pid", parentId);
            builder.addQueryParameter("orgname", URLEncoder.encode(orgName, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    /**
     * 设置Item数据
     *
     * @param holder
     * @param item
     */
    @Override
    protected void doConvert(BaseAdapterHelper holder, BranchListBean item) {
        // Runs for every row that is bound, so the dialog is dismissed as soon as the first row of
        // a result is drawn.
        loadingDialog.dismiss();
        holder.setText(R.id.title, item.getOrgname());
        holder.setVisible(R.id.subtitle, false);
        holder.setImageResource(R.id.image, R.drawable.icon_gcd);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.newsportal.example/cbsxf_v2/partBarchListManager/list.do";
    }

    @Override
    protected void doOnItemClick(int position, BranchListBean item) {
        // An isleaf value of "1" drills down into another branch list for that org, passing its id
        // and name under the same keys this screen reads. Any other value opens the insert screen
        // with the whole bean.
        if (item.getIsleaf().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", item.getOrgid());
            bundle.putString("orgname", item.getOrgname());
            ActivityUtils.startActivity(BranchListSearchActivity.this, BranchListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            ActivityUtils.startActivity(BranchListSearchActivity.this, MyBranchInsertActivity.class, bundle);
        }
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<BranchListBean>>() {
        };
    }

    @Override
    public void handleData(boolean success, List<BranchListBean> data, String message) {
        super.handleData(success, data, message);
        loadingDialog.dismiss();
        // Success with rows shows the list. Success with null or no rows empties the adapter
        // first, so rows from an earlier search are not left on screen. A failed request keeps the
        // list view.
        if (success) {
            if (data != null && data.size() > 0) {
                showListView();
            } else {
                // Assumes the base adapter is a BaseQuickAdapter; any other type fails the cast.
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) this.mAdapter;
                quickAdapter.clear();
                quickAdapter.notifyDataSetChanged();
                showEmptyView();
            }
        } else {
            showListView();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_search_listview_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list again with getListData(true) each time the screen comes to the
        // foreground, including just after onCreate.
        getListData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent values are read before super.onCreate, so they are in place for anything the
        // base class does during creation.
        parentId = ActivityUtils.getObjectFromIntentBundle("pid", String.class, getIntent());
        orgName = ActivityUtils.getObjectFromIntentBundle("orgname", String.class, getIntent());
        Log.e("dev", "orgname = " + orgName);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(BranchListSearchActivity.this);
        mSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadingDialog.show();
                    orgName = mSearchWord.getText().toString();
                    getListData(true);
                    return true;
                }
                return false;
            }
        });
        // The title is only overridden when a name was passed in.
        if (!TextUtils.isEmpty(orgName)) {
            setCustomTitle(orgName);
        }
    }
}
