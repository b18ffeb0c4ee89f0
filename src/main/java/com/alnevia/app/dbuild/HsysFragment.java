/*
 * Fragment form of the channel "1220" news list. It parses each response in handleResponse and
 * passes the items to onDataLoaded, which fills HsysAdapter. The floating image is hidden five
 * seconds after the view is created, through a main-thread handler. Tapping the image opens the
 * portal page, and tapping a row opens that news item, after adjusting the row position for the
 * list's header.
 */
package com.alnevia.app.dbuild;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListFragment;
import com.alnevia.base.HttpResponseData;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

public class HsysFragment extends BaseListFragment<NewsBean> {

    private HsysAdapter adapter;
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Runs on the main thread; the null check covers a delayed message that arrives after
     * onDestroyView has unbound imMl.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e("wjl---","imMl===="+imMl);
                    if (imMl != null) {
                        imMl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    @Bind(R.id.im_ml)
    ImageView imMl;

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Adds the same fixed channel parameter to every page request.
        builder.addQueryParameter("channelId","1220");
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean item) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsys_list;
    }


    @Override
    protected int getHeaderViewCount() {
        // Reports no extra header views to the base list.
        return 0;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter reference is kept in this class's own field, which onDataLoaded and
        // onItemClick use.
        adapter = new HsysAdapter(getActivity());
        return adapter;
    }

    @Override
    protected String getRequestUrl() {
        return "https://news.example/api_v2/newsManagent/list.do";
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataLoaded(boolean isFirstPage, List<NewsBean> dataList, String url) {
        super.onDataLoaded(isFirstPage, dataList, url);
        showList();
        // On the first page the adapter is always refreshed, but its list is replaced only with
        // non-empty data, so an empty reply keeps the old rows. Later pages are appended.
        if (isFirstPage) {
            if (dataList != null && dataList.size() > 0) {
                newsList = new ArrayList<>(dataList);
                this.adapter.setNewsList(newsList);
            }
            this.adapter.notifyDataSetChanged();
        } else if (dataList != null && dataList.size() > 0) {
            newsList.addAll(dataList);
            this.adapter.setNewsList(newsList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("wjl---","123123123======onAttach ===");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view, since imMl is looked up inside
        // that view.
        ButterKnife.bind(this, view);
        Log.e("www","==========handle====>>"+0);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.e("wjl---","123123123======onresume ===");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int origin, long l) {
        // origin counts the list's pull-to-refresh header, so origin-1 is the adapter position;
        // getItem then skips the adapter's own header row, which is null and returns early.
        NewsBean newsBean = adapter.getItem(origin-1);
        if (newsBean == null) {
            return;
        }
        CommonUtils.openHsysNewsData(getActivity(), newsBean);
    }


    @OnClick(R.id.im_ml)
    public void onViewClicked() {
        StringBuilder url = new StringBuilder("http://portal.example:8080/unicom/index.jsp");
        UserVo userInfo = UserVo.getLoginUserInfo(getActivity());
        if (userInfo != null) {
            url.append("?id=").append(userInfo.getUserId());
        }
        CommonUtils.openUrlWithBrowser(getActivity(), url.toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Message message = new Message();
        message.what = 0;
        // Posts the hide message 5000 ms after the view exists; handleMessage then hides imMl if
        // it is still bound.
        uiHandler.sendMessageDelayed(message, 5000);
    }


    @Override
    protected void handleResponse(boolean refresh, String data) {
        // A JSON null data field becomes an empty list, which still goes on to onDataLoaded. A
        // null array returns without touching the list.
        HttpResponseData httpBaseBean = ActivityUtils.kGson.fromJson(data, HttpResponseData.class);
        List<NewsBean> dataList = new ArrayList<>();

        if (httpBaseBean.getData() instanceof JsonNull) {
            dataList = new ArrayList<>();
        } else {
            JsonArray array = (JsonArray) httpBaseBean.getData();
            if(array == null)
                return;
            // Converts the array with the same List<NewsBean> type token that getTypeToken gives
            // the base class.
            dataList = ActivityUtils.kGson.fromJson(array, getTypeToken().getType());
        }

        if (dataList != null) {
            showList();
            // The refresh flag is passed on as isFirstPage, so a refresh replaces the adapter's
            // rows and a load-more appends.
            onDataLoaded(refresh, dataList, data);

            // super.adapter is the base class's field, not this class's HsysAdapter. HsysAdapter
            // is not a QuickAdapter, so this branch runs only when that field holds a
            // QuickAdapter.
            if (super.adapter instanceof com.joanzapata.android.QuickAdapter) {
                com.joanzapata.android.QuickAdapter pagingAdapter = (com.joanzapata.android.QuickAdapter) super.adapter;
                if (refresh) {
                    pagingAdapter.clear();
                    pagingAdapter.addAll(dataList);
                    pagingAdapter.notifyDataSetChanged();
                } else {
                    pagingAdapter.addAll(dataList);
                    pagingAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only a null list shows the no-data state; an empty list still shows the list.
            showNoData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls imMl, which is why the delayed hide message checks it first.
        ButterKnife.unbind(this);
    }
}
