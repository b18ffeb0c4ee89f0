/*
 * Shows a screen of shortcut entries in a fragment and turns each tap into a navigation. A tap can
 * open an in-app list screen, an in-app web page given a url and title, another installed app, the
 * browser, or a phone call. onCreateView inflates the layout and calls ButterKnife.bind, which
 * fills the annotated fields and routes taps to onClick(View), onClick(), yiZhangWang,
 * gotoBusinessActivity or query_114_number; onDestroyView undoes that binding. Apart from imYzw,
 * which onCreateView reads to attach a listener, the bound fields are not read in this class.
 * onClick(View) and yiZhangWang build a fresh Bundle on each tap, so no state carries over between
 * clicks.
 */
package com.alnevia.app.bmb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.KPListActivity;
import com.alnevia.app.dbuild.ZtCategoryListActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.news.BmbGovListActivity;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;

/**
 * 便民宝主页面
 */

public class BmbMainFragment extends Fragment {

    /**
     * The bound fields stay non-private because the binder in this package assigns them directly.
     * They hold views only between onCreateView and onDestroyView and are null before bind and
     * after unbind.
     */
    @Bind(R.id.tv_szfbmwz)
    TextView tvSzfbmwz;
    @Bind(R.id.tv_szzfwz)
    TextView tvSzzfwz;
    @Bind(R.id.tv_jghq)
    TextView tvJghq;
    @Bind(R.id.tv_zjzx)
    TextView tvZjzx;
    @Bind(R.id.tv_nyqx)
    TextView tvNyqx;
    @Bind(R.id.tv_nsns)
    TextView tvNsns;
    @Bind(R.id.tv_jswz)
    TextView tvJswz;
    @Bind(R.id.tv_rx)
    TextView tvRx;
    @Bind(R.id.tv_tqyb)
    TextView tvTqyb;
    @Bind(R.id.tv_hfcz)
    TextView tvHfcz;
    @Bind(R.id.tv_shjf)
    TextView tvShjf;
    @Bind(R.id.tv_cpyd)
    TextView tvCpyd;
    @Bind(R.id.tv_wzcx)
    TextView tvWzcx;
    @Bind(R.id.tv_slfw)
    TextView tvSlfw;
    @Bind(R.id.tv_jcjy)
    TextView tvJcjy;
    @Bind(R.id.tv_ysyl)
    TextView tvYsyl;
    @Bind(R.id.tv_ylgh)
    TextView tvYlgh;
    @Bind(R.id.tv_kp)
    TextView tvKp;


    /**
     * 跳转到吉林电子商务主页面
     */
    @OnClick(R.id.going_jilin_e_business)
    public void gotoBusinessActivity() {
        ActivityUtils.startActivity(getActivity(), EBusinessMainActivity.class);
    }

