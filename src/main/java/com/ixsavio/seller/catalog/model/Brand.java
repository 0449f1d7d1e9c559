/*
 * Parcelable brand filter entry holding an id, a name, a count and a mutable selected flag; equals
 * and hashCode use only the id, so entries still match after parcelling or selection changes.
 */
package com.ixsavio.seller.catalog.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Brand implements Parcelable {

	private int brandId;
	private String brandName;
	private int brandCount;
	private boolean selected;

	public int getBrandCount() {
		return brandCount;
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean equals(Object o) {
		// Name, count and selected are ignored, so brands sharing one id are equal in sets and in
		// list lookups.
		if(o instanceof Brand){
			Brand brand=(Brand) o;
			return this.getBrandId()==brand.getBrandId();
		}
		return false;
	}
	@Override
	public int hashCode() {
		return this.getBrandId();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's read order: id, name, count,
		// selected.
		dest.writeInt(brandId);
		dest.writeString(brandName);
		dest.writeInt(brandCount);
		dest.writeInt(selected ? 1 : 0);
	}
	

	public Brand(int brandId, String brandName, int brandCount, boolean selected) {
		super();
		this.brandId = brandId;
		this.brandCount = brandCount;
		this.brandName=brandName;
		this.selected = selected;
	}

	private Brand(Parcel parcel) {
		this.brandId = parcel.readInt();
		this.brandName=parcel.readString();
		this.brandCount = parcel.readInt();
		// Any nonzero int reads as true; writeToParcel writes 1 or 0.
		this.selected = parcel.readInt() != 0 ? true : false;
	}
	
	/**
	 * Parcelable requires this static CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {

		@Override
		public Brand createFromParcel(Parcel source) {
			return new Brand(source);
		}

		@Override
		public Brand[] newArray(int size) {
			return new Brand[size];
		}

	};
}
