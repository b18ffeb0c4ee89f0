/*
 * Holds an address and its latitude and longitude. It also nests the response wrapper whose data
 * is one such location.
 */
package com.alnevia.app.location;

public class BranchLocationBean {
    private String address;
    /**
     * Both coordinates default to 0.0 when never set, which cannot be told apart from a real zero.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public static class BranchLocationBeanHttp extends com.alnevia.base.HttpBaseBean {
        private BranchLocationBean data;

        public BranchLocationBean getData() {
            return data;
        }
    }
}
