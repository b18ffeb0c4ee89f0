/*
 * Lets the user pick their organization's location on a Baidu map and upload it. onCreate fetches
 * the organization's stored location. If the server returns one, the map moves there; otherwise
 * the device location is requested through DarenLocationManager, and the result arrives on the
 * event bus in onLocationChanged. Each time the map finishes moving, its center is stored in jd
 * and wd and reverse-geocoded into address and the label. report posts lng, lat and address, and
 * closes the screen when the server returns result 1.
 */
package com.alnevia.app.location;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alnevia.app.R;
import com.alnevia.app.bmb.call_center.CallCenterApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 此Activity为地图选址页
 */
public class LocationMapActivity extends BaseActionBarActivity implements OnGetGeoCoderResultListener {
    public BaiduMap mBaiduMap;
    @Bind(R.id.current_location)
    ImageView mCurrentLocation;
    @Bind(R.id.report)
    Button mReport;
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.adress_tv)
    TextView adressTv;
    @Bind(R.id.baidumap)
    MapView mBaidumap;

    protected LocationInfo lastLocation;
    public static final int ADRESS = 10002;
    /**
     * Holds the latest located or reverse-geocoded address and is sent by report. It stays empty
     * until one arrives.
     */
    private String address = "";
    GeoCoder geoCoder = null;
    protected DarenLocationManager locationManager;
    /**
     * jd is the longitude and wd the latitude of the chosen point. Both are -1 until a location or
     * a map move sets them, and report would send "-1.0".
     */
    public double jd = -1;
    public double wd = -1;
    public LoadingDialog mWaitDialog;
    BaiduMap.OnMapStatusChangeListener mapStatusListener;

    @OnClick(R.id.current_location)
    public void currentLocation() {
        locationManager.requestLocation();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location__map);
        mWaitDialog = LoadingDialog.create(this);
        // The dialog stays up until updateMapLocation or one of the branch-location callbacks
        // dismisses it.
        mWaitDialog.show();
        ButterKnife.bind(this);
        mBaiduMap = mBaidumap.getMap();
        // The zoom range runs from 11 up to 23, with the maximum given first. The zoom of 19 used
        // in updateMapLocation falls inside it.
        mBaiduMap.setMaxAndMinZoomLevel(23, 11);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图
        mBaiduMap.setBaiduHeatMapEnabled(false);
        // 移除地图控件自带的子视图
        mBaidumap.removeViewAt(2);
        mBaidumap.removeViewAt(1);

        BitmapDescriptorFactory
                .fromResource(R.drawable.map_sh);

        // Registration is needed for the @Subscribe method onLocationChanged to receive fixes.
        // onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);
        locationManager = new DarenLocationManager(this);
        locationManager.start();

        mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }


            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {


            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The map center becomes the chosen point, so panning the map changes what report
                // uploads.
                LatLng latLong = mapStatus.target;
                wd = latLong.latitude;
                jd = latLong.longitude;
                // geoCoder is created after this listener is set, so a status change arriving
                // before geoCoder is created below would hit a null geoCoder.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLong));

            }
        };
        mBaiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // geoCoder reports back to this activity's onGetReverseGeoCodeResult.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Starts the stored-location lookup. Device location is only requested as a fallback from
        // its callbacks.
        getBranchLastestLocation();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        if (locationManager != null) {
            locationManager.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        // Releases the map view after the listeners and geocoder above are torn down.
        mBaidumap.onDestroy();

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result leaves the previous address and label in place.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // The geocoded address replaces any address from the location fix or the server, and
        // report sends it.
        address = reverseGeoCodeResult.getAddress();
        //更新地址
        adressTv.setText(getString(R.string.map_dz, reverseGeoCodeResult.getAddress()));

    }

    @Subscribe
    public void onLocationChanged(LocationInfo location) {
        // 关闭自动定位
        locationManager.stop();
        lastLocation = location;
        jd = lastLocation.getLongitude();
        wd = lastLocation.getLatitude();
        address = location.getAddress();
        updateMapLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The add menu item triggers the same upload as the report button.
        if (itemId == R.id.add) {
            report();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.report)
    public void report() {
        mWaitDialog.show();
        Map<String, String> map = new HashMap<>();
        // Coordinates go as their default double strings, so a longitude of 121.5 is sent as
        // "121.5".
        map.put("lng", jd + "");
        map.put("lat", wd + "");
        map.put("address", address);
        CallCenterApi.postForm("https://www.org-portal.example/cbsxf_v2/organization/updateLocation.do", map, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean entry, boolean isSuccess) {
                mWaitDialog.dismiss();
                // Only result 1 counts as success. Any other outcome shows the failure toast and
                // keeps the screen open for another try.
                if (isSuccess && entry != null
                        && entry.getResult() == 1) {
                    ToastUtils.show(LocationMapActivity.this, R.string.label_update_success);
                    finish();
                } else {
                    ToastUtils.show(LocationMapActivity.this, R.string.label_update_fail);
                }
            }
        });
    }



    /**
     * 根据传入经纬度移动位置
     */
    public void updateMapLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);

        // Centers on the point at zoom 19.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 19);

        mBaiduMap.animateMapStatus(update);
        // Dismisses the wait dialog shown in onCreate, whichever path led here.
        mWaitDialog.dismiss();

        // The check skips geocoding once onDestroy has destroyed and nulled geoCoder.
        if (geoCoder != null) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }
    }



    public void getBranchLastestLocation() {
        // The logged-in user's org id selects which organization's stored location is read.
        final UserVo user = UserVo.getLoginUserInfo(this);
        mWaitDialog.show();
        HttpUrl.Builder builder = HttpUrl.parse("https://www.org-portal.example/cbsxf_v2/organization/getOrgLocation.do").newBuilder();
        builder.addQueryParameter("orgid", user.getOrgId());
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);

        HttpClient.enqueue(requestBuilder.build(), new JsonCallback<BranchLocationBean.BranchLocationBeanHttp>(BranchLocationBean.BranchLocationBeanHttp.class) {

            @Override
            public void onSuccess(Response response, BranchLocationBean.BranchLocationBeanHttp http) {
                mWaitDialog.dismiss();
                // When the server returns result 1 with data, the map moves there and the label
                // shows the stored address. The reverse-geocode started by updateMapLocation may
                // later replace that label.
                if (http != null && http.getResult() == 1) {
                    BranchLocationBean branchLocationBean = http.getData();
                    if (branchLocationBean != null) {
                        updateMapLocation(branchLocationBean.getLat(), branchLocationBean.getLng());
                        adressTv.setText(getString(R.string.map_dz, branchLocationBean.getAddress()));
                    } else {
                        locationManager.requestLocation();
                    }
                } else {
                    // Any other response, like a network failure, falls back to asking the device
                    // for its location.
                    locationManager.requestLocation();
                }
            }

            @Override
            public void onFailure(Request request) {
                mWaitDialog.dismiss();
                locationManager.requestLocation();
            }
        });
    }
}
