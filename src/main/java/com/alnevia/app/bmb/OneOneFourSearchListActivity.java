/*
 * Searches the phone directory by name and lists the matching entries; tapping one passes its
 * number to CommonUtils.doTel. The search button, the keyboard action and both getListData hooks
 * all call doSearch, which checks the input, posts a form request and refills the QuickAdapter
 * built by initAdapter. A loading dialog created in onCreate is shown for each search and
 * dismissed on every exit path. Two static helpers turn a time value into an uppercase MD5 hex
 * token.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
import com.alnevia.app.bmb.call_center.CallCenterApi;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListActivity;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ClearableEditText;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

public class OneOneFourSearchListActivity extends BaseListActivity<TelListBean> {
    @Bind(R.id.search_content)
    ClearableEditText search_content;
    @Bind(R.id.do_search)
    ImageView mDoSearch;
    private LoadingDialog loadingDialog;

    @OnClick(R.id.do_search)
    public void doSearch() {
        // The cast holds because initAdapter always builds a QuickAdapter.
        final QuickAdapter adapter = (QuickAdapter) mAdapter;
        // The dialog goes up before the input check, so the empty-input branch must dismiss it
        // before returning.
        loadingDialog.show();
        // Only empty text is rejected; input made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(search_content.getText().toString())) {
            loadingDialog.dismiss();
            ToastUtils.show(this, R.string.title_114_query_content);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Only the first page of up to 30 matches is requested, and with pull-to-refresh disabled
        // no later page is fetched.
        params.put("page", "0");
        params.put("limit", "30");
        params.put("name", search_content.getText().toString());
        CallCenterApi.postFormWithCallback("https://www.app-host.example/cbsxf_v2/userfulNumber/queryNumber.do", params,
                new JsonCallback<TelListBean.HttpTelListBean>(TelListBean.HttpTelListBean.class) {
                    @Override
                    public void onSuccess(Response response, TelListBean.HttpTelListBean data) {
                        loadingDialog.dismiss();
                        // A null list and an empty list both count as no results and give the
                        // toast and the empty view.
                        if (data.getData() == null || data.getData().size() == 0) {
                            ToastUtils.show(OneOneFourSearchListActivity.this, R.string.label_no_data);
                            showEmptyView();
                        } else {
                            showListView();
                            // Clearing first makes a new search replace the old rows instead of
                            // appending to them.
                            adapter.clear();
                            adapter.addAll(data.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Request e) {
                        loadingDialog.dismiss();
                        showErrorView();
                    }
                });
    }

    @Override
    protected void getListData(boolean pullToRefresh) {
        doSearch();
    }

    @Override
    protected BaseAdapter initAdapter() {
        return mAdapter = new QuickAdapter<TelListBean>(this, R.layout.activity_114_item) {
            @Override
            protected void convert(BaseAdapterHelper h, TelListBean item) {
                h.setText(R.id.title, item.getName());
                h.setText(R.id.address, "号码类别:" + item.getType());
                h.setText(R.id.phone, item.getTelphone());
            }
        };
    }

    /**
     * Returns 32 uppercase hex characters for the 16-byte digest; if the digest step throws, the
     * empty fallback is returned instead.
     */
    public static String getMD5(byte[] source) {
        String s = null;
        char hexDigits[] = { // 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
            // 所以表示成 16 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The byte is sign-extended to int before the shift, so the mask keeps the index
                // within 0 to 15. For byte -89, hex A7, the high nibble gives a and the low nibble
                // gives 7, and after toUpperCase the pair reads A7.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
                // >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 换后的结果转换为字符串
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s.toUpperCase();
    }

    /**
     * Worked case for a 13-digit value: digits 6 onward, seven characters, encode to 12 Base64
     * characters plus the newline that Base64.DEFAULT appends, 13 in all. A value shorter than six
     * characters makes substring(6) throw, and only the encoding exception is caught.
     */
    public static String secToken(long time) {
        String times_str = String.valueOf(time);
        try {
            String strCurrentTime = Base64.encodeToString(times_str.substring(6).getBytes("UTF-8"), Base64.DEFAULT);
            // With the 13 characters above, front takes characters 0 to 4 and back starts at 6, so
            // character 5 is dropped. front is always shorter than back, so every charAt(i) stays
            // in range, and the interleaved result has 10 characters.
            String frontStr = strCurrentTime.substring(0, strCurrentTime.length() / 2 - 1);
            String backStr = strCurrentTime.substring(strCurrentTime.length() / 2);
            StringBuffer sbRet = new StringBuffer();
            for (int i = 0; i < frontStr.length(); i++) {
                sbRet.append("" + backStr.charAt(i) + frontStr.charAt(i));
            }
            return getMD5(sbRet.toString().getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 is unsupported, and every Java platform must support it.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        // Disabling pull-to-refresh leaves the search actions as the only way to reload.
        mListView.setMode(IPullToRefresh.Mode.DISABLED);
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search and is consumed, whatever its action id or key
                // event.
                doSearch();
                return true;
            }
        });
    }

    @Override
    protected void getListData(boolean showLoadDialog, boolean pullToRefresh) {
        doSearch();
    }

    @Override
    protected void doOnItemClick(int position, TelListBean item) {
        CommonUtils.doTel(this, item.getTelphone());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_114_list;
    }
}
