/*
 * Builds lists of EbranchMenuItem entries for a branch page, giving each item a title, an icon and
 * an ActionCallback that opens a screen when run. Each callback captures the Context and orgId
 * passed to the builder and does its work only when called, so per-click values such as the login
 * user id and the millisecond timestamp are read at that moment. prependBranchItems turns
 * server-supplied EbranchListBean entries into items with icon class names and puts them ahead of
 * an existing list. buildBranchMenu and buildScoreMenu return fixed sets of items with drawable
 * icons.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.entity.EbranchMenuItem;
import com.alnevia.app.html.LanMuWebViewShowActivity;
import com.alnevia.app.jf_new.JFExamScoreListActivity;
import com.alnevia.app.jf_new.YearJfMainActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchMenus {


    /**
     * Converts each bean into a menu item whose callback opens the bean's own request URL with
     * orgid and a timestamp appended, then inserts the new items at the front of result in their
     * original order. The URL is joined with '&', so each bean's http_request is expected to
     * already carry a query string. Example: items [A, B] and result [X] leave result as [A, B,
     * X].
     */
    public static void prependBranchItems(final Context context, final String orgId, List<EbranchMenuItem> result, List<EbranchListBean> items) {

        // Null or empty input leaves result untouched.
        if (items == null || items.size() <= 0) return;

        // Items are collected first so a single addAll at index 0 keeps their order; inserting
        // each one at 0 would reverse them.
        List<EbranchMenuItem> list = new ArrayList<>();

        for (final EbranchListBean item : items) {
            // Uses the icon class name constructor, so the item's drawable resource stays 0.
            EbranchMenuItem menu = new EbranchMenuItem(item.getText(), item.getIconCls());
            menu.setCallback(new ActionCallback() {
                @Override
                public void call() {
                    // The loop variable is captured per iteration, so each callback opens its own
                    // bean's URL and title.
                    StringBuilder url = new StringBuilder(item.getHttp_request() + "&orgid=" + orgId);
                    // The current time in milliseconds makes each opened URL differ from earlier
                    // ones.
                    url.append("&random=").append(System.currentTimeMillis());
                    CommonUtils.openEhomeNewsDetail(context, url.toString(), item.getText());
                }
            });
            list.add(menu);
        }

        result.addAll(0, list);


    }


    /**
     * Returns six items in a fixed order: three member-list pages (bzcy, dydw, jjfz) followed by
     * three news-list pages (shyk, ztdr, zzshh). The result is a raw ArrayList holding
     * EbranchMenuItem objects.
     */
    public static ArrayList buildBranchMenu(final Context context, final String orgId, String business, ActionCallback callback) {

        ArrayList menus = new ArrayList();

        // This item gets its callback through setCallback after construction; the others below
        // pass it to the three-argument constructor, with the same result.
        EbranchMenuItem bzcy = new EbranchMenuItem(context.getString(R.string.title_bzcy), R.drawable.icon_branch_base_bzcy);

        bzcy.setCallback(new ActionCallback() {
            @Override
            public void call() {

                // The user id is looked up on each click, so it follows whoever is logged in at
                // that time rather than at build time.
                String uid = UserVo.getLoginUserInfo(context).getUserId();
                long random = System.currentTimeMillis();

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_bzcy));
                // The three member-list items share one page and differ by the type value 1, 2 or
                // 3; types 2 and 3 also send is_nr_jf_manager=init.
                bundle.putString("url", "https://www.party-portal.example/btx/btxoracle/mobile/html/wzbuserlist?type=1&orgid=" + orgId + "&userid=" + uid + "&random=" + random);
                // Every web page opened from this menu is passed KEY_CANSHARE false.
                bundle.putBoolean("KEY_CANSHARE", false);
                ActivityUtils.startActivity(context, LanMuWebViewShowActivity.class, bundle);


            }
        });


        EbranchMenuItem dydw = new EbranchMenuItem(context.getString(R.string.title_dydw), R.drawable.icon_branch_base_dydw);

        dydw.setCallback(new ActionCallback() {
            @Override
            public void call() {

                long random = System.currentTimeMillis();
                String uid = UserVo.getLoginUserInfo(context).getUserId();

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_dydw));
                bundle.putString("url", "https://www.party-portal.example/btx/btxoracle/mobile/html/wzbuserlist?type=2&is_nr_jf_manager=init&orgid=" + orgId + "&random=" + random + "&userid=" + uid);
                bundle.putBoolean("KEY_CANSHARE", false);
                ActivityUtils.startActivity(context, LanMuWebViewShowActivity.class, bundle);


            }
        });


        // The title is a literal string rather than a string resource, used for both the label and
        // the page title.
        EbranchMenuItem jjfz = new EbranchMenuItem("积极分子", R.drawable.icon_branch_base_jjfz, new ActionCallback() {
            @Override
            public void call() {

                long random = System.currentTimeMillis();
                String uid = UserVo.getLoginUserInfo(context).getUserId();

                Bundle bundle = new Bundle();
                bundle.putString("title", "积极分子");
                bundle.putString("url", "https://www.party-portal.example/btx/btxoracle/mobile/html/wzbuserlist?type=3&is_nr_jf_manager=init&orgid=" + orgId + "&random=" + random + "&userid=" + uid);
                bundle.putBoolean("KEY_CANSHARE", false);
                ActivityUtils.startActivity(context, LanMuWebViewShowActivity.class, bundle);


            }
        });

        menus.add(bzcy);
        menus.add(dydw);
        menus.add(jjfz);


        // The label uses title_shyk_dot while the opened page is titled with title_shyk.
        EbranchMenuItem shyk = new EbranchMenuItem(context.getString(R.string.title_shyk_dot), R.drawable.icon_branch_life_shyk, new ActionCallback() {
            @Override
            public void call() {

                // The three news-list items share one page and differ only by channelid: 1001,
                // 1002 and 120101.
                StringBuilder url = new StringBuilder("https://www.party-portal.example/cbsxf_v2/mobile/resource/html/new_list.html?channelid=1001&orgid=" + orgId);
                url.append("&random=").append(System.currentTimeMillis());
                CommonUtils.openEhomeNewsDetail(context, url.toString(), context.getString(R.string.title_shyk), false);
            }
        });


        EbranchMenuItem ztdr = new EbranchMenuItem(context.getString(R.string.title_dyhd), R.drawable.icon_branch_life_ztdr, new ActionCallback() {
            @Override
            public void call() {

                StringBuilder url = new StringBuilder("https://www.party-portal.example/cbsxf_v2/mobile/resource/html/new_list.html?channelid=1002&orgid=" + orgId);
                url.append("&random=").append(System.currentTimeMillis());
                CommonUtils.openEhomeNewsDetail(context, url.toString(), context.getString(R.string.title_dyhd), false);
            }
        });


        EbranchMenuItem zzshh = new EbranchMenuItem(context.getString(R.string.title_zzshh), R.drawable.icon_branch_life_zzshh, new ActionCallback() {
            @Override
            public void call() {

                StringBuilder url = new StringBuilder("https://www.party-portal.example/cbsxf_v2/mobile/resource/html/new_list.html?channelid=120101&orgid=" + orgId);
                url.append("&random=").append(System.currentTimeMillis());
                CommonUtils.openEhomeNewsDetail(context, url.toString(), context.getString(R.string.title_zzshh), false);
            }
        });


        menus.add(shyk);
        menus.add(ztdr);
        menus.add(zzshh);


        return menus;

    }


    /**
     * Returns eight items that open score screens for orgId, each passing title, a type code and
     * org_id in a Bundle. Type "0" goes to JFExamScoreListActivity; types "1" to "7" all go to
     * YearJfMainActivity, which must tell them apart by the type string.
     */
    public static ArrayList buildScoreMenu(final Context context, final String orgId) {

        ArrayList menus = new ArrayList();
        EbranchMenuItem xxjy = new EbranchMenuItem(context.getString(R.string.title_xxjy), R.drawable.icon_jf_xxjy, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_xxjy));
                // Type codes are stored as strings, not ints, so a receiver must read them with
                // getString.
                bundle.putString("type", "0");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, JFExamScoreListActivity.class, bundle);
            }
        });


        EbranchMenuItem shyk = new EbranchMenuItem(context.getString(R.string.title_shyk_dot), R.drawable.icon_jf_shyk, new ActionCallback() {
            @Override
            public void call() {

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_shyk_dot));
                bundle.putString("type", "1");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });


        EbranchMenuItem ztdr = new EbranchMenuItem(context.getString(R.string.title_ztdr), R.drawable.icon_jf_ztdr, new ActionCallback() {
            @Override
            public void call() {


                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_ztdr));
                bundle.putString("type", "2");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });


        EbranchMenuItem jndf = new EbranchMenuItem(context.getString(R.string.title_jndf), R.drawable.icon_jf_jndf, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_jndf));
                bundle.putString("type", "3");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });


        // This item uses the title_zzshh string for both its label and the screen title.
        EbranchMenuItem zyxl = new EbranchMenuItem(context.getString(R.string.title_zzshh), R.drawable.icon_jf_zzshh, new ActionCallback() {
            @Override
            public void call() {

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_zzshh));
                bundle.putString("type", "4");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });


        EbranchMenuItem lzjz = new EbranchMenuItem(context.getString(R.string.title_lzjz), R.drawable.icon_jf_lzjz, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_lzjz));
                bundle.putString("type", "5");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);

            }
        });


        EbranchMenuItem wmfw = new EbranchMenuItem(context.getString(R.string.title_wjwf), R.drawable.icon_jf_wjwf, new ActionCallback() {
            @Override
            public void call() {


                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_wjwf));
                bundle.putString("type", "6");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });

        EbranchMenuItem jlry = new EbranchMenuItem(context.getString(R.string.title_jlry), R.drawable.icon_jf_jlry, new ActionCallback() {
            @Override
            public void call() {

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.title_jlry));
                bundle.putString("type", "7");
                bundle.putString("org_id", orgId);
                ActivityUtils.startActivity(context, YearJfMainActivity.class, bundle);
            }
        });


        // Insertion order here is the order of the returned list, and the type codes run 0 to 7 in
        // that same order.
        menus.add(xxjy);
        menus.add(shyk);
        menus.add(ztdr);
        menus.add(jndf);
        menus.add(zyxl);
        menus.add(lzjz);
        menus.add(wmfw);
        menus.add(jlry);

        return menus;
    }


}
