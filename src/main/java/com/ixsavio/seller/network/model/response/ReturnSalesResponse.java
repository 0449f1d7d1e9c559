/*
 * Holds return and sales figures as a list of ReturnListItem rows.
 */
package com.ixsavio.seller.network.model.response;

import java.util.ArrayList;

public class ReturnSalesResponse {

	public static class ReturnListItem {
		String brand;
		String category;
		String product;
		String returnedSource;
		/**
		 * int fields default to 0, so an unset value cannot be told apart from a real zero.
		 */
		int returnedValue;
		public int getSoldUnits() {
			return soldUnits;
		}

		public void setSoldUnits(int soldUnits) {
			this.soldUnits = soldUnits;
		}

		int soldUnits;
		public String getBrand() {
			return brand;
		}
		public String getCategory() {
			return category;
		}
		public String getDate() {
			return date;
		}
		public String getProduct() {
			return product;
		}
		public String getReturnedSource() {
			return returnedSource;
		}
		public int getReturnedUnits() {
			return returnedUnits;
		}
		public int getReturnedValue() {
			return returnedValue;
		}
		public void setBrand(String brand) {
			this.brand = brand;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setProduct(String product) {
			this.product = product;
		}
		public void setReturnedSource(String returnedSource) {
			this.returnedSource = returnedSource;
		}
		public void setReturnedUnits(int returnedUnits) {
			this.returnedUnits = returnedUnits;
		}
		public void setReturnedValue(int returnedValue) {
			this.returnedValue = returnedValue;
		}
		int returnedUnits;
		String date;
		/**
		 * This is the only constructor, so each row must be created with its returned unit count
		 * and date. The other fields start at null or 0 until their setters run.
		 */
		public ReturnListItem(int returnedUnits,String date) {
			this.returnedUnits=returnedUnits;
			this.date=date;
		}

	}

	/**
	 * Starts as an empty list, so getCatalogList returns a non-null list unless setCatalogList is
	 * given null. The getter returns the live list, so callers can add rows to it directly.
	 */
	ArrayList<ReturnListItem> catalogList = new ArrayList<ReturnListItem>();

	public ArrayList<ReturnListItem> getCatalogList() {
		return catalogList;
	}

	public void setCatalogList(ArrayList<ReturnListItem> catalogList) {
		this.catalogList = catalogList;
	}
}
