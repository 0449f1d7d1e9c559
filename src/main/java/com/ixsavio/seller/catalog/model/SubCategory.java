/*
 * Subcategory filter entry that can travel both by Java serialization and as an Android
 * Parcelable. Equality and hash use only the id, while the label, the count and the checked flag
 * are free data; the parcel carries all four fields in one fixed order.
 */
package com.ixsavio.seller.catalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubCategory  implements Serializable,Parcelable{

	private int mCategoryId;
	private int mCategoryCount;
	private String mCategoryLabel;
	private boolean isChecked;

	public SubCategory(int categoryId, String categoryLabel,int categoryCount,
			boolean isChecked) {
		super();
		this.mCategoryId = categoryId;
		this.mCategoryCount=categoryCount;
		this.mCategoryLabel = categoryLabel;
		this.isChecked = isChecked;
	}

	@Override
	public boolean equals(Object o) {
		// Label, count and checked state are ignored, so entries sharing one id are equal.
		if(o instanceof SubCategory){
			SubCategory subCategory = (SubCategory) o;
			return this.getmCategoryId()==subCategory.getmCategoryId();
		}
		return false;

	}

	public int getmCategoryCount() {
		return mCategoryCount;
	}

	public int getmCategoryId() {
		return mCategoryId;
	}

	public String getmCategoryLabel() {
		return mCategoryLabel;
	}

	@Override
	public int hashCode() {
		// Agrees with equals by returning the id.
		return this.getmCategoryId();
		
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setmCategoryCount(int mCategoryCount) {
		this.mCategoryCount = mCategoryCount;
	}

	/**
	 * Changing the id changes equality and hash, so an entry kept in a hash-based set or map must
	 * not be re-keyed.
	 */
	public void setmCategoryId(int mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public void setmCategoryLabel(String mCategoryLabel) {
		this.mCategoryLabel = mCategoryLabel;
	}
	
	//Parcelable implementation////////////////////////

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order id, label, count, checked must match the reads in the Parcel constructor.
		dest.writeInt(mCategoryId);
		dest.writeString(mCategoryLabel);
		dest.writeInt(mCategoryCount);
		dest.writeInt(isChecked ? 1 : 0);
	}

	private SubCategory (Parcel parcel) {
		this.mCategoryId = parcel.readInt();
		this.mCategoryLabel=parcel.readString();
		this.mCategoryCount = parcel.readInt();
		// Any nonzero int reads as checked; the writer uses 1 or 0.
		this.isChecked = parcel.readInt() != 0 ? true : false;
	}
	
	public static final Parcelable.Creator<SubCategory> CREATOR = new Parcelable.Creator<SubCategory>() {

		@Override
		public SubCategory createFromParcel(Parcel source) {
			return new SubCategory(source);
		}

		@Override
		public SubCategory[] newArray(int size) {
			return new SubCategory[size];
		}

	};
}
