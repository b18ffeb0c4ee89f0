/*
 * Screen that takes a titled list of news items from its Intent and shows them in a vertical
 * RecyclerView through NewsTopicAdapter2. The Save menu action sends each item's content id to
 * NewsApi.updateNewsTextSize, along with the size stored under that id in shared preferences and
 * the logged-in username. onCreate must bind views, read the extras and load the helper before
 * initView and submitRt use them. A loading dialog stays up until the server replies, and a toast
 * then reports the result.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateNewsSizeActivity extends BaseActionBarActivity {
    @Bind(R.id.recyle_top)
    RecyclerView rlv;
    String title;
    LoadingDialog loadingDialog;
    private SharedPreferencesHelper prefsHelper;
    String username;

    /**
     * Taken from the Intent's "flag" extra (1 when absent) and passed straight to
     * NewsTopicAdapter2.
     */
    int flag;

    /**
     * Parcelable list from the "news" extra; it is null when the extra is missing, and submitRt
     * allows for that.
     */
    List<NewsBean> newsList;

    /**
     * Needs rlv bound and newsList and flag read beforehand, so it runs after ButterKnife.bind and
     * readIntentExtras in onCreate.
     */
    private void initView(){
        loadingDialog = LoadingDialog.create(this);
        NewsTopicAdapter2 adapter = new NewsTopicAdapter2(newsList,flag,this);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rlv.setLayoutManager(manager);
        rlv.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this,OrientationHelper.VERTICAL));

        rlv.setAdapter(adapter);
    }

    protected void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag",1);
        newsList = getIntent().getParcelableArrayListExtra("news");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_news_size_layout);
        ButterKnife.bind(this);
        // Must come before setCustomTitle and initView, which use title, newsList and flag.
        readIntentExtras();
        setCustomTitle(title);
        prefsHelper = SharedPreferencesHelper.getDefaultHelper(mContext);
        UserVo userVo = UserVo.getLoginUserInfo(this);
        // With no logged-in user, username stays null and is sent that way by submitRt.
        if(userVo != null){
            username = userVo.getUsername();
        }
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Save sends the sizes to the server; the call still falls through to the superclass
            // for any other handling.
            case R.id.save:
                submitRt();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds one NewsValueListener per news item and sends them in a single request. The dialog is
     * shown first and dismissed in the callback whether or not the call succeeds.
     */
    public void submitRt(){
        loadingDialog.show();
        NewsDataListener newsDataListener = new NewsDataListener();
        newsDataListener.setUsername(username);
        List<NewsValueListener> newsValueList = new ArrayList<>();
        if(newsList != null && newsList.size() > 0){
            for(NewsBean bean : newsList){
                NewsValueListener newsValueListener = new NewsValueListener();

                newsValueListener.setContentId(bean.getContent_id());
                // The size is read from preferences keyed by the content id, so whatever was last
                // saved for that id is what gets sent.
                newsValueListener.setSize(prefsHelper.getIntValue(bean.getContent_id()));
                newsValueList.add(newsValueListener);
            }
        }
        // An empty or missing news list still sends a request, just with an empty size list.
        newsDataListener.setSizeList(newsValueList);
        NewsApi.updateNewsTextSize(newsDataListener, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean result, boolean ok) {
                loadingDialog.dismiss();
                if(ok){
                    // On success the server's own message is shown; on failure a fixed
                    // network-error text is shown instead.
                    ToastUtils.show(UpdateNewsSizeActivity.this, result.getMessage());
                } else {
                    ToastUtils.show(UpdateNewsSizeActivity.this, "网络异常，请检查网络");
                }
            }
        });
    }

    private void initData() {
    }

}
