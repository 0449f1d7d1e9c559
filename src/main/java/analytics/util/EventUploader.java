/*
 * Sends a batch of stored events to the server and settles their rows by the outcome. upload gzips
 * the JSON payload and posts it; a 200 response deletes the uploaded rows, while any other code or
 * an exception resets them to status 0, so a later pending query picks them up again. logError
 * forwards exceptions to the crash reporter and is used by every class in the package.
 */
package analytics.util;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavio.dataloggersdk.service.DataLoggerService;
import com.ixsavio.seller.network.ServerConfig;

import analytics.store.EventDataStore;
import reporting.CrashReporter;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class EventUploader {

    private Context context = null;
    /**
     * Double-checked singleton; the first caller's context is kept.
     */
    private static EventUploader instance;
    
    private EventUploader(Context context) {
    	this.context = context;
    }

    /**
     * Sets status 0, the pending value that queryEvents selects.
     */
    private int markUnsynced(ArrayList<String> rowIds, int rowCount) {
		return EventDataStore.updateSyncStatus(context,
				0, rowIds);
	}
    
    private int deleteSynced(ArrayList<String> rowIds, int rowCount) {
		return EventDataStore.deleteEvents(context, rowIds);
	}
    
    public static EventUploader getInstance(Context context) {
    	if (instance == null) {
    		synchronized (EventUploader.class) {
				if (instance == null) {
					instance = new EventUploader(context);
				}
			}
		}
    	
    	return instance;
    }

    public static void logError(Throwable t){
        try {
            CrashReporter.logException(t);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so two uploads on the shared instance never run at the same time.
     */
    public synchronized void upload(final JSONObject payload,final ArrayList<String> allIds,final int rowCount, Context context, DataLoggerService.FlushCallback callback) {

        try {
            // The event sink sits under the server base URL of ServerConfig's setting.
            URL url = new URL(ServerConfig.getBaseUrl() + "eventDataV2/");
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestMethod("POST");
            // Waits 5 s to connect and 60 s for the response.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(60000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The body is UTF-8 JSON compressed to match the gzip Content-Encoding header; closing
            // the writer finishes the gzip stream before the response code is read.
            GZIPOutputStream os = new GZIPOutputStream(connection.getOutputStream());
            Writer writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(payload.toString());
            writer.flush();
            writer.close();
            os.close();
            int responseCode = connection.getResponseCode();

            if (responseCode == 200) {
                if(allIds != null && !allIds.isEmpty()){
                	deleteSynced(allIds, rowCount);
				}
                
            } 
            else {
                logError(new Exception("Error in dp2 sync, response_code: "+responseCode));
                // The callback is called only on a non-200 response, not on success or on an
                // exception.
                markUnsynced(allIds, rowCount);
                if(callback != null)
                	callback.onFlushed();
            }


        }
        catch (Exception e) {
            logError(e);
            markUnsynced(allIds, rowCount);
        }
    }
}
