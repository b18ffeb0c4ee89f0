/*
 * Builds a services home screen. The fragment inflates a layout, binds its views, loads three
 * header icons from remote images with local fallbacks, and fills three WeightGridLayouts. One
 * grid holds a fixed list of MenuEntry services, and the other two are filled from remote news
 * lists fetched in onViewCreated. The visit counters are refreshed on each resume. Clicks open
 * activities, a browser, an ARouter route, a bank app link or a phone call, and many also report
 * the click through CallCenterApi.addBmbRecord or recordAccess. Async callbacks check the bound
 * fields for null because onDestroyView clears them.
 */
package com.alnevia.app.bmb;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchMenuItem;
import com.alnevia.app.R;
import com.alnevia.app.bmb.call_center.CallCenterApi;
import com.alnevia.app.bmb.tpgj.TpgjMainActivity;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.news.BmbGovListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.ZWGKCallListActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.PermissionCallBack;
import com.alnevia.app.utils.PermissionUtil;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class BmbMainWeightGridViewFragment extends Fragment {

    @Bind(R.id.im_yzw)
    ImageView imYzw;
    @Bind(R.id.wgl_scfw)
    WeightGridLayout wglScfw;
    @Bind(R.id.wgl_shfw)
    WeightGridLayout wglShfw;
    @Bind(R.id.wgl_jl_business)
    WeightGridLayout wgljlBusiness;
    @Bind(R.id.click_count)
    TextView mClickCount;
    @Bind(R.id.click_day)
    TextView mClickDay;
    @Bind(R.id.im_jsb)
    ImageView imJsb;
    @Bind(R.id.im_qcfmd)
    ImageView imQcfmd;

    /**
     * Position in serviceItems is also the grid position, so serviceClickListener finds the tapped
     * entry by index. Each call to buildServiceItems appends to this list.
     */
    private List<MenuEntry> serviceItems = new ArrayList<MenuEntry>();
    private List<MenuEntry> lifeServiceItems = new ArrayList<MenuEntry>();

    /**
     * The adapters and click listeners read these fields each time they run, not a captured list.
     * That lets the fetch callbacks replace the whole list and then call notifyDataSetChanged.
     * Both lists start empty, so their grids have no items until a fetch succeeds.
     */
    private List<NewsBean> shfwNews = new ArrayList<NewsBean>();
    private List<NewsBean> businessNews = new ArrayList<NewsBean>();

    /**
     * Each icon uses the same local drawable as placeholder and error image. The bundled icon
     * shows while the remote image loads and stays if the load fails. This must run after
     * ButterKnife.bind, because it targets the bound ImageViews.
     */
    private void loadIcons() {
        BitmapRequestBuilder glideRequestbuilderJsb = Glide.with(getContext())
                .load("https://cms.portal.example/climg/mobileResouce/icon_jishiban.png").asBitmap();
        glideRequestbuilderJsb.centerCrop();
        glideRequestbuilderJsb.placeholder(R.drawable.icon_jishiban);
        glideRequestbuilderJsb.error(R.drawable.icon_jishiban);
        glideRequestbuilderJsb.into(imJsb);
        BitmapRequestBuilder glideRequestbuilderYzw = Glide.with(getContext())
                .load("https://cms.portal.example/climg/mobileResouce//icon_jlzwfwyzw.png").asBitmap();
        glideRequestbuilderYzw.centerCrop();
        glideRequestbuilderYzw.placeholder(R.drawable.icon_jlzwfwyzw);
        glideRequestbuilderYzw.error(R.drawable.icon_jlzwfwyzw);
        glideRequestbuilderYzw.into(imYzw);
        BitmapRequestBuilder glideRequestbuilderQcfmd = Glide.with(getContext())
                .load("https://cms.portal.example/climg/mobileResouce//qcfmd.png").asBitmap();
        glideRequestbuilderQcfmd.centerCrop();
        glideRequestbuilderQcfmd.placeholder(R.drawable.icon_qcfmd);
        glideRequestbuilderQcfmd.error(R.drawable.icon_qcfmd);
        glideRequestbuilderQcfmd.into(imQcfmd);
    }

    /**
     * Sends a fire-and-forget GET that records an access of the given type, adding userId only
     * when a user is logged in. For example, recordAccess("3") with a logged-in user sends
     * recordType=3 followed by &userId=<that user's id>, and without a login only recordType=3.
     * Any exception while building or sending is printed and swallowed, so the click handler that
     * called it still goes on to open its target.
     */
    private void recordAccess(String recordType) {
        try {
            UserVo userVo = UserVo.getLoginUserInfo(getActivity());
            StringBuilder builder = new StringBuilder("https://www.portal.example/service_v2/user/accessrecord/add.do?recordType=" + recordType);
            if (userVo != null) {
                builder.append("&userId=" + userVo.getUserId());
            }
            NetUtil.doGetRespsoneResult(getContext(), builder.toString(), new HttpCallback<HttpBaseDTO>() {

                @Override
                public void call(HttpBaseDTO data, boolean isSuc) {
                    // Debug log only. A failed call or an empty body logs nothing.
                    if (data != null && data.getData() != null) {
                        Log.e("abc", data.getData().toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds four entries in a fixed order that sets their grid positions. Three open in-app
     * screens, and the last one places a phone call after the call permission is granted.
     */
    private void buildServiceItems() {
        serviceItems.add(new MenuEntry(getString(R.string.bmb_jghq), R.drawable.icon_jghq, new ActionCallback() {
            @Override
            public void call() {
                ActivityUtils.startActivity(getActivity(), PriceListActivity.class);
            }
        }));
        serviceItems.add(new MenuEntry(getString(R.string.bmb_zjzx), R.drawable.icon_zjzx, new ActionCallback() {
            @Override
            public void call() {
                ActivityUtils.startActivity(getActivity(), ExpertOnlineMainListActivity.class);
            }
        }));
        serviceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_jstg), R.drawable.icon_jstg, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getActivity().getString(R.string.bmb_jstg));
                ActivityUtils.startActivity(getActivity(), VideoMainActivity.class, bundle);
            }
        }));
        serviceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_rx), R.drawable.icon_rx, new ActionCallback() {
            @Override
            public void call() {

                // The permission result comes back through this fragment's
                // onRequestPermissionsResult, which passes it to PermissionUtil. The callback
                // dials only when the returned request code equals the one set here, so a callback
                // for any other code does nothing.
                PermissionUtil.getInstance(getActivity()).bindPermission(new String[]{Manifest.permission.CALL_PHONE}).setRequestCode(12316)
                        .setCallBack(new PermissionCallBack() {

                            @Override
                            public void call(int requestCode) {
                                if (requestCode == 12316) {
                                    CommonUtils.doTel(getActivity(), "12316");
                                }
                            }
                        }).initPermission(getActivity());
            }
        }));

    }


    /**
     * Builds a second list of titled entries, most of which open a fixed web page in the browser.
     * Two are exceptions: one launches another installed app, and one adds the user id to its
     * page.
     */
    private void buildLifeServiceItems() {
        lifeServiceItems.add(new MenuEntry(getString(R.string.bmb_tqyb), R.drawable.icon_tqyb, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://weather1.sina.cn/?vt=4");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getString(R.string.bmb_hfcz), R.drawable.icon_hfcz, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://m.10010.com/jl/");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getString(R.string.bmb_shjf), R.drawable.icon_shjf, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "https://billcloud.unionpay.com/ccfront/entry/jiaofei?areaId=2400&winzoom=1");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getString(R.string.bmb_cpyd), R.drawable.icon_cpyd, new ActionCallback() {

            @Override
            public void call() {
                // If the package has no launch intent, the user gets a toast asking them to
                // install it. Otherwise the app is started directly from this fragment.
                PackageManager packageManager = getActivity().getPackageManager();
                Intent openintent = packageManager.getLaunchIntentForPackage("com.MobileTicket");
                if (openintent == null)//可以通过这来判断是否有安装
                {
                    ToastUtils.showToast(getActivity(), getString(R.string.need_intall));
                } else
                    startActivity(openintent);

            }
        }));
        lifeServiceItems.add(new MenuEntry(getString(R.string.bmb_wzcx), R.drawable.icon_wzcx, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "https://gaapi.jl.gov.cn/econsole/resource/cityservice/html/PeccancySelect.html");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_slfw), R.drawable.icon_slfw, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://m.ctrip.com/html5/");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_hbdt), R.drawable.icon_hbdt, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://m.ctrip.com/webapp/hybrid/schedule/search.html");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_ylgh), R.drawable.icon_ylgh, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://wap.qqyj.net/ticketWap/wap-page/index.html?id=0&winzoom=1");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_114_query_number), R.drawable.icon_rxoneonefour, new ActionCallback() {
            @Override
            public void call() {
                ActivityUtils.startActivity(getActivity(), OneOneFourListActivity.class);
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_wo_tv), R.drawable.wo_tv, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://v.17wo.cn/###");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_wo_discount), R.drawable.icon_discount, new ActionCallback() {
            @Override
            public void call() {
                UserVo userVo = UserVo.getLoginUserInfo(getActivity());
                // The id query is added only when a user is logged in. With no login the bare page
                // is opened.
                StringBuilder builder = new StringBuilder("http://app.service.example:8080/unicom/index.jsp");
                if (userVo != null) {
                    builder.append("?id=");
                    builder.append(userVo.getUserId());
                }
                CommonUtils.openUrlWithBrowser(getActivity(), builder.toString());
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_xmly), R.drawable.icon_xmly, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "http://m.ximalaya.com/");
            }
        }));
        lifeServiceItems.add(new MenuEntry(getActivity().getString(R.string.bmb_dsh), R.drawable.dsh, new ActionCallback() {
            @Override
            public void call() {
                CommonUtils.openUrlWithBrowser(getActivity(), "https://www.dushu.com/");
            }
        }));
        // This last entry has no icon resource and no callback, so it does nothing when picked.
        lifeServiceItems.add(new MenuEntry("...", 0, null));
    }


    @OnClick(R.id.going_jilin_e_business)
    public void gotoBusinessActivity() {
        ActivityUtils.startActivity(getActivity(), EBusinessMainActivity.class);
    }
    @OnClick(R.id.icon_tpgj)
    public void icon_tpgj() {
        // Opens the TpgjMainActivity screen through its launch helper, passing 0 as the second
        // argument.
        TpgjMainActivity.launch(getActivity(),0);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent and attachToRoot false returns the layout's own root. The
        // layout_* attributes on that root are not resolved against container.
        View rootView = inflater.inflate(R.layout.activity_bmb_fragment_main_weight, null,
                false);

        // Binding must come before loadIcons, the adapters and the listeners below, because all of
        // them use the bound fields.
        ButterKnife.bind(this, rootView);

        loadIcons();

        buildServiceItems();
        buildLifeServiceItems();

        // Each getView call builds a new BranchMenuItem from the entry's title and icon resource,
        // so nothing is reused between positions.
        wglScfw.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int position) {
                MenuEntry entry = serviceItems.get(position);
                BranchMenuItem branchMenuItem = new BranchMenuItem(getActivity());
                branchMenuItem.getBranchMenuText().setText(entry.getTitle());
                branchMenuItem.getBranchMenuIcon().setImageResource(entry.getIconRes());
                return branchMenuItem;
            }

            @Override
            public int getCount() {
                return serviceItems.size();
            }
        });

        // Item count and content come from the current shfwNews. The grid stays empty until the
        // news callback in onViewCreated replaces the list and notifies the grid.
        wglShfw.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int position) {
                NewsBean news = shfwNews.get(position);
                BranchMenuItem branchMenuItem = new BranchMenuItem(getActivity());
                branchMenuItem.getBranchMenuText().setText(news.getTitle());
                ImageView imageView = branchMenuItem.getBranchMenuIcon();
                // The image is the news entry's title image, with a loading placeholder.
                // dontAnimate stops the image from fading in when it replaces the placeholder.
                DrawableRequestBuilder glideRequestbuilder = Glide.with(getActivity()).load(news.getTitle_img());
                glideRequestbuilder.placeholder(R.drawable.pic_loading);
                glideRequestbuilder.dontAnimate();
                glideRequestbuilder.centerCrop();
                glideRequestbuilder.into(imageView);
                return branchMenuItem;
            }

            @Override
            public int getCount() {
                return shfwNews.size();
            }
        });

        // Works the same way as the shfw adapter, but reads from businessNews.
        wgljlBusiness.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int position) {
                NewsBean news = businessNews.get(position);
                BranchMenuItem branchMenuItem = new BranchMenuItem(getActivity());
                branchMenuItem.getBranchMenuText().setText(news.getTitle());
                ImageView imageView = branchMenuItem.getBranchMenuIcon();
                DrawableRequestBuilder glideRequestbuilder = Glide.with(getActivity()).load(news.getTitle_img());
                glideRequestbuilder.placeholder(R.drawable.pic_loading);
                glideRequestbuilder.dontAnimate();
                glideRequestbuilder.centerCrop();
                glideRequestbuilder.into(imageView);
                return branchMenuItem;
            }

            @Override
            public int getCount() {
                return businessNews.size();
            }
        });

        // Only the service grid gets its click listener here. The two news grids get theirs when
        // their data arrives, so they can't be tapped before then.
        wglScfw.setOnItemClickListener(serviceClickListener);

        // The im_yzw view is bound as a field but has no @OnClick method, so its click handler is
        // attached here by hand.
        imYzw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnetListActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. The async callbacks check these fields
        // before they touch the grids or counters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the CALL_PHONE request started by the service entry can reach
        // its PermissionCallBack.
        PermissionUtil.getInstance(getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume. The callback writes to the views only while they are still
        // bound.
        XxwhRemoteApi.getClickCount(new HttpCallback<BmbClickCount>() {

            @Override
            public void call(BmbClickCount data, boolean isSuc) {
                // All four checks must pass. A failed call, an empty body or a view destroyed
                // before the reply leaves the counters as they were.
                if (isSuc && data != null && mClickCount != null && mClickDay != null) {
                    mClickCount.setText("累计浏览量:" + data.getTotalProperty());
                    mClickDay.setText("当日浏览量:" + data.getTodayProperty());
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts two independent news fetches, one per channel id, and they may finish in either
        // order. On success each callback replaces its list. If the grid is still bound, it then
        // refreshes the grid and attaches that grid's click listener. If the view is already gone,
        // the list is still replaced but no view is touched.
        XxwhRemoteApi.getNewsList("2339", new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> data, boolean isSuc) {
                if (isSuc && data != null) {
                    shfwNews = data;
                    if (wglShfw != null) {
                        wglShfw.notifyDataSetChanged();
                        wglShfw.setOnItemClickListener(shfwClickListener);
                    }
                }
            }
        });
        XxwhRemoteApi.getNewsList("4060", new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> data, boolean isSuc) {
                if (isSuc && data != null) {
                    businessNews = data;
                    if (wgljlBusiness != null) {
                        wgljlBusiness.notifyDataSetChanged();
                        wgljlBusiness.setOnItemClickListener(businessClickListener);
                    }
                }
            }
        });

    }

    /**
     * Picks the action from the tapped item's content_id. Two ids open the item's link as a bank
     * app link, but only when that link is not empty and starts with "bankabc". A third opens a
     * 12360 helper, a fourth opens the 114 list, and a fifth adds the user id to the link. Any
     * other id opens the link in the browser. The title is recorded through addBmbRecord after
     * every branch, including when no bank link was opened.
     */
    private WeightGridLayout.OnItemClickListener shfwClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            NewsBean newsBean = shfwNews.get(position);
            if ("236475".equals(newsBean.getContent_id())
                    || "236436".equals(newsBean.getContent_id())) {//农业银行
                if (!TextUtils.isEmpty(newsBean.getLink())
                        && newsBean.getLink().startsWith("bankabc")) {
                    openBankLink(newsBean.getLink());
                }
            } else if ("53254".equalsIgnoreCase(newsBean.getContent_id())) {//吉林12360
                CommonUtils.open12360(getActivity());
            } else if ("53262".equalsIgnoreCase(newsBean.getContent_id())) {
                // 114
                ActivityUtils.startActivity(getActivity(), OneOneFourListActivity.class);
            } else if ("53264".equalsIgnoreCase(newsBean.getContent_id())) {
                // Works like the discount entry. With a logged-in user whose id is 7, a link L
                // becomes L?id=7. Without a login, L is opened unchanged.
                UserVo userVo = UserVo.getLoginUserInfo(getActivity());
                StringBuilder builder = new StringBuilder(newsBean.getLink());
                if (userVo != null) {
                    builder.append("?id=");
                    builder.append(userVo.getUserId());
                }
                CommonUtils.openUrlWithBrowser(getActivity(), builder.toString());
            } else {
                CommonUtils.openUrlWithBrowser(getActivity(), newsBean.getLink());
            }
            CallCenterApi.addBmbRecord(getActivity(), newsBean.getTitle());
        }
    };

    /**
     * First reports the access with recordAccess, using a type from "2" to "8" chosen by the
     * tapped item's content_id. For example, "236436" sends type "7" and "236475" sends type "8".
     * Ids not in the chain report nothing. The same item then goes through a second, separate
     * chain that decides what to open.
     */
    private WeightGridLayout.OnItemClickListener businessClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            NewsBean newsBean = businessNews.get(position);
            if ("236430".equals(newsBean.getContent_id())) {
                recordAccess("2");
            } else if ("236431".equals(newsBean.getContent_id())) {
                recordAccess("3");
            } else if ("236432".equals(newsBean.getContent_id())) {
                recordAccess("4");
            } else if ("236433".equals(newsBean.getContent_id())) {
                recordAccess("5");
            } else if ("236434".equals(newsBean.getContent_id())) {
                recordAccess("6");
            } else if ("236436".equals(newsBean.getContent_id())) {
                recordAccess("7");
            } else if ("236475".equals(newsBean.getContent_id())) {
                recordAccess("8");
            }
            // The same two ids as in shfwClickListener open a bank app link only when it starts
            // with "bankabc". Otherwise nothing opens.
            if ("236475".equals(newsBean.getContent_id())
                    || "236436".equals(newsBean.getContent_id())) {//农业银行
                if (!TextUtils.isEmpty(newsBean.getLink())
                        && newsBean.getLink().startsWith("bankabc")) {
                    openBankLink(newsBean.getLink());
                }
            } else {
                // A link with the daren scheme, matched without regard to case, is routed in the
                // app through ARouter with a title bundle. The method then returns, so the browser
                // is not opened. Any other link, and an empty one, goes to the browser helper.
                if (!TextUtils.isEmpty(newsBean.getLink())) {
                    Uri uri = Uri.parse(newsBean.getLink());
                    if ("daren".equalsIgnoreCase(uri.getScheme())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getActivity().getString(R.string.bmb_jrfw));
                        com.alibaba.android.arouter.facade.Postcard arouterPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
                        arouterPostcard.with(bundle);
                        arouterPostcard.navigation(getContext());
                        return;
                    }
                }
                CommonUtils.openUrlWithBrowser(getActivity(), newsBean.getLink());
            }
        }
    };

    /**
     * Entries with a null callback are ignored completely and not recorded. For the rest, the
     * title is recorded before the action runs.
     */
    private WeightGridLayout.OnItemClickListener serviceClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MenuEntry entry = serviceItems.get(position);
            ActionCallback action = serviceItems.get(position).getCallback();
            if (action != null) {
                CallCenterApi.addBmbRecord(getActivity(), entry.getTitle());
                action.call();
            }
        }
    };
    /**
     * Holds one menu tile: its title, drawable resource id and click action. An icon of 0 and a
     * null callback are both accepted. The click listener skips an entry whose callback is null.
     */
    public static class MenuEntry {

        private ActionCallback callback;

        private String title;

        private int iconRes;

        public MenuEntry(String title, int iconRes, ActionCallback callback) {
            this.title = title;
            this.iconRes = iconRes;
            this.callback = callback;
        }

        public ActionCallback getCallback() {
            return this.callback;
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public String getTitle() {
            return this.title;
        }
    }

    /**
     * ACTION_VIEW on the link's scheme needs an installed app to handle it. If starting it throws,
     * for example when no app handles the scheme, the error is printed and a toast asks the user
     * to install the bank app and try again.
     */
    public void openBankLink(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "请安装农业银行app，再重新尝试");
        }
    }

    @OnClick(R.id.im_jsb)
    public void openJSB() {
        CommonUtils.openUrlWithBrowser(getActivity(), "http://zwfw.jl.gov.cn/jlszwfw/wap.html");
    }

    /**
     * Records access type "1" first. It then opens a fixed daren-scheme URI through ARouter,
     * passing a fixed title in the bundle.
     */
    @OnClick(R.id.im_qcfmd)
    public void openQCFMD() {
        recordAccess("1");
        Uri uri = Uri.parse("daren://app.service.example/tbsweb/detail?url=https://vast.abchina.com/lceph5/adminLogin");
        Bundle bundle = new Bundle();
        bundle.putString("title", "强村富民贷");
        com.alibaba.android.arouter.facade.Postcard arouterPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        arouterPostcard.with(bundle);
        arouterPostcard.navigation(getContext());
    }


    @OnClick({R.id.tv_szfbmwz, R.id.tv_szzfwz})
    public void yiZhangWang(View view) {
        Bundle bundle = new Bundle();
        // Each of the two bound ids sets its own channel id and name. A view with any other id
        // would start the activity with an empty bundle.
        switch (view.getId()) {
            case R.id.tv_szfbmwz:
                bundle.putString("key_channel_id", "248");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_szfbmwz));
                break;
            case R.id.tv_szzfwz:
                bundle.putString("key_channel_id", "249");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_szzfwz));
                break;
        }
        ActivityUtils.startActivity(getActivity(), BmbGovListActivity.class, bundle);

    }

    /**
     * Uses the same channel id "248" as tv_szfbmwz, but with a different channel name and a
     * different target activity.
     */
    @OnClick(R.id.tv_zwgkdh)
    public void yiZWGKCall(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "248");
        bundle.putString("key_channel_name", getResources().getString(R.string.bmb_zwgkdh));
        ActivityUtils.startActivity(getActivity(), ZWGKCallListActivity.class, bundle);
    }

}
