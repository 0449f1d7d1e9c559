/*
 * Supplies the device identifiers and upload retry settings, caching the identifiers in static
 * fields for the life of the process.
 */
package analytics.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.AppUtils;

public class DeviceInfo {

    /**
     * Read from secure settings once, then reused.
     */
    private static String androidId = null;

    public static String deviceId = null;

    public static String getAndroidId(Context context) {
        if(androidId == null){
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return androidId;
    }

    public static long getRetryDelay(Context context){
        // Raises 5000 to the backoff factor and caps the result at 14,400,000 ms: factor 1 gives
        // 5000 ms, while factor 2 gives 25,000,000 and is cut to the cap.
        long delay = new Double(Math.pow(5000l, getBackoffFactor(context))).longValue();
        if(delay > 14400000l) return 14400000l;
        return delay;
    }
    
    public static String getDeviceUuid(Context context) {
		return AppUtils.getDeviceId(context);
	}

	public static String getClientKey(Context context) {
		return ServerConfig.getClientKey();
	}

    /**
     * Returns the stored id, else the device uuid, else the Android id, and
     * stores whichever was found.
     */
    public static synchronized String getDeviceId(Context context)
	{
		// Once set, deviceId is returned without reading preferences again; the fallback value is
		// written back only when the stored one was missing.
		if (deviceId == null) {
			deviceId = PrefManager.getString(
					"DeviceIdOrAndroidId", null);
			if (isDeviceIdMissing()) {
				deviceId = getDeviceUuid(context);
				if (isDeviceIdMissing()) {
					deviceId = getAndroidId(context);
				}
				PrefManager.putString(
						"DeviceIdOrAndroidId", deviceId);
			}
		}
		return deviceId;
	}
    
    private static boolean isDeviceIdMissing() {
        // An empty id or the literal 00000000 counts as missing.
        return TextUtils.isEmpty(deviceId) || deviceId.equalsIgnoreCase("00000000");
    }

    public static int getBackoffFactor(Context context) {
        return 1;
    }

    public static int getMaxRetries(){
        return 3;
    }
}
