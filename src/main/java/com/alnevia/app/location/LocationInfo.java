/*
 * Holds one position as latitude, longitude, an address string and a Baidu BDLocation, each set
 * and read independently through plain accessors. Setting the BDLocation does not update the
 * separate coordinate or address fields, so callers must fill all of them consistently themselves.
 */
package com.alnevia.app.location;

import com.baidu.location.BDLocation;

public class LocationInfo {
    private double latitude;
    private double longitude;
    private String address;
    private BDLocation location;

    public String getAddress() {
        return address;
    }

    public BDLocation getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setExtra(String extra) {
        // The value is not stored.
    }

}
