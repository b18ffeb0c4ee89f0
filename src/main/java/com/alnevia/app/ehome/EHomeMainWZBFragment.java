/*
 * Shows a branch home screen. onCreate settles which organisation to show, from the fragment
 * arguments or from the logged-in user. onCreateView binds the views, configures the slider and
 * calls loadData. The network callback passes the parsed EbData to showData on the UI thread,
 * which fills the slider with up to four banners and two lists whose heights fitListHeight sets.
 * The shared orgId field goes into every request URL and shortcut target, so it must be settled
 * before loadData or any click runs.
 */
package com.alnevia.app.ehome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.Ebranch.EbranchItemAdapter;
import com.alnevia.app.Ebranch.entity.EbData;
import com.alnevia.app.R;
import com.alnevia.app.branch.MyBranchMainActivity;
import com.alnevia.app.ehome.btxbook.BTXCatalogueActivity;
import com.alnevia.app.ehome.btxbook.BTXTabCatalogueActivity;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Registers itself as the slider's click listener for each banner, so onSliderClick receives every
 * banner tap.
 */
public class EHomeMainWZBFragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    /**
     * These four fields are filled by the generated ViewBinder in onCreateView and are null before
     * that.
     */
    @Bind(R.id.title) TextView titleTv;
    @Bind(R.id.slider) SliderLayout sliderLayout;
    @Bind(R.id.lv_party_list) ListView lvPartyList;
    @Bind(R.id.lv_example_list) ListView lvExampleList;

    /**
     * Read once in onCreate, and later used by fitListHeight as the widest size a row may measure
     * to.
     */
    private int screenWidth;

    /**
     * Comes from the "orgId" argument, or is replaced in onCreateView by the logged-in user's
     * organisation; it is appended to every URL built here.
     */
    private String orgId;
    private String title;

    /**
     * Only loaded when no orgId argument was given, so an explicit argument takes precedence over
     * the logged-in user.
     */
    private UserVo userVo;

    /**
     * An empty list returns early and leaves any current banners in place. Otherwise at most the
     * first four items become slides, e.g. six items give four slides and three give three.
     */
    private void showBanners(List<EbListBean> list) {
        if (list.size() == 0) {
            return;
        }

        sliderLayout.removeAllSliders();
        int len = 4;
        if (list.size() <= 4) {
            len = list.size();
        }
        for (int i = 0; i < len; i++) {
            EbListBean data = list.get(i);
            //创建一个轮播图对象item
            CustomSliderView sliderView = new CustomSliderView(getContext());

            sliderView.setPicasso(Picasso.get());
            // The bundle travels with the slide so that onSliderClick can read the item back under
            // "extra".
            Bundle bundle = new Bundle();
            sliderView.bundle(bundle);
            String imgUrl;
            if (TextUtils.isEmpty(data.getTitle_img())) {
                imgUrl = data.getTitle_img();
            } else {
                imgUrl = data.getTitle_img();
            }
            // A slide with no image URL gets no image, placeholder or click listener, but it is
            // still added below.
            if (!TextUtils.isEmpty(imgUrl)) {
                sliderView.image(imgUrl);
                sliderView.description(data.getTitle());
                sliderView.empty(R.drawable.pic_loading);//轮播项在加载时候的icon资源
                sliderView.error(R.drawable.pic_loading);//轮播项加载过程中出现错误时候占位icon
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);//设置ImageView的属性
                sliderView.setOnSliderClickListener(this);//Item点击回调
            }
            sliderView.getBundle().putSerializable("extra", data);
            sliderLayout.addSlider(sliderView);//把itemView对象添加到SliderLayout当中
        }
        // Auto cycling restarts here because removeAllSliders and the new slides come after
        // setupSlider had already started it.
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom); //设置指示器的位置
        sliderLayout.startAutoCycle(); //开始轮播
    }

    /**
     * Banners are always replaced, but each list gets a new adapter only when its data is
     * non-empty, so an empty or null list keeps whatever the view showed before.
     */
    private void showData(EbData data) {
        //轮播图
        showBanners(data.getList());

        List<EbListBean> list;
        list = data.getPartyList();
        if (list != null && list.size() > 0) {
            showList(lvPartyList, list, "党课开讲啦");
        }

        list = data.getExampleList();
        if (list != null && list.size() > 0) {
            showList(lvExampleList, list, "身边榜样");
        }
    }

    /**
     * Builds an adapter over list. Taps open the tapped item's link with pageTitle as the page
     * heading. The list view is then resized to show all of its rows.
     */
    private void showList(ListView listView, final List<EbListBean> list, final String pageTitle) {
        EbranchItemAdapter ebranchItemAdapter = new EbranchItemAdapter(getContext());
        ebranchItemAdapter.setData(list);

        listView.setAdapter(ebranchItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list handed to the adapter, so the row and the bean
                // match.
                EbListBean bean = list.get(position);
                if (bean != null) {
                    CommonUtils.openEhomeNewsDetail(getContext(), bean.getLink(), pageTitle, false);
                }
            }
        });
        // Has to come after setAdapter, because fitListHeight reads the adapter and returns
        // without resizing when there is none.
        fitListHeight(listView);
    }

    /**
     * 设置轮播图的切换效果并开始轮播
     */
    public void setupSlider() {
        // Called from onCreateView before any data arrives, so the transition, description
        // animation and 3000 ms duration are already set when showBanners adds slides.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(3000L); //设定滚动的时长为3秒钟
        sliderLayout.startAutoCycle(); //开始轮播
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // Reads back the EbListBean that showBanners stored under "extra".
        EbListBean data = (EbListBean) baseSliderView.getBundle().getSerializable("extra");
        String url;
        // An item without a link gets a URL built from its channel path and content id, e.g. path
        // "a" and id "5" give ".../news/a/5.jhtml".
        if (!TextUtils.isEmpty(data.getLink())) {
            url = data.getLink();
        } else {
            url = "https://cms.portal.example/news/" + data.getChannel_path() + "/" + data.getContent_id()
                + ".jhtml";
        }
        CommonUtils.openEhomeNewsDetail(getContext(), url, data.getTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = this.getActivity().getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            orgId = bundle.getString("orgId");
            title = bundle.getString("orgName");
        }
        // The login lookup only happens when the arguments supplied no orgId.
        if (TextUtils.isEmpty(orgId)) {
            userVo = UserVo.getLoginUserInfo(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ehome_wzb, null, false);

        ButterKnife.bind(this, view);
        // For a logged-in user, orgId becomes the user's organisation. If that is empty, the
        // branch screen opens, and this method goes on to set the title, configure the slider and
        // call loadData.
        if (userVo != null) {
            orgId = userVo.getOrgId();
            if (TextUtils.isEmpty(orgId)) {
                ActivityUtils.startActivity(getActivity(), MyBranchMainActivity.class);
            } else {
                title = userVo.getOrgName();
            }
        } else {
            // With no user and no orgId argument, a toast is shown and the method goes on to call
            // loadData.
            if (TextUtils.isEmpty(orgId)) {
                //未登录并且orgId没传
                ToastUtils.showToast(getContext(), "游客用户没有查看权限");
            }
        }

        titleTv.setText(title);

        // Slider setup happens before loadData so the animation settings exist before showBanners
        // runs.
        setupSlider();

        loadData();

        return view;
    }

    /**
     * Requests page 0 with up to 30 items for orgId. The callback switches to the UI thread before
     * touching views, only a result of 1 leads to showData, and a request failure shows a toast.
     */
    public void loadData() {
        String url = "https://www.portal.example/cbsxf_v2/channelNewsFP/listFPMaxV2.do?page=0&limit=30&orgid="
            + orgId;
        NetUtil.doGetPublicRequest(getContext(), url, new HttpCallback<HttpBaseDTO<EbData>>() {
            @Override
            public void call(final HttpBaseDTO<EbData> response, boolean isSuccess) {
                if (isSuccess) {
                    if (response.getResult() == 1) {
                        // getActivity() returns null once the fragment is detached, so a late
                        // response is dropped here.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showData(response.getData());
                            }
                        });
                    }
                } else {
                    // Same detached check as the success path, so no toast is attempted without a
                    // host activity.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getContext(), "服务器异常");
                        }
                    });
                }
            }
        }, new TypeToken<HttpBaseDTO<EbData>>() {
        }.getType());
    }

    /**
     * Sums every row's measured height and adds count + 1 dividers, then sets that total as the
     * list's height. With 3 rows of 100 px and a 2 px divider the height becomes 300 + 2 × 4 =
     * 308.
     */
    public void fitListHeight(ListView listView) {
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int totalHeight = 0;

        int widthSpec;
        // Rows are measured at most screen width wide. The height spec is UNSPECIFIED, so each
        // row takes its natural height.
        widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a fresh row for each
            // measurement.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        totalHeight += listView.getDividerHeight() * (listAdapter.getCount() + 1);

        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its view was ever bound.
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the web view screen, passing the page as "url" and the heading as "title" in its
     * extras.
     */
    public void openWebPage(String title, String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityUtils.startActivity(getContext(), TBSWebViewShowActivity.class, bundle);
    }

    /**
     * The catalogue screen receives the short code as "id" and the heading as "title".
     */
    public void openCatalogue(String id, String title) {
        Intent intent = new Intent(getContext(), BTXCatalogueActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }

    /**
     * Same extras as openCatalogue, plus the "isExpand" flag for the tabbed screen.
     */
    public void openTabCatalogue(String id, String title, boolean isExpand) {
        Intent intent = new Intent(getContext(), BTXTabCatalogueActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("isExpand", isExpand);
        getContext().startActivity(intent);
    }

    /**
     * Opens the channel 8001 list page for this org. The current time is appended as "random", so
     * each tap builds a different URL.
     */
    @OnClick(R.id.tv_party_more) public void partyMoreClick() {
        String url = "https://www.portal.example/cbsxf_v2/mobile/resource/html/new_list.html?channelid=8001&orgid="
            + orgId + "&random=" + System.currentTimeMillis();
        CommonUtils.openEhomeNewsDetail(getContext(), url,
            getContext().getString(R.string.title_party_learn), false);
    }

    /**
     * Same as partyMoreClick, but for channel 8002 and the around-example title.
     */
    @OnClick(R.id.tv_example_more) public void exampleMoreClick() {
        String url = "https://www.portal.example/cbsxf_v2/mobile/resource/html/new_list.html?channelid=8002&orgid="
            + orgId + "&random=" + System.currentTimeMillis();
        CommonUtils.openEhomeNewsDetail(getContext(), url, getContext().getString(R.string.title_around_example),
            false);
    }

    @OnClick(R.id.iv_self_study_room) public void selfStudyRoomClick() {//党员自习室
        String url = "https://www.portal.example/cbsxf-app/#/study?orgid=" + orgId;
        openWebPage("党员自习室", url);
    }

    /**
     * The meeting screen receives orgId under ShykHomeActivity.ORG_ID, not inside a URL.
     */
    @OnClick(R.id.iv_meeting_room) public void meetingRoomClick() {//会议室
        Bundle bundle = new Bundle();
        bundle.putString(ShykHomeActivity.ORG_ID, orgId);
        ActivityUtils.startActivity(getContext(), ShykHomeActivity.class, bundle);
    }

    @OnClick(R.id.tv_data_statistics) public void dataStatisticsClick() {//数据统计
        // Here orgId is a path segment, not a query parameter as on the other web pages.
        String url = "https://www.portal.example/cbsxf-app/#/record/" + orgId;
        openWebPage("数据统计", url);
    }

    @OnClick(R.id.tv_brannch_desp) public void brannchDespClick() {//支部概况
        String url = "https://www.portal.example/cbsxf-app/#/baseinfo?orgid=" + orgId;
        openWebPage("支部概况", url);
    }

    @OnClick(R.id.tv_jz) public void jzClick() {//机制
        openCatalogue("jz", "机制");
    }

    /**
     * The only shortcut that opens the tabbed catalogue, and it passes isExpand as true.
     */
    @OnClick(R.id.tv_sc) public void scClick() {//手册
        openTabCatalogue("sc", "手册", true);
    }

    @OnClick(R.id.tv_mb) public void mbClick() {//模板
        openCatalogue("mb", "模板");
    }

    @OnClick(R.id.tv_tb) public void tbClick() {//图表
        openCatalogue("tb", "图表");
    }

    @OnClick(R.id.tv_qd) public void qdClick() {//清单
        openCatalogue("qd", "清单");
    }
}