    /**
     * Handles each id in this list by switching on the clicked view's id. A listed id with no
     * case, or a case whose id is not listed, does nothing. tv_kp is not in the list because the
     * no-argument overload below handles it.
     */
    @OnClick({R.id.tv_hbdt, R.id.tv_hfcz, R.id.tv_shjf, R.id.tv_slfw,
            R.id.tv_cpyd, R.id.tv_tqyb, R.id.tv_jghq, R.id.tv_wzcx,
            R.id.tv_ysyl, R.id.tv_zjzx, R.id.tv_wo_tv, R.id.tv_jswz,
            R.id.tv_jcjy, R.id.tv_rx, R.id.tv_nyqx, R.id.tv_nsns, R.id.tv_ylgh, R.id.tv_wo_discount})
    public void onClick(View view) {
        // Created on every tap but filled only by the cases that pass extras; the list-screen,
        // phone and external-app cases never use it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_jghq: {
                //信息--价格行情
                ActivityUtils.startActivity(getActivity(), PriceListActivity.class);
            }
            // Each break sits after its case's closing brace and still ends the case. Losing one
            // would make a tap also run the next case's launch.
            break;
            case R.id.tv_rx: {
                //信息--拨打热线
                CommonUtils.doTel(getActivity(), "12316");
            }
            break;
            case R.id.tv_nyqx: {
                //信息--农业气象(视频)
                ActivityUtils.startActivity(getActivity(), MbtborlogyListMainActivity.class);
            }
            break;
            case R.id.tv_nsns: {
                //信息--农事农时(列表)
                ActivityUtils.startActivity(getActivity(), FarmingfarmingMainActivity.class);
            }
            break;
            case R.id.tv_jswz: {
                //信息--技术干货(列表)
                ActivityUtils.startActivity(getActivity(), TechnicAlarticlesListMainActivity.class);
            }
            break;
            case R.id.tv_zjzx: {
                //服务//信息--专家在线(列表)
                ActivityUtils.startActivity(getActivity(), ExpertOnlineMainListActivity.class);
            }
            break;
            case R.id.tv_jcjy: {
                //服务--找检查

                bundle.putString("key_channel_id", "281");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_jcjy));
                ActivityUtils.startActivity(getActivity(), ZtCategoryListActivity.class, bundle); // 跳转到点击列表
            }
            break;
            case R.id.tv_ysyl: {
                //服务--找医院（新闻）
                bundle.putString("key_channel_id", "539");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_ysyl));
                // Uses the same two channel keys as tv_jcjy, but with its own id and opening
                // NewsListActivity instead.
                ActivityUtils.startActivity(getActivity(), NewsListActivity.class, bundle); // 跳转到点击列表


            }
            break;
            case R.id.tv_slfw: {
                //服务--找酒店(酒店机票)
                bundle.putString("url", "http://m.ctrip.com/html5/");
                bundle.putString("title", getResources().getString(R.string.bmb_slfw));
                ActivityUtils.startActivity(getActivity(), TBSWebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_wzcx: {
                //服务--违章查询(吉林的网页)
                bundle.putString("url", "https://gaapi.jl.gov.cn/econsole/resource/cityservice/html/PeccancySelect.html");
                bundle.putString("title", getResources().getString(R.string.bmb_wzcx));
                ActivityUtils.startActivity(getActivity(), TBSWebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_cpyd: {
                //服务--火车订票(启动12306)
                PackageManager packageManager = getActivity().getPackageManager();
                // getLaunchIntentForPackage returns null when no app with that package is
                // installed or it has no launcher entry. The null check then shows the need_intall
                // toast instead of starting anything.
                Intent intent = packageManager.getLaunchIntentForPackage("com.MobileTicket");
                if (intent == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.need_intall));
                } else {
                    // Started through the fragment directly, since the returned intent already
                    // targets the other app's launcher activity.
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_tqyb: {
                //服务--天气预报(网页)
                bundle.putString("url", "http://weather1.sina.cn/?vt=4");
                bundle.putString("title", getResources().getString(R.string.bmb_tqyb));
                ActivityUtils.startActivity(getActivity(), TBSWebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_hfcz: {
                //服务--话费充值(网页)
                bundle.putString("url", "http://m.10010.com/jl/");
                bundle.putString("title", getResources().getString(R.string.bmb_hfcz));
                ActivityUtils.startActivity(getActivity(), TBSWebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_hbdt: {
                //服务--航班动态
                bundle.putString("url", "http://m.ctrip.com/webapp/hybrid/schedule/search.html");
                bundle.putString("title", getResources().getString(R.string.bmb_hbdt));
                ActivityUtils.startActivity(getActivity(), WebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_ylgh: {
                //服务--医疗挂号(网页)
                bundle.putString("url", "http://wap.qqyj.net/ticketWap/wap-page/index.html?id=0&winzoom=1");
                bundle.putString("title", getResources().getString(R.string.bmb_ylgh));
                ActivityUtils.startActivity(getActivity(), WebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_shjf: {
                //服务--生活缴费(网页)
                bundle.putString("url", "https://billcloud.unionpay.com/ccfront/entry/jiaofei?areaId=2400&winzoom=1");
                bundle.putString("title", getResources().getString(R.string.bmb_shjf));
                ActivityUtils.startActivity(getActivity(), TBSWebViewShowActivity.class, bundle);
            }
            break;
            case R.id.tv_wo_tv: {
                //联通wo TV
                Uri uri = Uri.parse("http://v.17wo.cn/###");
                // Handed to the system as an ACTION_VIEW intent, so whichever app handles the URI
                // opens it outside this app, unlike the web-view cases above.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            break;
            case R.id.tv_wo_discount: {
                //联通WO优享
                UserVo userVo = UserVo.getLoginUserInfo(getActivity());
                StringBuilder url = new StringBuilder();
                url.append("http://app.cbsxf.cn:8080/unicom/index.jsp");
                // For a user whose id is 42, the address becomes the base followed by ?id=42; with
                // no user it stays the bare base.
                if (userVo != null) {
                    url.append("?id=");
                    url.append(userVo.getUserId());
                }
                // Opened in an external browser through CommonUtils, not in either in-app web
                // view.
                CommonUtils.openUrlWithBrowser(getActivity(), url.toString());
            }
            break;
        }
    }

    /**
     * Declared apart from the other fields but bound the same way. The binder gives it no handler,
     * so its only click behaviour is the listener added in onCreateView.
     */
    @Bind(R.id.im_yzw)
    ImageView imYzw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.activity_bmb_fragment_main, null, false);
        // Must run before imYzw is used on the next line. It assigns every bound field and
        // installs the annotated click listeners, and it throws if any of those ids is missing
        // from this layout.
        ButterKnife.bind(this, view);
        // A plain OnClickListener, unlike the annotated handlers, so fast repeated taps here are
        // not debounced.
        imYzw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnetListActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super clears every bound field through the binder, so nothing may read
        // them once the view is destroyed.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_oneonefour_search)
    public void query_114_number() {
        // Bound only to tv_oneonefour_search and starts the list screen with no extras.
        ActivityUtils.startActivity(getActivity(), OneOneFourListActivity.class);
    }

    /**
     * 政府网站列表, 按点击的入口选择频道
     */
    @OnClick({R.id.tv_szfbmwz, R.id.tv_szzfwz})
    public void yiZhangWang(View view) {
        // Only the two annotated ids add extras: tv_szfbmwz gives channel id 248 and tv_szzfwz
        // gives 249, each with its own localized label. BmbGovListActivity is started after the
        // switch whatever the id, so any other id would open it with an empty bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_szfbmwz: {
                bundle.putString("key_channel_id", "248");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_szfbmwz));
            }
            break;
            case R.id.tv_szzfwz: {
                bundle.putString("key_channel_id", "249");
                bundle.putString("key_channel_name", getResources().getString(R.string.bmb_szzfwz));
            }
            break;
        }
        ActivityUtils.startActivity(getActivity(), BmbGovListActivity.class, bundle);
    }

    /**
     * Told apart from onClick(View) only by its empty parameter list. The binder calls this
     * overload for tv_kp, so adding a parameter here also requires changing that call in the
     * binder.
     */
    @OnClick(R.id.tv_kp)
    public void onClick() {
        ActivityUtils.startActivity(getActivity(), KPListActivity.class);
    }
}
