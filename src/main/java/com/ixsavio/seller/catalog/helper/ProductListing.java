/*
 * Keeps one editable product listing: its text fields are StringBuilders that callers edit in
 * place through the getters, alongside a ValidationErrors holder and UI flags set from outside.
 * Nothing here validates; valid, skuValid and absurdValid change only through their setters.
 */
package com.ixsavio.seller.catalog.helper;

import android.text.TextUtils;

public class ProductListing {

	/**
	 * Five message builders that callers append to; an empty builder means there is no error of
	 * that kind.
	 */
	public static class ValidationErrors {
		private StringBuilder inventoryError;
		private StringBuilder inventoryErrorText;
		private StringBuilder skuError;
		private StringBuilder mrpError;
		private StringBuilder slaError;

		public ValidationErrors() {
			inventoryError = new StringBuilder();
			inventoryErrorText = new StringBuilder();
			skuError = new StringBuilder();
			mrpError = new StringBuilder();
			slaError = new StringBuilder();
		}

		/**
		 * Returns inventoryErrorText, which toString labels Inventory Error.
		 */
		public StringBuilder getInventoryError() {
			return inventoryErrorText;
		}

		public StringBuilder getMrpError() {
			return mrpError;
		}

		/**
		 * Returns inventoryError, the builder that firstError checks first and toString labels SKU
		 * Error.
		 */
		public StringBuilder getSkuError() {
			return inventoryError;
		}

		public StringBuilder getSlaError() {
			return slaError;
		}
		
		/**
		 * Returns skuError, which toString labels SP Error.
		 */
		public StringBuilder getSellingPriceError() {
			return skuError;
		}

		/**
		 * Checks the builders in a fixed order, inventoryError, inventoryErrorText, skuError,
		 * mrpError, then slaError, and returns the first non-empty one; with only mrp and sla text
		 * set it returns the mrp text, and it returns null when all are empty.
		 */
		public String firstError() {
			if (!TextUtils.isEmpty(inventoryError)) {
				return inventoryError.toString();
			}
			if (!TextUtils.isEmpty(inventoryErrorText)) {
				return inventoryErrorText.toString();
			}
			if (!TextUtils.isEmpty(skuError)) {
				return skuError.toString();
			}
			if (!TextUtils.isEmpty(mrpError)) {
				return mrpError.toString();
			}
			if (!TextUtils.isEmpty(slaError)) {
				return slaError.toString();
			}
			return null;
		}

		/**
		 * TextUtils.isEmpty tests only length, so a builder holding just a space counts as an
		 * error.
		 */
		public boolean hasErrors() {
			if (!TextUtils.isEmpty(inventoryError)
					|| !TextUtils.isEmpty(inventoryErrorText)
					|| !TextUtils.isEmpty(skuError)
					|| !TextUtils.isEmpty(mrpError)
					|| !TextUtils.isEmpty(slaError)) {
				return true;
			}
			return false;
		}
		
		@Override
		public String toString() {
			// The sections are joined with no separator between them.
			return "SKU Error: "+inventoryError +
					"Inventory Error: "+inventoryErrorText +
					"SP Error: "+skuError +
					"Mrp Error: "+mrpError +
					"SLA Error: "+slaError;
		}
	}

	private StringBuilder name;
	private StringBuilder supc;
	private StringBuilder sku;
	private StringBuilder inventory;
	private StringBuilder sellerPrice;
	private StringBuilder nsp;
	private StringBuilder mrp;
	private StringBuilder sla;
	private ValidationErrors errors;
	private String costPrice;
	private boolean valid;
	private boolean expanded;
	private boolean skuValid;
	private boolean absurdValid;
	private boolean checked;

	/**
	 * supc, productName, styleId and costPrice must be non-null, since the StringBuilder and
	 * String copies dereference them; all the other builders start empty.
	 */
	public ProductListing(String supc, String productName, String styleId,
			String costPrice, boolean expanded) {
		// the first argument is not kept
		new StringBuilder(supc);
		this.name = new StringBuilder(productName);
		this.supc = new StringBuilder(styleId);
		this.sku = new StringBuilder();
		this.inventory = new StringBuilder();
		this.sellerPrice = new StringBuilder();
		this.nsp = new StringBuilder();
		this.costPrice = new String(costPrice);
		this.mrp = new StringBuilder();
		this.sla = new StringBuilder();
		this.errors = new ValidationErrors();
		this.valid = false;
		this.expanded = expanded;
		this.skuValid = false;
		this.absurdValid = false;
		this.checked = false;

	}

	/**
	 * Ignores its argument and changes no state.
	 */
	public void reserved(boolean reserved) {
	}

	/**
	 * Returns the product name passed in.
	 */
	public String getName() {
		return name.toString();
	}

	public ValidationErrors getErrors() {
		return errors;
	}

	/**
	 * Returns the live field, so edits to it change this listing.
	 */
	public StringBuilder getInventory() {
		return inventory;
	}

	public StringBuilder getMrp() {
		return mrp;
	}

	/**
	 * Returns the net seller payable builder, the one getNsp returns.
	 */
	public StringBuilder getSellerPrice() {
		return nsp;
	}

	public StringBuilder getNsp() {
		return nsp;
	}

	public StringBuilder getSku() {
		return sku;
	}

	
	public StringBuilder getSla() {
		return sla;
	}

	/**
	 * Returns the sellerPrice builder, which starts empty and which no other getter exposes.
	 */
	public StringBuilder getCostPrice() {
		return sellerPrice;
	}

	/**
	 * Returns the cost price passed in.
	 */
	public String getCompetitivePrice() {
		return costPrice;
	}

	/**
	 * Holds the styleId argument, not the first constructor argument.
	 */
	public StringBuilder getSupc() {
		return supc;
	}

	public boolean isAbsurdValid() {
		return absurdValid;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isSkuValid() {
		return skuValid;
	}

	public void setAbsurdValid(boolean absurdValid) {
		this.absurdValid = absurdValid;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setSkuValid(boolean skuValid) {
		this.skuValid = skuValid;
	}

	@Override
	public String toString() {
		// Includes the nested errors through their own toString.
		return "Name: "+name +
				"SUPC: "+supc +
				"SKU: "+sku +
				"Inventory: "+inventory +
				"NSP: "+nsp +
				"Seller price: "+sellerPrice +
				"CP: "+costPrice +
				"Mrp: "+mrp +
				"SLA: "+sla +
				"SKU Valid: "+skuValid +
				"Absurd Valid: "+absurdValid +
				"Expanded: "+expanded +
				"ERRORS: "+errors;
	}

}
