/*
 * Location body with an address and coordinates, fixed at construction. It is parcelled as the
 * address string followed by latitude and longitude.
 */
package com.alnevia.chat.body;

import android.os.Parcel;

/**
 * 位置消息体
 */
public class LocationMessageBody extends MessageBody {
    private String address;
    private double latitude;
    private double longitude;

    public LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A reader has to follow the same order: one string, then two doubles, latitude before
        // longitude.
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
