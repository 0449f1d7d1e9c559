/*
 * Reads and writes string preferences through PrefManager, and does nothing when the given context
 * is null.
 */
package analytics.util;

import android.content.Context;

import com.ixsavio.seller.dao.prefs.PrefManager;

public class PrefsHelper {
	public static String getPref(Context context, String key) {
		if (context != null) {
			return PrefManager.getString(key, null);

		}
		return null;
	}
    
    public static void setPref(Context context, String key, String value) {
    	if(context != null){
    		PrefManager.putString(key, value);
    	}
    }
}
