/*
 * Static checks of form input, each returning false for null; the email, mobile, pincode and
 * company checks ignore spaces around the value.
 */
package com.ixsavio.seller.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixsavio.seller.R;

/**
 * Checks of the registration and contact form fields.
 */
public class EmailValidator {

	public static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
	}

	/** Ten digits, the first 6 to 9. */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && mobile.trim().matches("[6-9][0-9]{9}");
	}

	public static boolean isValidPincode(String pincode) {
		// Six digits with no leading zero.
		return pincode != null && pincode.trim().matches("[1-9][0-9]{5}");
	}

	public static boolean isValidCompanyName(String name) {
		// At least two characters once spaces at the ends are removed.
		return name != null && name.trim().length() >= 2;
	}

	/** A category is chosen when the label no longer shows the "select category" prompt. */
	public static boolean isValidCategory(Activity activity, String category) {
		// Compared with the select_category string as resolved for the activity, so any other
		// non-empty label passes.
		return !TextUtils.isEmpty(category) && !category.equals(activity.getString(R.string.select_category));
	}
}
