/*
 * Shows a map of the located position and marks nearby branch organisations, opening a branch's
 * home screen when one of its markers is tapped. onCreate sets up the map and starts location. The
 * first fix reaches onLocationChanged, which stops location, moves the camera to zoom 19 and calls
 * getAroundBranch. That call fetches branches around jd/wd and draws an icon marker for each. The
 * map status listener keeps jd/wd at the camera centre, adds one text label per branch at zoom 18
 * or more, and removes those labels below 18. branches and overlays are the shared state: each
 * fetch replaces the first, and only label overlays are kept in the second.
 */
package com.alnevia.app.ehome.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.location.DarenLocationManager;
import com.alnevia.app.location.LocationInfo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class ProvinceDbuildMapActivity extends BaseActionBarActivity {
    @Bind(R.id.baidumap)
    MapView mBaidumap;

    /**
     * Icon for the plain branch markers; it is created at the end of onCreate, before any fetch
     * response can reach showBranchMarkers.
     */
    private BitmapDescriptor markerIcon;

    public BaiduMap mBaiduMap;
    public LoadingDialog mWaitDialog;

    protected LocationInfo location;
    protected DarenLocationManager locationManager;

    /**
     * Both coordinates stay -1 until a location fix or a finished camera move sets them;
     * getAroundBranch sends whatever values they hold.
     */
    public double jd = -1;  //经度
    public double wd = -1;  //纬度

    /**
     * Only the text-label overlays from showBranchLabels are kept here, so clearMarkers removes
     * labels but leaves the icon markers on the map.
     */
    private List<Overlay> overlays = new ArrayList<>();

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        // Runs when a camera move ends: the new centre becomes wd/jd for the next fetch, and the
        // zoom decides whether labels show. Example: zooming from 17 to 18.5 adds labels once,
        // because showBranchLabels skips while overlays is non-empty; zooming back to 16 removes
        // them.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            final LatLng target = mapStatus.target;
            wd = target.latitude;
            jd = target.longitude;
            final float zoom = mapStatus.zoom;
            if (zoom >= 18.0f) {
                showBranchLabels();
            } else {
                clearMarkers();
            }
        }
    };
    /**
     * Latest list from a successful fetch; it is empty before the first one, so labels requested
     * earlier add nothing.
     */
    private List<BranchListBean> branches = new ArrayList<>();

    /**
     * Passes name and org id to EbranchHomeActivity; a branch with no business type code gets a
     * fixed default code instead.
     */
    private void openBranchHome(BranchListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getOrgname());
        bundle.putString("orgId", bean.getOrgid());
        if (!TextUtils.isEmpty(bean.getBusinessTypeCode())) {
            bundle.putString("key_business_code", bean.getBusinessTypeCode());
        } else {
            bundle.putString("key_business_code", "500100001");
        }
        ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
    }

    public static final int ADRESS = 10002;

    /**
     * The early return keeps labels from being added twice while the map stays zoomed in; code
     * that changes the list must call clearMarkers first, as the fetch callback does.
     */
    private void showBranchLabels() {
        if (overlays.size() > 0)
            return;
        for (BranchListBean branchListBean : branches) {

            // Each label is a freshly inflated view turned into a bitmap icon, showing the short
            // name or, when that is empty, the full name.
            View view = getLayoutInflater().inflate(R.layout.map_marker_text, null);
            TextView textView = (TextView) view.findViewById(R.id.title);
            final String short_orgname = branchListBean.getShort_orgname();
            String orgName = TextUtils.isEmpty(short_orgname) ? branchListBean.getOrgname() : short_orgname;
            textView.setText(orgName);
            LatLng latLng = new LatLng(branchListBean.getLat(), branchListBean.getLng());

            OverlayOptions optionA = new MarkerOptions()
                    .position(latLng)
                    .zIndex(-1)
                    .icon(BitmapDescriptorFactory.fromView(view));

            Overlay overlay = mBaiduMap.addOverlay(optionA);
            overlays.add(overlay);
            // The bean is attached so the marker click listener can recover the branch from either
            // kind of marker.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", branchListBean);
            overlay.setExtraInfo(bundle);
        }
    }

    /**
     * Branches whose latitude or longitude is exactly -1 are skipped; these overlays are not
     * tracked in overlays, so nothing in this class removes them.
     */
    private void showBranchMarkers(List<BranchListBean> branches) {
        for (int i = 0; i < branches.size(); i++) {
            BranchListBean branchListBean = branches.get(i);
            double lat = branchListBean.getLat();
            double lng = branchListBean.getLng();

            if (lat == -1 || lng == -1) {
                continue;
            }
            //定义Maker坐标点
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions optionA = new MarkerOptions()
                    .position(latLng)
                    .icon(markerIcon);

            Overlay overlay = mBaiduMap.addOverlay(optionA);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", branchListBean);
            overlay.setExtraInfo(bundle);
        }
    }

    private void clearMarkers() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Coordinates become query values by string concatenation, e.g. jd 116.4 gives lng=116.4; the
     * wait dialog shown here is dismissed in both callbacks.
     */
    public void getAroundBranch() {
        mWaitDialog.show();
        String url = "https://www.party-portal.example/cbsxf_v2/orglocation/Drm_getDistinceList.do";
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder()
                .addQueryParameter("lng", jd + "")
                .addQueryParameter("lat", wd + "")
                .build();
        Request.Builder builder = new Request.Builder();
        Request request = builder.get()
                .url(httpUrl)
                .build();

        HttpClient.enqueue(request, new JsonCallback<BranchListBean.HttpBranchListBean>(BranchListBean.HttpBranchListBean.class) {
            @Override
            public void onSuccess(Response response, BranchListBean.HttpBranchListBean result) {
                mWaitDialog.dismiss();

                // A null body or any result code other than 1 leaves the previous branch list and
                // markers as they were.
                if (result == null || result.getResult() != 1) {
                    return;
                }

                branches = result.getData();
                showBranchMarkers(branches);
                // When the camera is already at label zoom, old labels are cleared first, because
                // showBranchLabels does nothing while any remain.
                if (mBaiduMap.getMapStatus().zoom >= 18.0f) {
                    clearMarkers();
                    showBranchLabels();
                }
            }

            @Override
            public void onFailure(Request request) {
                mWaitDialog.dismiss();
                // Failure restarts location; the next fix calls getAroundBranch again, so retries
                // follow location updates.
                locationManager.startLocation();
            }
        });
    }

    /**
     * Stopping location at once makes each startLocation lead to a single fetch; jd/wd are set
     * before the call, so the request uses the fix and not a later camera centre.
     */
    @Subscribe
    public void onLocationChanged(LocationInfo locationInfo) {
        locationManager.stopLocation();
        location = locationInfo;
        jd = location.getLongitude();
        wd = location.getLatitude();
        updateMapLocation(location.getLatitude(), location.getLongitude());

        getAroundBranch();
    }

    public void updateMapLocation(double latitude, double longitude) {
        // Zoom 19 is above the label threshold of 18, so when the animation finishes the status
        // listener shows labels.
        MapStatusUpdate msuZoom = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19.0f);
        mBaiduMap.animateMapStatus(msuZoom);

        mWaitDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the baidumap view in it;
        // mBaidumap can only be used after binding.
        setContentView(R.layout.activity_province_dbuild_map);

        mWaitDialog = LoadingDialog.create(this);
        mWaitDialog.show();

        ButterKnife.bind(this);

        mBaiduMap = mBaidumap.getMap();
        // Zoom is limited to the range 11 to 23, so the label threshold of 18 can be reached.
        mBaiduMap.setMaxAndMinZoomLevel(23, 11);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setBaiduHeatMapEnabled(false);
        // Index 2 is removed before index 1; removing 1 first would shift the other child down to
        // index 1.
        mBaidumap.removeViewAt(2);
        mBaidumap.removeViewAt(1);

        // Registration comes before location starts, so onLocationChanged is subscribed before any
        // fix is requested.
        EventBusHelper.getInstance().register(this);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every overlay this class adds carries its branch under "bean", which is cast
                // back here.
                Bundle extraInfo = marker.getExtraInfo();
                BranchListBean bean = (BranchListBean) extraInfo.getSerializable("bean");
                openBranchHome(bean);
                return false;
            }
        });


        locationManager = new DarenLocationManager(this);
        locationManager.initLocation();
        locationManager.startLocation();

        mBaiduMap.setOnMapStatusChangeListener(mapStatusListener);

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_d_type_alone);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and stops location so no fix reaches the activity after it is
        // destroyed, then releases the map view.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        locationManager.stopLocation();
        mBaidumap.onDestroy();
    }
}
