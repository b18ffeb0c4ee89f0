/*
 * Lists the users for one scoring type, lets the user set each user's score for a chosen year or
 * quarter, and then sends all the scores in one form post. onCreate reads the type and the title
 * from the intent and fetches the open periods. It expands them into yearQuarterlyList and selects
 * the first, which starts the first list load; until then selectedQuarter is null and getListData
 * does nothing. customRequestParams, doScore and doConvert all branch on
 * JfRequests.isYearType(type) to include or leave out the quarter. Score edits change the list
 * items in place and the handler redraws them, so doScore sends exactly what the adapter holds.
 */
package com.alnevia.app.jf_new;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.alnevia.app.R;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.jf.xxsc.JfScorePickerDialog;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class NewJfCreateActivity extends TBasePageListActivity<JfYearScoreBean> {

    @Bind(R.id.year)
    XDrawableTextView mYearTv;
    @Bind(R.id.quarterly)
    XDrawableTextView mQuarterlyTv;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.ope_ly)
    LinearLayout mOpeLy;
    @Bind(R.id.all_full_score)
    Button mAllFullScore;

    /**
     * Scoring type read from the intent; it chooses between year mode and quarter mode and is sent
     * with every list and submit request.
     */
    private String type;

    /**
     * 当前被选中的季度对象
     */
    private JfYearQuarterlyBean selectedQuarter;

    /**
     * 当前项目下可以打分的季度列表
     */
    private List<JfYearQuarterlyBean> yearQuarterlyList = new ArrayList<>();

    /**
     * Display names for the quarters, indexed by quarter number minus one.
     */
    String[] quarterlyNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be loaded before the period callback below, which indexes it to build the tips.
        quarterlyNames = getResources().getStringArray(R.array.quarterly_array);
        mListView.setMode(IPullToRefresh.Mode.DISABLED);
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle("title",String.class, getIntent()));
        type = ActivityUtils.getObjectFromIntentBundle("type",String.class, getIntent());
        // For type 7 the one-key full-score button is hidden.
        if(type.equalsIgnoreCase("7")){
            mAllFullScore.setVisibility(View.GONE);
        }

        JfRequests.queryYearQuarterlyList(type,new HttpCallback<List<JFYearQuarterlyLimit>>() {
            @Override
            public void call(List<JFYearQuarterlyLimit> response, boolean success) {
                if(success && response != null && response.size() > 0){
                    for (JFYearQuarterlyLimit jFYearQuarterlyLimit : response) {
                        // Each limit carries its quarters as a comma-separated string, and every
                        // entry becomes its own selectable period; for example "1,3" yields two
                        // periods, with quarters 1 and 3.
                        String[] quarterlyStrs = jFYearQuarterlyLimit.getQuarterlyStr().split(",");
                        for (String quarterly : quarterlyStrs) {
                            JfYearQuarterlyBean jfQuarter = new JfYearQuarterlyBean();
                            jfQuarter.setYear(jFYearQuarterlyLimit.getYear());
                            jfQuarter.setQuarter(quarterly);
                            if(JfRequests.isYearType(type)){
                                jfQuarter.setTip(jFYearQuarterlyLimit.getYear() + "年");
                            }else{
                                // Quarter "3" picks quarterlyNames[2], so the tip is the year,
                                // then "年-", then that quarter's name.
                                jfQuarter.setTip(jFYearQuarterlyLimit.getYear() + "年-" + quarterlyNames[Integer.parseInt(quarterly) - 1]);
                            }
                            jfQuarter.setjFYearQuarterlyLimit(jFYearQuarterlyLimit);
                            yearQuarterlyList.add(jfQuarter);
                        }

                    }
                    // The first expanded period becomes the default selection, and its tip is
                    // shown before the list loads.
                    selectedQuarter = yearQuarterlyList.get(0);
                    mYearTv.setText(selectedQuarter.getTip());
                    // Loads the default period through the inherited two-argument overload rather
                    // than the guarded one-argument override below.
                    getListData(false, true);
                }else{
                    // With no open period, a notice is shown and the screen closes.
                    ToastUtils.showMessage(NewJfCreateActivity.this,"当前项目没有可打分的时间段，请等待通知。");
                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.year)
    public void chooseYear() {

        List<String> tips = new ArrayList<>();
        for (JfYearQuarterlyBean jfYearQuarterlyBean : yearQuarterlyList) {
            tips.add(jfYearQuarterlyBean.getTip());
        }
        final String[] years = tips.toArray(new String[]{});
        ChoiceDialog.showChoice(this, "选择年份", years, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                // Ignores any index that is not among the tips shown.
                if (index < years.length) {
                    selectedQuarter = yearQuarterlyList.get(index);
                    mYearTv.setText(selectedQuarter.getTip());
                    getListData(true);
                }

            }
        });
    }

    /**
     * Adds the selected period to the list request: year types send only rating_date and type, and
     * quarter types also send quarterly. It relies on the null check in getListData to ensure
     * selectedQuarter is set.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        if (!JfRequests.isYearType(type)) {
            builder.addQueryParameter("quarterly", selectedQuarter.getQuarter());
        }
        builder.addQueryParameter("rating_date", selectedQuarter.getYear());
        builder.addQueryParameter("type", type);
    }

    @OnClick(R.id.submit)
    public void doScore() {
        // Nothing is submitted before a period has been selected.
        if (selectedQuarter == null) {
            return;
        }

        final LoadingDialog loadingDialog = LoadingDialog.create(this);
        // Serialises the adapter's current items, including scores edited in place, as the
        // add_users JSON.
        List<JfYearScoreBean> list = ((QuickAdapter) mAdapter).getData();
        String usersJson = CommonUtils.kGson.toJson(list);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("add_users", usersJson);
        if (!JfRequests.isYearType(type)) {
            params.put("quarterly", selectedQuarter.getQuarter());
        }
        // The year goes out as "year" here but as "rating_date" in the list request.
        params.put("year", selectedQuarter.getYear());
        loadingDialog.show();
        JfRequests.postForm("https://www.appserver.example/cbsxf_v2/jfgl2/addUserScore.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean response, boolean success) {
                loadingDialog.dismiss();
                if (success && response != null && response.getResult() == 1) {
                    ToastUtils.showToast(NewJfCreateActivity.this, R.string.add_success);
                    // On result 1 the screen closes and a JfCreateEventBean is posted for
                    // subscribers. Any other outcome keeps the screen and its unsent edits.
                    finish();
                    EventBusHelper.getInstance().post(new JfCreateEventBean());
                } else {
                    ToastUtils.showToast(NewJfCreateActivity.this, R.string.add_failed);
                }
            }
        });
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.appserver.example/cbsxf_v2/jfgl2/queryTypeUserScoreList.do";
    }

    @Override
    protected void getListData(boolean fromUser) {
        // Drops list loads until a period is selected, which covers refreshes made before the
        // period query returns.
        if (selectedQuarter != null) {
            super.getListData(fromUser);
        }
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<JfYearScoreBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.jf_create_list_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, JfYearScoreBean item) {
        ImageView doScoreImage = (ImageView) helper.getView(R.id.do_score);
        // A score above zero shows the redo icon; zero or below shows the plain scoring icon.
        if (item.getScore() > 0) {
            doScoreImage.setImageResource(R.drawable.icon_re_do_score);
        } else {
            doScoreImage.setImageResource(R.drawable.icon_do_score);
        }

        helper.setText(R.id.user_name, item.getUserName());
        if (JfRequests.isYearType(type)) {
            // The wording of the score label depends on whether the type is in year mode or
            // quarter mode.
            helper.setText(R.id.year_score, getString(R.string.label_year_score, item.getScore() + ""));
        } else {
            helper.setText(R.id.year_score, getString(R.string.label_quarterly_score, item.getScore() + ""));
        }

        ImageView img = (ImageView) helper.getView(R.id.image);
        // Loads the avatar with Glide, with a placeholder, a centre crop and no animation.
        DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(item.getHead_photo());
        requestBuilder.dontAnimate();
        requestBuilder.placeholder(R.drawable.icon_head);
        requestBuilder.centerCrop();
        requestBuilder.into(img);
    }

    @Override
    protected void doOnItemClick(int headPosition, final JfYearScoreBean item) {
        JfScorePickerDialog dialog = new JfScorePickerDialog(this);
        dialog.setMaxScore(100);
        dialog.setListener(new JfScorePickerDialog.ScorePickListener() {
            @Override
            public void onPicked(int score) {
                com.orhanobut.logger.Logger.d("score ===== " + score);
                // Clamps the score to 100; for example a pick of 120 is stored as 100.
                item.setScore(score > 100 ? 100 : score);
                handler.sendEmptyMessage(100);
            }
        });
        dialog.show();
    }

    /**
     * Any message refreshes the adapter, because the message code is never read; callbacks post
     * here to request a redraw.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    /**
     * List-loading errors give no feedback to the user.
     */
    @Override
    protected void httpError(Throwable e) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf_create_study;
    }

    @OnClick(R.id.all_full_score)
    public void oneKeyFullScore() {
        ChoiceDialog.showConfirm(this, "确定要全打满分吗？\n确定之后，请点击\"提交\"按钮进行上报。", "系统提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<JfYearScoreBean> list = ((QuickAdapter) mAdapter).getData();
                for (JfYearScoreBean item : list) {
                    com.orhanobut.logger.Logger.d("for score ===== ");
                    item.setScore(100);
                }
                handler.sendEmptyMessage(100);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * Empty event posted after a successful submit; its type alone carries the meaning.
     */
    public static class JfCreateEventBean extends BaseBean {

    }

    /**
     * One selectable scoring period: the year, the quarter number as a string, the display tip,
     * and the limit record it was expanded from.
     */
    private class JfYearQuarterlyBean extends BaseBean {

        private String year;
        private String quarter;
        private String tip;

        private JFYearQuarterlyLimit jFYearQuarterlyLimit;

        public String getQuarter() {
            return quarter;
        }

        public String getTip() {
            return tip;
        }

        public String getYear() {
            return year;
        }

        public JFYearQuarterlyLimit getjFYearQuarterlyLimit() {
            return jFYearQuarterlyLimit;
        }

        public void setQuarter(String quarter) {
            this.quarter = quarter;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setjFYearQuarterlyLimit(JFYearQuarterlyLimit jFYearQuarterlyLimit) {
            this.jFYearQuarterlyLimit = jFYearQuarterlyLimit;
        }
    }
}
