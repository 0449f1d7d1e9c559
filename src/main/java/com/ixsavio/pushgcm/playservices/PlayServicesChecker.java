/*
 * Reports whether Google Play services are usable, returning false for any non-SUCCESS result
 * after showing the platform's fix-up dialog for a user-resolvable error or logging a debug line
 * otherwise.
 */
package com.ixsavio.pushgcm.playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixsavio.seller.util.Logger;

public class PlayServicesChecker {

  public static boolean isPlayServicesAvailable(Context context) {

		/* Check Google Play Services */
    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    int result = api.isGooglePlayServicesAvailable(context);
    if (result != ConnectionResult.SUCCESS) {
      if (api.isUserResolvableError(result)) {
        // The context is cast to Activity, so a caller passing a non-Activity context gets a
        // ClassCastException on this path.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, result,
            9000);
        dialog.show();
      } else {
        Logger.debug("This device is not supported.");
      }
      return false;
    }
    return true;
  }
}
