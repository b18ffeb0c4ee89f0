/*
 * Lists each member's meeting score for one branch and one meeting type over the current year,
 * paging through the score service with the base list activity. The branch id and type code come
 * from the intent. They feed both the request parameters and the options menu, which opens the
 * create screen for that type or the report history. The header shows the current date, and the
 * list reloads on every resume so that a newly created meeting's scores appear on return.
 */
package com.alnevia.app.jf.shyk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.jf.DKCreateActivity;
import com.alnevia.app.jf.DxzCreateActivity;
import com.alnevia.app.jf.ShykReportHistoryListActivity;
import com.alnevia.app.jf.ZbdydhCreateActivity;
import com.alnevia.app.jf.ZbwyhCreateActivity;
import com.alnevia.app.jf.ZtdrCreateActivity;
import com.alnevia.app.jf.ZzshhCreateActivity;
import com.alnevia.app.utils.JFDateUtil;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

import com.joanzapata.android.BaseAdapterHelper;

public class ShykCurrentScoreActivity extends TBasePageListActivity<ShykScoreBean> {

    @Bind(R.id.year_month)
    TextView mYearMonth;

    /**
     * 支部编号
     */
    private String orgId;

    /**
     * 会议类型
     */
    protected String meetingType;

    /**
     * Title received in the intent. It is shown as this screen's title and forwarded to the create
     * and history screens.
     */
    protected String pageTitle;



    private void showCurrentYearMonth() {
        mYearMonth.setText(getString(R.string.label_shyk_current_score_info, JFDateUtil.getCurrentYearMonthDay()));
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, ShykScoreBean item) {
        // Each row takes its score, name, head photo and join counts from one ShykScoreBean. The
        // head photo URL is handed to a Glide request that targets R.id.image and is given
        // R.drawable.icon_head.
        helper.setText(R.id.score, getString(R.string.label_score, item.getScore()));
        helper.setVisible(R.id.score, true);
        helper.setVisible(R.id.do_score, false);
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        DrawableRequestBuilder request = Glide.with(mContext).load(item.getHead_photo());
        request.dontAnimate();
        request.placeholder(R.drawable.icon_head);
        request.centerCrop();
        request.into(imageView);

        helper.setText(R.id.title, item.getUserName());
        // label_join_number receives ydNum first and sdNum second, so swapping them changes which
        // count lands in which slot of the label.
        helper.setText(R.id.subtitle, getString(R.string.label_join_number, item.getYdNum(), item.getSdNum()));
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {
        // The query is scoped by the intent's branch id and type and by the current year from
        // JFDateUtil.
        urlBuilder.addQueryParameter("orgid", orgId);
        urlBuilder.addQueryParameter("type", meetingType);
        urlBuilder.addQueryParameter("year", JFDateUtil.getCurrentYear());
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.meeting-portal.example/cbsxf_v2/meeting/queryMeetingUserScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the List<ShykScoreBean> element type at runtime so that
        // Gson can parse the response into beans.
        return new TypeToken<List<ShykScoreBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that both are already set if the base onCreate reaches
        // customRequestParams.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        meetingType = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        mListView.getRefreshableView().setFastScrollEnabled(false);
        pageTitle = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        setCustomTitle(pageTitle);
        showCurrentYearMonth();
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_shyk_score_list_item;
    }

    @Override
    protected void doOnItemClick(int i, ShykScoreBean shykScoreBean) {
        //不需要
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_study;
    }

    @Override
    protected void httpError(Throwable error) {
        //不需要
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shyk_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);

        // Each type code opens its own create screen with the title bundle. An unknown code
        // launches nothing, but the item is still consumed.
        if (id == R.id.create) {
            if (meetingType.contentEquals("1")) {
                ActivityUtils.startActivity(this, ZbdydhCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("2")) {
                ActivityUtils.startActivity(this, ZbwyhCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("3")) {
                ActivityUtils.startActivity(this, DxzCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("4")) {
                ActivityUtils.startActivity(this, DKCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("5")) {
                ActivityUtils.startActivity(this, ZtdrCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("6")) {
                ActivityUtils.startActivity(this, ZzshhCreateActivity.class, bundle);
            } else if (meetingType.contentEquals("17")) {
                ActivityUtils.startActivity(this, ZtjyCreateActivity.class, bundle);
            }
            return true;
        } else if (id == R.id.history) {
            bundle.putString("type", meetingType);
            ActivityUtils.startActivity(this, ShykReportHistoryListActivity.class, bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than only in onCreate, picks up meetings created or edited on the
        // screens launched from the menu.
        getListData(true, true);
    }
}
