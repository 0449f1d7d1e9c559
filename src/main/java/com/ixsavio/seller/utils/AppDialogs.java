/*
 * Static helpers that show MaterialDialog prompts and decide app-update and server-selection state
 * from PrefManager values. The update dialogs send the user to the store or to device settings.
 * The optional-update dialog hands the choice back through a DashboardFragment callback.
 * showServerSelector stores the chosen server_type and then restarts at the login or splash
 * screen.
 */
package com.ixsavio.seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.login.activity.SplashActivity;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.AppUtils;

public class AppDialogs implements PrefKeys {

	/**
	 * 48 hours in milliseconds: 48 × 3600 × 1000 = 172800000. The field is public and not final,
	 * so other code can change the window.
	 */
	public static long updateIntervalMillis = 172800000L;

	/**
	 * Returns true once more than updateIntervalMillis has passed since the stored
	 * appForceUpdateDate. With no stored date, the default of 0 gives a target 172800000 ms after
	 * the epoch, which the current clock has long passed, so the result is true.
	 */
	public static boolean isForceUpdateRequired() {
		long now = System.currentTimeMillis();
		long forceUpdateDate = PrefManager
				.getLong("appForceUpdateDate", 0);

		long target = forceUpdateDate + updateIntervalMillis;

		if (target == 0 || now > target) {
			return true;
		} else
			return false;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, which Android otherwise
	 * rejects.
	 */
	public static void openSettings(final Context context) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The dialog cannot be cancelled, so the user must press OK, and OK only runs the default
	 * button handling.
	 */
	public static void showMessageDialog(final Context context,
										 final String message) {
		new MaterialDialog.Builder(context).content(message)
				.cancelable(false).positiveText(context.getString(R.string.ok))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);

					}

				}).show();
	}

	/**
	 * OK opens the store listing for this app's own package name, and back cannot dismiss the
	 * dialog.
	 */
	public static void showUpdateDialog(final Activity context, String message) {
		new MaterialDialog.Builder(context).content(message).cancelable(false)
				.positiveText(context.getString(R.string.ok))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						AppUtils.openPlayStore(context, context
								.getPackageName());
					}

				}).show();
	}

	/**
	 * The app no longer supports this Android version: OK opens the device settings.
	 */
	public static void showOsUpdateDialog(final Activity context) {
		new MaterialDialog.Builder(context).content(context.getString(R.string.os_update_required)).cancelable(false)
				.positiveText(context.getString(R.string.ok))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						openSettings(context);
					}

				}).show();
	}

	/**
	 * Now calls callback.onUpdate and Later calls callback.onLater. With a null callback, both
	 * buttons do nothing further.
	 */
	public static void showOptionalUpdateDialog(final Activity context,
			String message, final DashboardFragment.DashboardCallback callback) {
		new MaterialDialog.Builder(context)
				.content(message)
				.cancelable(false)
				.positiveText(context.getString(R.string.now))
				.negativeText(context.getResources().getString(R.string.later))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);

						if (callback != null)
							callback.onLater();

					}

					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						if (callback != null)
							callback.onUpdate();

					}

				}).show();
	}

	/**
	 * Returns true when the server is already decided, so the caller can continue. Returns false
	 * after showing the picker; in that case CHOOSE starts the next screen and finishes the
	 * current activity.
	 */
	public static boolean showServerSelector(final Activity context,
			final boolean goToLogin, boolean isPlatformEnvironment) {
		// DEFAULT Settings

		if(isPlatformEnvironment){
			// A platform environment forces production, overwriting any earlier choice.
			PrefManager.putString("server_type",		"production");
			return true;
		}
		
		
		if (ServerConfig.isServerTypeSet())
			return true;
		else {

			new MaterialDialog.Builder(context)
					.title("Select Server")
					.items("PRODUCTION", "STAGING", "SF REVAMP", "ITE 4",
							"MOCKS", "DEV", "Staging SDCloud")
					.itemsCallbackSingleChoice(4,
							new MaterialDialog.ListCallbackSingleChoice() {
								@Override
								public boolean onSelection(MaterialDialog dialog,
										View itemView, int which, CharSequence text) {

									/*
									 * Update apiServer
									 */

									switch (which) {
									case 0:
										PrefManager.putString("server_type",
												"production");
										return true;

									case 1:
										PrefManager.putString("server_type",
												"staging");
										return true;

									case 2:
										PrefManager.putString("server_type",
												"ite3");
										return true;

									case 3:
										PrefManager.putString("server_type",
												"ite4");
										return true;

									case 4:
										PrefManager.putString("server_type",
												"mock");
										return true;

									case 5:
										PrefManager.putString("server_type",
												"dev");
										return true;

									case 6:
										PrefManager.putString("server_type",
												"sdcloud");
										return true;

									default:
										break;

									}

									// An index outside 0 to 6 stores nothing and rejects the
									// selection.
									return false;
								}
							})
					.positiveText("CHOOSE")
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							super.onPositive(dialog);
							
							Intent in = null;

							// goToLogin picks LoginActivity, otherwise SplashActivity. Calling
							// finish afterwards removes the picker's activity, so back does not
							// return to it.
							if (goToLogin) {
								in = new Intent(context, LoginActivity.class);
							} else {
								in = new Intent(context, SplashActivity.class);
							}

							context.startActivity(in);
							context.finish();
						}
					})
					.show();
			return false;
		}

	}

}
