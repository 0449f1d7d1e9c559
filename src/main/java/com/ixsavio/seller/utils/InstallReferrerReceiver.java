/*
 * Handles an install-referrer broadcast by logging the referrer extra and then passing the whole
 * intent to Adobe Analytics.
 */
package com.ixsavio.seller.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;
import com.ixsavio.seller.util.Logger;

public class InstallReferrerReceiver extends BroadcastReceiver{


	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra gives null when the extra is absent, so the log then shows null.
		Logger.info("installed from referrer -->"+intent.getStringExtra("referrer"));

		Analytics.processReferrer(context, intent);
	}

}
