// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public final List<Overlay> overlays = new ArrayList<>();
    public MapStatus status = new MapStatus();
    public OnMapStatusChangeListener statusListener;
    public OnMarkerClickListener markerListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /**
     * Only MarkerOptions is accepted here (any other options fail the cast), whereas the SDK also
     * draws other overlay kinds; each marker is just kept in overlays.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Marker marker = new Marker(this, ((MarkerOptions) options).position);
        overlays.add(marker);
        return marker;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus();
        status.target = update.target;
        status.zoom = update.zoom;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }
}
