/*
 * Stores seller details fetched from the network as a Runnable, so all the work happens in run on
 * whatever thread runs it. Prefs are written first, then every matching saved user row is updated
 * and saved.
 */
package com.ixsavio.seller.utils.sync;

import com.orm.SugarRecord;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.network.model.response.SellerDetailsResponse;
import com.ixsavio.seller.util.Logger;

import java.util.List;

/**
 * Keeps fetched seller details: the ads account id and mobile number in the prefs, and the ads
 * account id on the saved user (matched by email or seller code), so an account switch restores
 * it.
 */
public class SellerDetailsSyncTask implements Runnable {

	private final SellerDetailsResponse.Payload payload;

	private final String seller;

	public SellerDetailsSyncTask(SellerDetailsResponse.Payload payload, String seller) {
		this.payload = payload;
		this.seller = seller;
	}

	@Override
	public void run() {
		// Each pref is written only when its value is non-null, so a missing field keeps the
		// stored value.
		Long adsAccountId = payload.getAdsAccountId();
		if (adsAccountId != null)
			PrefManager.putLong("ads_account_id", adsAccountId);
		if (payload.getMobileNumber() != null)
			PrefManager.putString("mobileNumber", payload.getMobileNumber());
		try {
			// The one seller string is matched against both the email and the seller code columns,
			// so it may hold either.
			List<User> users = SugarRecord.find(User.class, "selleremail = ? or sellercode = ?", seller, seller);
			for (User user : users) {
				// Unlike the prefs, user rows take the id even when it is null.
				user.setAdsAccountId(adsAccountId);
				user.save();
			}
		} catch (Exception e) {
			// Database failures are logged and swallowed; the pref writes above have already
			// happened by then.
			Logger.error("could not store seller details", e);
		}
	}
}
