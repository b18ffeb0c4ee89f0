/*
 * Shows a pull-to-refresh list of score categories fetched from a fixed server URL, each row an
 * image and a title, and opens a category-specific screen when a row is tapped. The overrides feed
 * a base list fragment: the type token for parsing a JSON array of JfCategoryBean, the request
 * URL, the row layout and the row binding. The logged-in user is read once in onCreate, and its
 * org id is later passed to the opened screens, so onCreate must run before any item click.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.jf.custom.Custom2ListByMonthActivity;
import com.alnevia.app.jf.custom.CustomCurrentScoreActivity;
import com.alnevia.app.jf.dfjn.DfjnListByMonthActivity;
import com.alnevia.app.jf.hxjzg.HxjzgListByMonthActivity;
import com.alnevia.app.jf.jnxz.JnxzLastScoreActivity;
import com.alnevia.app.jf.lxyz.JfLastExamResultListActivity;
import com.alnevia.app.jf.lzgw.LzgwListByMonthActivity;
import com.alnevia.app.jf.sbzqk.SbzqkLastScoreActivity;
import com.alnevia.app.jf.shyk.ShykCurrentScoreActivity;
import com.alnevia.app.jf.zhnl.ZhnlListByMonthActivity;
import com.alnevia.app.jf.zjsf.ZjsfListByMonthActivity;
import com.alnevia.app.jf.zyfw.ZyfwLastScoreListActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

public class JfCategoryFragment extends BaseListFragment<JfCategoryBean> {

    /**
     * Read in onCreate and used only in onItemClick, to supply org_id to the launched screen.
     */
    private UserVo user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserVo.getLoginUserInfo(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Limits the pull gesture to the start of the list.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        return view;

    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List<JfCategoryBean> type at runtime, so Gson
        // can build the list of beans from the response.
        return new TypeToken<List<JfCategoryBean>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://jf-server.example/cbsxf_v2/integral/getInstruction.do";
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, JfCategoryBean item) {
        ImageView img = holder.getView(R.id.image);
        // Set on every bind so the image shows no matter what state the reused row view had.
        img.setVisibility(View.VISIBLE);
        // Glide loads the item's url into the row image, with a loading placeholder, no fade
        // animation and centre cropping to fill the view.
        DrawableRequestBuilder builder = Glide.with(getActivity()).load(item.getUrl());
        builder.dontAnimate();
        builder.placeholder(R.drawable.pic_loading);
        builder.centerCrop();
        builder.into(img);
        holder.setText(R.id.title, item.getTitle());

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {

    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fix_width_height_title_arrow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so item positions start at 1
        JfCategoryBean bean = (JfCategoryBean) adapter.getItem(position - 1);
        // Every screen opened below may receive org_id and title; only some also get the type.
        Bundle bundle = new Bundle();
        bundle.putString("org_id", user.getOrgId());
        bundle.putString("title", bean.getTitle());


        // Types 1 to 6 and 17 share one current-score screen, which gets the type in the bundle to
        // tell them apart; for example, type "3" starts ShykCurrentScoreActivity with type "3".
        if (bean.getType().equals("1") || bean.getType().equals("2") || bean.getType().equals("3") || bean.getType().equals("4") || bean.getType().equals("5") || bean.getType().equals("6") || bean.getType().equals("17")) {
            bundle.putString("type", bean.getType());
            ActivityUtils.startActivity(getActivity(), ShykCurrentScoreActivity.class, bundle);
        } else if (bean.getType().equals("9")) {
            ActivityUtils.startActivity(getActivity(), XxscListByMonthActivity.class, bundle);
        } else if (bean.getType().equals("11")) {
            ActivityUtils.startActivity(getActivity(), LzgwListByMonthActivity.class, bundle);
        } else if (bean.getType().equals("10")) {
            ActivityUtils.startActivity(getActivity(), JfLastExamResultListActivity.class, bundle);
        } else if (bean.getType().equals("13")) {
            // Types 13, 7 and 8 start their screens without the bundle, so those screens get no
            // org_id or title from here.
            ActivityUtils.startActivity(getActivity(), DfjnListByMonthActivity.class);
        } else if (bean.getType().equals("12")) {
            ActivityUtils.startActivity(getActivity(), JnxzLastScoreActivity.class, bundle);
        } else if (bean.getType().equals("7")) {
            ActivityUtils.startActivity(getActivity(), ZyfwLastScoreListActivity.class);
        } else if (bean.getType().equals("8")) {
            ActivityUtils.startActivity(getActivity(), SbzqkLastScoreActivity.class);
        } else if (bean.getType().equals("16")) {
            ActivityUtils.startActivity(getActivity(), ZhnlListByMonthActivity.class, bundle);
        } else if (bean.getType().equals("14")) {
            ActivityUtils.startActivity(getActivity(), ZjsfListByMonthActivity.class, bundle);
        } else if (bean.getType().equals("15")) {
            ActivityUtils.startActivity(getActivity(), HxjzgListByMonthActivity.class, bundle);
        } else if (bean.getType().equals("18")) {
            // Types 18 and 19 also pass their type; a type that matches no branch leaves the tap
            // with no effect.
            bundle.putString("type", bean.getType());
            ActivityUtils.startActivity(getActivity(), CustomCurrentScoreActivity.class, bundle);
        } else if (bean.getType().equals("19")) {
            bundle.putString("type", bean.getType());
            ActivityUtils.startActivity(getActivity(), Custom2ListByMonthActivity.class, bundle);
        }
    }
}
