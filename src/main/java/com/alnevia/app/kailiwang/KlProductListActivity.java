/*
 * Lists the products of the category passed under "bean". Each row shows a thumbnail, the name and
 * the market price. Tapping a product first fetches its detail through ProductDetailRequest to
 * learn the shop's URL segment, and only then opens a web view on that shop's product page.
 * waitDialog is created in onCreate and covers the detail request, so onCreate must run before any
 * tap. The list request always asks for the first page of up to 100 products, sorted by SaleNumber
 * ascending.
 */
package com.alnevia.app.kailiwang;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class KlProductListActivity extends TBasePageListActivity<KLWProductBean> {
    private KLWListBean selectedCategory;

    private List<KLWProductBean> products = new ArrayList<>();

    private LoadingDialog waitDialog;

    @Override
    protected void doConvert(BaseAdapterHelper helper, final KLWProductBean product) {
        final ImageView imageView = (ImageView) helper.getView(R.id.image);

        // Glide shows pic_loading until the thumbnail arrives, then scales it with fitCenter into
        // the row's image view.
        DrawableRequestBuilder request = Glide.with(mContext).load(product.getThumbImage());
        request.placeholder(R.drawable.pic_loading);
        request.fitCenter();
        request.into(imageView);
        helper.setText(R.id.title, product.getName());
        // The price is prefixed with a label and a yuan sign, so a market price of 99 shows as
        // "市场价： ¥99".
        helper.setText(R.id.subtitle, "市场价： " + "¥" + product.getMarketPrice());
    }

    @Override
    protected void doOnItemClick(int position, final KLWProductBean product) {
        //先发数据请求获取产品所属的店铺信息
        waitDialog.show();
        ProductDetailRequest.fetchProductDetail(product.getGuid(), new HttpCallback<ProductDetailBean>() {
            @Override
            public void call(ProductDetailBean entry, boolean isSuccess) {
                waitDialog.dismiss();
                // On failure, a null entry or a missing ProductInfo or ShopInfoModel the dialog
                // just closes and nothing opens.
                if (isSuccess && entry != null && entry.getProductInfo() != null
                        && entry.getProductInfo().getShopInfoModel() != null) {
                    // ShopUrl is a host prefix, not a full URL. openProductDetail wraps it into
                    // the shop domain.
                    String shopName = entry.getProductInfo().getShopInfoModel().getShopUrl();
                    openProductDetail(product,shopName);
                }
            }
        });
    }

    @Override
    protected int getAdapterItemId() {
        // Rows are inflated from the activity_kl_product_list layout, which must contain the
        // image, title and subtitle ids.
        return R.layout.activity_kl_product_list;
    }

    @Override
    protected String getRequestUrl() {
        // The query is fixed: pageIndex=1, pageCount=100 and an empty CityDomainName. Every fetch
        // therefore asks for the same first page.
        return "http://api.mall.example//api/product/list/" + selectedCategory.getCode() + "?sorts=SaleNumber&isASC=true&" +
                "pageIndex=1&pageCount=100&CityDomainName=";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        // The token names a single product, while handleFetchSuccess parses the HttpKLProductBean
        // wrapper itself.
        return new TypeToken<KLWProductBean>() {
        };
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isRefresh, String result) {
        KLWProductBean.HttpKLProductBean proBean = CommonUtils.kGson.fromJson(result, KLWProductBean.HttpKLProductBean.class);
        List<KLWProductBean> tempdata = proBean.getData();
        // Refresh replaces the list; otherwise the page is appended to products and to the
        // adapter.
        if (isRefresh) {
            products = tempdata;
            ((QuickAdapter) mAdapter).replaceAll(tempdata);
        } else {
            products.addAll(tempdata);
            ((QuickAdapter) mAdapter).addAll(tempdata);
        }
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedCategory = ActivityUtils.getObjectFromIntentBundle("bean", KLWListBean.class, getIntent());
        setCustomTitle(selectedCategory.getName());
        waitDialog = LoadingDialog.create(this);
    }

    private void openProductDetail(KLWProductBean product, String shopName) {
        Bundle bundle = new Bundle();
        bundle.putString("title", product.getName());
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        sb.append(shopName);
        sb.append(".shop.mall.example/ProductDetail/");
        sb.append(product.getGuid());
        sb.append(".html");

        bundle.putString("url", sb.toString());

        // Logs the full built URL at error level under the tag "www".
        Log.e("www", "sb.toString()" + sb.toString());

        ActivityUtils.startActivity(this, TBSWebViewShowActivity.class, bundle);
    }
}
