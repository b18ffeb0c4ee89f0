/*
 * Parcelable latitude and longitude pair. writeToParcel writes latitude then longitude as doubles,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 * CREATOR is the hook Android uses to rebuild single instances and arrays.
 */
package com.alnevia.chat.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines a point on a geographical map.
 */

public class LatLng implements Parcelable {

    public double latitude;
    public double longitude;

    public final static Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel parcel) {
            return new LatLng(parcel);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public LatLng(Parcel parcel) {
        super();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

}
