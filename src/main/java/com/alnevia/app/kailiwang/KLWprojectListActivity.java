/*
 * Lists the products of the leaf category passed in as the "bean" extra. onCreate sets the layout
 * and binds mListview, then sends one GET built from the category's Code. The callback receives an
 * HttpKLProductBean, stores its Data list in products, and showList sets a fresh adapter over that
 * list. Each red row shows a product's fields and opens TBSWebViewShowActivity on its detail page
 * when tapped.
 */
package com.alnevia.app.kailiwang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.Request;

public class KLWprojectListActivity extends BaseActionBarActivity {
    LayoutInflater inflater;
    private KLWListBean listBean;
    private List<KLWProductBean> products;
    @Bind(R.id.listview)
    ListView mListview;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kailiwang_listview);
        // Binding must come after setContentView, since ButterKnife looks up mListview in the
        // layout just set, and showList later needs it.
        ButterKnife.bind(this);
        products = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        // KLWMainListActivity puts a tapped leaf category here under "bean".
        listBean = (KLWListBean) getIntent().getExtras().get("bean");
        // pageCount=100 asks for up to 100 products on one page; the URL keeps its double slash
        // and empty city value as sent.
        fetchProducts("http://app.mall.example//api/product/list/"+listBean.getCode()+"?sorts=SaleNumber&isASC=true&pageIndex=1&pageCount=100&CityDomainName=");
    }

    private void fetchProducts(String url) {
        // HttpUrl.parse returns null for a malformed address, so the URL passed in must be a
        // well-formed http or https one.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        HttpUrl httpUrl = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        requestBuilder.get();
        HttpClient.enqueue(requestBuilder.build(), callback);
    }

    /**
     * A field initializer, so the callback exists from construction, before onCreate calls
     * fetchProducts.
     */
    private JsonCallback<KLWProductBean.HttpKLProductBean> callback = new JsonCallback<KLWProductBean.HttpKLProductBean>(KLWProductBean.HttpKLProductBean.class) {
        @Override public void onSuccess(Response response, KLWProductBean.HttpKLProductBean item) {
            // With no parsed body the old list stays and only a toast appears.
            if (item == null) {
                ToastUtils.showToast(mContext, R.string.server_exception);
                return;
            }
            products = item.getData();
            showList();
        }

        @Override public void onFailure(Request request) {
            ToastUtils.showToast(mContext, R.string.net_error);
        }
    };

    private void showList() {
        // A new adapter is created for each successful response, and it reads the products field
        // on every call rather than a copy.
        BaseAdapter adapter = new BaseAdapter() {


            @Override
            public int getCount() {
                return products.size();
            }

            @Override
            public Object getItem(int i) {
                return products.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                final KLWProductBean product = products.get(position);
                // Every row is inflated afresh from the same layout KLWListAdapter uses; the
                // passed-in view is not reused.
                view = inflater.inflate(R.layout.activity_kailiwang_item,null, false);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.root_view);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.red));
                // The listener captures this position's final product, so each row opens its own
                // item.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(KLWprojectListActivity.this, TBSWebViewShowActivity.class);
                        intent.putExtra("url", "http://shop.mall.example/ProductDetail/"+product.getGuid()+".html");
                        startActivity(intent);
                    }
                });
                // The view with id address gets the product name, and the view with id time gets
                // the product's Address.
                TextView nameView = (TextView) view.findViewById(R.id.address);
                TextView addressView = (TextView) view.findViewById(R.id.time);
                TextView type = (TextView) view.findViewById(R.id.type);
                TextView count = (TextView) view.findViewById(R.id.count);
                TextView status = (TextView) view.findViewById(R.id.status);
                // For a product named "Tea" this reads "描述:Tea", and a null name reads "描述:null".
                nameView.setText("描述:" + product.getName());
                addressView.setVisibility(View.VISIBLE);
                addressView.setText("level:" + product.getAddress());
                type.setText("分类名称"+product.getDescription());
                status.setText(product.getEndTime());

                return view;
            }
        };
        mListview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
