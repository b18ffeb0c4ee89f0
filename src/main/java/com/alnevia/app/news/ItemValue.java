/*
 * Parcelable label/value pair of strings, so it can be passed in Bundles and Intents.
 * writeToParcel writes the label and then the value. The Parcel constructor reads them back in
 * that same order, and swapping either side would swap the two fields. The no-argument constructor
 * leaves both fields null, and writeString and readString carry nulls through.
 */
package com.alnevia.app.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevia.base.BaseBean;

class ItemValue extends BaseBean implements Parcelable {

	private String itemLable;
	private String itemValue;

	public ItemValue(String itemLable, String itemValue) {
		super();
		this.itemLable = itemLable;
		this.itemValue = itemValue;
	}

	public String getItemLable() {
		return itemLable;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemLable(String itemLable) {
		this.itemLable = itemLable;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.itemLable);
		dest.writeString(this.itemValue);
	}

	public ItemValue() {
	}

	protected ItemValue(Parcel in) {
		this.itemLable = in.readString();
		this.itemValue = in.readString();
	}

	/**
	 * Android uses this to rebuild instances from a Parcel. newArray lets typed arrays of this
	 * class be unparcelled.
	 */
	public static final Parcelable.Creator<ItemValue> CREATOR = new Parcelable.Creator<ItemValue>() {
		@Override
		public ItemValue createFromParcel(Parcel source) {
			return new ItemValue(source);
		}

		@Override
		public ItemValue[] newArray(int size) {
			return new ItemValue[size];
		}
	};
}
