/*
 * Searches a directory by keyword for the user's city and lists matches with name, address and
 * number, passing the number to CommonUtils.doTel on tap. onCreate binds views, starts location
 * updates and registers on the event bus, and a delivered LocationInfo sets cityName, which
 * getCityCode turns into the cityCode parameter. The search button, the keyboard action and the
 * base class's refresh calls all go through getBean. The shared callback then fills the adapter or
 * switches to the empty or error view. The static secToken and getMD5 turn a timestamp into an
 * uppercase MD5 hex string.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.QuickAdapter;
import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.bmb.call_center.CallCenterBean;
import com.alnevia.app.location.DarenLocationManager;
import com.alnevia.app.location.LocationInfo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListActivity;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ClearableEditText;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class Query114ListActivity extends BaseListActivity<CallCenterBean> {
    @Bind(R.id.search_content)
    ClearableEditText search_content;

    @Bind(R.id.do_search)
    ImageView mDoSearch;

    @Bind(R.id.now_location)
    TextView nowLocation;

    /**
     * Bound to the search button by the view binder, and it runs the same request as the keyboard
     * action.
     */
    @OnClick(R.id.do_search)
    public void dosearch() {
        getBean();
    }

    private LoadingDialog loadingDialog;

    private String cityName = "";

    @Override
    protected void doOnItemClick(int position, CallCenterBean item) {
        CommonUtils.doTel(this, item.getNumber());
    }

    /**
     * Both refresh overloads ignore their flags and run a fresh keyword search.
     */
    @Override
    protected void getListData(boolean pullToRefresh) {
        getBean();
    }

    @Override
    protected void getListData(boolean pullToRefresh, boolean animation) {
        getBean();
    }

    public  void getBean(){
        // The dialog is shown before validation and dismissed again on the empty-keyword path. The
        // success and failure callbacks also dismiss it, so no exit leaves it showing.
        loadingDialog.show();
        if(TextUtils.isEmpty(search_content.getText().toString())){
            loadingDialog.dismiss();
            ToastUtils.show(Query114ListActivity.this, R.string.title_114_query_content);
            return;
        }
        // addQueryParameter percent-encodes both values, so a keyword with spaces or non-ASCII
        // text is sent intact.
        HttpUrl.Builder builder = HttpUrl.parse("http://203.0.113.10:8080/oneOneFour/list.do").newBuilder();
        builder.addQueryParameter("cityCode", getCityCode(cityName));
        builder.addQueryParameter("key",search_content.getText().toString());
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        HttpClient.enqueue(requestBuilder.build(), callback);
    }

    /**
     * Matches the city name exactly. Any other name, including the initial empty cityName before a
     * location arrives, gets the same code as 长春市.
     */
    public String getCityCode(String cityName) {
        if (cityName.equals("长春市")) {
            return "0431";
        } else if (cityName.equals("吉林市")) {
            return "0432";
        } else if (cityName.equals("延边朝鲜自治州")) {
            return "0433";
        } else if (cityName.equals("四平市")) {
            return "0434";
        } else if (cityName.equals("通化市")) {
            return "0435";
        } else if (cityName.equals("白城市")) {
            return "0436";
        } else if (cityName.equals("辽源市")) {
            return "0437";
        } else if (cityName.equals("松原市")) {
            return "0438";
        } else if (cityName.equals("白山市")) {
            return "0439";
        }
        return "0431";
    }

    /**
     * Shared by every getBean call. It relies on mAdapter being the QuickAdapter built in
     * initAdapter, and it replaces the list rather than appending.
     */
    private JsonCallback<CallCenterBean.CallCenterBeanHttp> callback = new JsonCallback<CallCenterBean.CallCenterBeanHttp>(CallCenterBean.CallCenterBeanHttp.class) {
        @Override
        public void onSuccess(Response response, CallCenterBean.CallCenterBeanHttp http) {
            loadingDialog.dismiss();
            QuickAdapter itemListAdapter = (QuickAdapter) mAdapter;
            List<CallCenterBean> data = http.getData();
            // Result 1 with a non-empty list replaces the adapter contents, and result 1 with null
            // or empty data shows the empty view. Any other result shows the error view.
            if (http.getResult() == 1) { //成功
                if(data!=null && http.getData().size()>0){
                    showListView();
                    itemListAdapter.clear();
                    itemListAdapter.addAll(http.getData());
                    itemListAdapter.notifyDataSetChanged();
                }else {
                    showEmptyView();
                }
            } else {
                showErrorView();
            }
        }

        @Override
        public void onFailure(Request request) {
            loadingDialog.dismiss();
            showErrorView();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_114_list;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Stored in mAdapter as well as returned, because the callback casts mAdapter back to
        // QuickAdapter to swap its data.
        mAdapter = new QuickAdapter<CallCenterBean>(this, R.layout.activity_114_item) {

            @Override
            protected void convert(com.joanzapata.android.BaseAdapterHelper helper, CallCenterBean item) {
                helper.setText(R.id.title, item.getName());
                helper.setText(R.id.address, item.getAddr());
                helper.setText(R.id.phone, item.getNumber());
                helper.setImageResource(R.id.right_arrow, R.drawable.icon_dial);
            }
        };
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before the listener below, which uses the bound
        // search_content field.
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        mListView.setMode(IPullToRefresh.Mode.DISABLED);
        // Registration lets onLocationChanged receive LocationInfo events, and onDestroy
        // unregisters and stops location to match.
        EventBusHelper.getInstance().register(this);
        locationManager = new DarenLocationManager(this);
        locationManager.initLocation();
        locationManager.startLocation();

        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action, not only search, triggers a request, and returning true consumes
            // the action.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getBean();
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        locationManager.stopLocation();
    }

    protected LocationInfo location;
    protected DarenLocationManager locationManager;

    @Subscribe
    public void onLocationChanged(LocationInfo location) {
        // Updates stop as soon as a fix arrives, and later searches use this city until another
        // LocationInfo is delivered.
        locationManager.stopLocation();
        this.location = location;
        cityName = location.getLocation().getCity();
        // Only logged, because the request takes its code from cityName through getCityCode
        // instead.
        Log.e("Query114", this.location.getLocation().getCityCode());
        nowLocation.setText("当前定位：" + cityName);
    }

    /**
     * Returns the 32-character uppercase hex MD5 of source, or an empty string if the digest
     * cannot be computed.
     */
    public static String getMD5(byte[] source) {
        String s = null;
        char hexDigits[] = {        // 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance( "MD5" );
            md.update( source );
            byte tmp[] = md.digest();          // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            char str[] = new char[16 * 2];   // 每个字节用 16 进制表示的话，使用两个字符，
            // 所以表示成 16 进制需要 32 个字符
            int k = 0;                                // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) {          // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i];                 // 取第 i 个字节
                // The byte widens to an int with sign extension, so the mask keeps just the high
                // nibble. For example, 0xAB (-85) becomes 0xFFFFFFAB, >>>4 gives 0x0FFFFFFA, and
                // &0xf gives 0xA, written 'a'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];  // 取字节中高 4 位的数字转换,
                // >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf];            // 取字节中低 4 位的数字转换
            }
            s = new String(str);                                 // 换后的结果转换为字符串

        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s.toUpperCase();
    }

    // Token from a timestamp: Base64 of its digits after the sixth, the two halves interleaved, then MD5.
    public static String secToken(long ts) {
        String encoded;
        try {
            String t = String.valueOf(ts);
            // Throws StringIndexOutOfBoundsException if the decimal form has fewer than six
            // characters.
            t = t.substring(6);
            // Base64.DEFAULT appends a trailing newline, which counts toward the split below. For
            // a 13-digit ts, the 7 remaining digits give 12 Base64 characters plus the newline, 13
            // in all.
            encoded = Base64.encodeToString(t.getBytes("UTF-8"), Base64.DEFAULT);
            // With 13 characters, length/2 is 6, so frontHalf covers indices 0 to 4 and backHalf
            // covers indices 6 to 12, leaving index 5 in neither half.
            String frontHalf = encoded.substring(0, encoded.length() / 2 - 1);
            String backHalf = encoded.substring(encoded.length() / 2);
            StringBuffer sb = new StringBuffer();
            // Only frontHalf.length() pairs are taken, each back character placed before its front
            // partner. backHalf is always at least that long, so charAt stays in range and the
            // rest of backHalf is left out.
            for (int i = 0; i < frontHalf.length(); i++) {
                sb.append("" + backHalf.charAt(i) + frontHalf.charAt(i));
            }
            t = sb.toString();

            return getMD5(t.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

}
