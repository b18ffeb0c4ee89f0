/*
 * Shows one news channel's list, taking the channel id and title from a "bundle" extra or from
 * plain intent extras, and sends the id as channel_id with each request. Rows flagged as
 * sub-channels open another instance of this activity for that sub-channel. Exam links open in a
 * web view with the user id appended, and other rows open through CommonUtils.
 */
package com.alnevia.app.dbuild;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.news.NewsSearchActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

/**
 * LIST 新闻列表
 */
public class RouterChannelNewsListActivity extends NewsListActivity {

    /**
     * The keys channel_name and channel_id used here are the same extra keys that onCreate and the
     * Autowired injector read back from the intent.
     */
    public static void launch(String name, String channelId) {
        Uri destinationUri = Uri.parse("demoapp://app.example/news/list");

        com.alibaba.android.arouter.facade.Postcard arouterPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(destinationUri);
        arouterPostcard.withString("channel_name", name);
        arouterPostcard.withString("channel_id", channelId);
        arouterPostcard.withBoolean("rightMenu", true);
        arouterPostcard.navigation();
    }

    String channelId3;// 频道id
    String channelName;// 频道名称


    private String channelTitle = "";
    private boolean showRightMenu = true;
    UserVo user;

    @Override
    protected void doOnItemClick(int position, NewsBean item) {

        // Flag 2 marks a row that is itself a channel, and its content id becomes the child's
        // channel id; the child bundle has no rightMenu entry, so getBoolean returns false and the
        // child hides the search menu.
        if (item.getChannel_news_flag() == 2) {
            Bundle bundle = new Bundle();// 子集传入
            bundle.putString("key_channel_id", item.getContent_id()); // id 获取频道id
            bundle.putString("key_channel_name", item.getTitle());
            ActivityUtils.startActivity(this, RouterChannelNewsListActivity.class, bundle);
        } else {

            // For exam links the target is everything after the first "url=" with the user id
            // query appended, so "x/zbsj/exam?url=h/t" for user 7 opens "h/t?user_id=7"; is_share
            // "0" launches with the last flag false, any other value with true.
            if (item.getLink() != null && item.getLink().contains("/zbsj/exam")){
                String userIdQuery = "?user_id=" + user.getUserId();

                String url = item.getLink().substring(item.getLink().indexOf("url=")+4) +userIdQuery;
                if ("0".equals(item.getIs_share())) {
                    RouterTBSWebViewShowActivity.launch(item.getTitle(),
                            url, null, "", false);
                } else {
                    RouterTBSWebViewShowActivity.launch(item.getTitle(),
                            url, null, "", true);
                }
               return;
            }
            CommonUtils.openYktNewsData(this, item);

        }


    }

    @Override
  protected  void customRequestParams(HttpUrl.Builder url) {
       url.addQueryParameter("channel_id", channelId3);
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All intent values are read before super.onCreate so the channel fields are already set
        // when the base class runs, and customRequestParams reads channelId3.
        user = UserVo.getLoginUserInfo(RouterChannelNewsListActivity.this);
        Intent it = getIntent();
        Bundle bd = it.getBundleExtra("bundle");

        // A bundle without a usable channel id falls back to the plain extras for both id and
        // title, but showRightMenu keeps the bundle's value; with no bundle at all showRightMenu
        // stays at its default true.
        if (bd != null) {
            channelId3 = bd.getString("key_channel_id");
            channelTitle = bd.getString("key_channel_name");
            showRightMenu = bd.getBoolean("rightMenu");
            if (channelId3 == null || "".equals(channelId3)) {
                channelId3 = it.getStringExtra("channel_id");
                channelTitle = getIntent().getStringExtra("channel_name");
            }
        } else {
            channelId3 = it.getStringExtra("channel_id");
            channelTitle = getIntent().getStringExtra("channel_name");
        }
        super.onCreate(savedInstanceState);
        setCustomTitle(channelTitle);

    }

    //显示菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(showRightMenu) getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            ActivityUtils.startActivity(this, NewsSearchActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected String getRequestUrl() {
        return "https://www.news-service.example/portal_v2/provincialNews/listChannelNews.do";
    }
}
