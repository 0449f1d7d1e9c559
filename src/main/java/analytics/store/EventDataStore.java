/*
 * Keeps logged events in a SQLite table and reads them back in batches for upload. insertEvent
 * adds a row whose syncStatus starts at 0 and calls the registered SyncCallback once the table
 * holds enough rows. getEventsForSync reads rows through queryEvents and groups them by org id
 * into JSON arrays paired with their row ids. The uploader passes those ids to deleteEvents after
 * a successful send or to updateSyncStatus to reset them. Every database call goes through the
 * EventDbHelper singleton.
 */
package analytics.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.util.DeviceInfo;
import analytics.util.EventUploader;

public class EventDataStore {
    
    public static final String TABLE_EVENT_DATA_TEMP = "AnalyticsEventDataNew";

    public static final String COLUMN_ID = "_id";
    
    public static final String EVENT_VALUES = "eventValues";

    public static final String EVENT_TYPE = "eventType";
    
    public static final String TIMESTAMP = "timestamp";
    
    public static final String PARENT_VALUES = "parentValues";
    
    public static final String EVENT_ID = "eventId";
    
    public static final String EVENT_NAME = "eventName";
    
    public static final String SYNC_STATUS = "syncStatus";
    
    /**
     * The only two statuses queryEvents accepts; any other makes it return null.
     */
    private static final int syncStatusPending = 0;
    
    private static final int syncStatusProcessing = 2;
    
    
    private static final ArrayList<String> widgetEventTypes = new ArrayList<String>();
    
    public interface SyncCallback {
    	  public void onThresholdReached();

    	}
    
    /**
     * One callback for the whole process; setCallback replaces any earlier one.
     */
    private static SyncCallback syncCallback;
    
    static {
    	widgetEventTypes.add("widgetImpression");
    }

    /**
     * The autoincrement _id is the row id that deletes and updates match on, and syncStatus
     * defaults to 0 so new rows match the pending query. An SQLException, such as the table
     * already existing, is logged and not rethrown.
     */
    public static void createTempTable(SQLiteDatabase database) {
    	try {
            database.execSQL("create table "
                    + TABLE_EVENT_DATA_TEMP
                    + "(" + COLUMN_ID
                    + " integer primary key autoincrement, " + EVENT_ID+" text, " +
                    EVENT_TYPE+" text, " +
                    EVENT_VALUES + " text, " +
                    TIMESTAMP+" text, " + EVENT_NAME+ " text, " + PARENT_VALUES+ " text, " + SYNC_STATUS+" integer default 0, " +
                    " datetime default current_timestamp );");
        } catch (SQLException e) {
            EventUploader.logError(e);
        }
    }

    public static void dropTempTable(SQLiteDatabase database) {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_DATA_TEMP);
        } catch (SQLException e) {
            EventUploader.logError(e);
        }
    }
    
    public static void setCallback(SyncCallback callback) {
    	syncCallback = callback;
    }

    public static SyncCallback getCallback() {
    	return syncCallback;
    }

    /**
     * Groups the queried events by org id; an org id stored in the parent values
     * overrides the given default.
     */
    public static HashMap<String, Pair<JSONArray, ArrayList<String>>> getEventsForSync(
			Context context, String deafultOrgId, int status, int limit) {

		// Returns null rather than an empty map when the query fails or finds no rows, so callers
		// must check for null.
		Cursor c = queryEvents(context, status, limit);

		HashMap<String, Pair<JSONArray, ArrayList<String>>> eventsPerOrg = new HashMap<String, Pair<JSONArray, ArrayList<String>>>(
				limit);

		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				String eventType = c.getString(c.getColumnIndex(EVENT_TYPE));
				String eventValues = c.getString(c
						.getColumnIndex(EVENT_VALUES));
				String timestamp = c.getString(c.getColumnIndex(TIMESTAMP));
				String eventName = c.getString(c.getColumnIndex(EVENT_NAME));
				String parentValues = c.getString(c
						.getColumnIndex(PARENT_VALUES));
				String eventId = c.getString(c.getColumnIndex(EVENT_ID));
				long rowId = c.getLong(c.getColumnIndex(COLUMN_ID));

				JSONObject valuesObject = null;
				String orgId = deafultOrgId;
				if (!TextUtils.isEmpty(parentValues)) {
					try {
						valuesObject = new JSONObject(parentValues);
						// orgId is removed so it is sent only as the grouping key, not inside the
						// event; a missing or empty value keeps the default.
						Object id = valuesObject.remove("orgId");
						if (id != null && !TextUtils.isEmpty(id.toString())) {
							orgId = id.toString();
						}
					} catch (JSONException e) {
						EventUploader.logError(e);
						// Unparsable parent values become an empty object, so the row is still
						// sent with its own fields.
						valuesObject = new JSONObject();
					}
				} else {
					valuesObject = new JSONObject();
				}

				// If buildEventValues throws, for example on values that are not a JSON object,
				// the event keeps the four fields already put and is still added without its
				// values entry.
				try {
					valuesObject.put("eventType", eventType);
					valuesObject.put("eventName", eventName);
					valuesObject.put("evtId", eventId);
					valuesObject.put("timestamp", timestamp);
					valuesObject.put(
							getEventValuesKey(eventName, eventType),
							buildEventValues(eventName, eventType, eventValues));
				} catch (Exception e) {
					EventUploader.logError(e);
				}

				// Example: rows 5 and 7 with orgId a and row 6 without one under default d give a
				// with ([e5, e7], [5, 7]) and d with ([e6], [6]); each array and id list stay in
				// the same order.
				Pair<JSONArray, ArrayList<String>> jsonArrayAndIds = eventsPerOrg
						.get(orgId);
				if (jsonArrayAndIds == null) {
					jsonArrayAndIds = new Pair<JSONArray, ArrayList<String>>(
							new JSONArray(), new ArrayList<String>());
				}

				jsonArrayAndIds.first.put(valuesObject);
				jsonArrayAndIds.second.add(String.valueOf(rowId));
				eventsPerOrg.put(orgId, jsonArrayAndIds);

			} while (c.moveToNext());
		}

		else {
			if (c != null) {
				c.close();
			}
			return null;
		}

		if (c != null) {
			c.close();
		}

		return eventsPerOrg;
	}

	/**
	 * Returns the same key for every event, whatever its name or type.
	 */
	public static String getEventValuesKey(String eventName, String eventType) {
		return "eventValuesV2";
	}

	/**
	 * Wraps the stored values object in a one-element array; throws JSONException when the text is
	 * not a JSON object.
	 */
	public static Object buildEventValues(String eventName, String eventType,
			String eventValues) throws JSONException {
		JSONArray valuesArray = new JSONArray();
		JSONObject valuesObject = new JSONObject(eventValues);
		valuesArray.put(valuesObject);
		return valuesArray;
	}

    /**
     * Status 0 returns up to limit pending rows; status 2 returns up to limit rows of any status;
     * any other status or a failure returns null. The caller must close the returned cursor.
     */
    public static Cursor queryEvents(Context context, int status, int limit) {
        try {
        	EventDbHelper helper = EventDbHelper.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;
            
            String limitStr = " limit "+String.valueOf(limit);
            String query = "";
            
            switch (status) {
			
            case syncStatusPending:
				query = "select * from " + TABLE_EVENT_DATA_TEMP
						+ " where " + SYNC_STATUS + "=" + String.valueOf(status)+limitStr;
				break;

			case syncStatusProcessing:
				query = "select * from " + TABLE_EVENT_DATA_TEMP + limitStr;
				break;

			default:
				return null;

		    }
            
            cursor = db.rawQuery(query, null);
              
            return cursor;
        }
        catch (Exception e) {
        	EventUploader.logError(e);
        }
        return null;
    }

	/**
	 * Synchronized so concurrent logging threads insert and count one at a time. Returns the new
	 * row id, or -1 when context is null or the insert fails.
	 */
	public static synchronized long insertEvent(Context context,
			String eventType, String eventName, String timestamp,
			String parentValues, String eventValues, String eventId) {
		if (context != null) {
			long id = -1;
			try {
				EventDbHelper helper = EventDbHelper.getInstance(context);
				SQLiteDatabase database = helper.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put(EVENT_TYPE, eventType);
				contentValues.put(EVENT_NAME, eventName);
				contentValues.put(EVENT_VALUES, eventValues);
				contentValues.put(TIMESTAMP, timestamp);
				contentValues.put(PARENT_VALUES, parentValues);
				contentValues.put(EVENT_ID, eventId);
				id = database.insert(TABLE_EVENT_DATA_TEMP, null,
						contentValues);
			} catch (Exception e) {
				EventUploader.logError(e);
			}

			// notify the callback once enough events are stored
			if (id != -1) {
				// getPendingCount counts every row whatever its status, and getMaxRetries is 3, so
				// once 3 or more rows are stored the callback fires after each successful insert.
				if (getPendingCount(context) >= DeviceInfo.getMaxRetries()
						&& getCallback() != null) {
					getCallback().onThresholdReached();
				}
			}

			return id;
		}

		return -1;
	}
    
    /**
     * Deletes one row per id; returns 0 for a null context, -1 if any delete throws, else the
     * count from the last delete only. Ids [3, 9], both present, return 1, and an empty list
     * returns -1 because the loop never runs.
     */
    public static int deleteEvents(Context context, ArrayList<String> list) {
    	if(context == null) {
    		return 0;
    	}
    	int i = -1;
    	try {
    	    for(int j=0;j<list.size();j++){
		        EventDbHelper helper = EventDbHelper.getInstance(context);
		        SQLiteDatabase db = helper.getWritableDatabase();
		        i = db.delete(TABLE_EVENT_DATA_TEMP, EventDataStore.COLUMN_ID+"=?", new String[]{list.get(j)});
    	    }
		}
		catch(Exception e) {
			EventUploader.logError(e);
			return -1;
		}
    	
    	return i;
	}
    
    /**
     * Same contract as deleteEvents: one update per id, and the result is the count from the last
     * update, or 0 or -1 in the same cases.
     */
    public static int updateSyncStatus(Context context, int status, ArrayList<String> list) {
    	if(context == null) {
    		return 0;
    	}
    	int i = -1;
    	try {
    		
    	    for(int j=0;j<list.size();j++){
		    	EventDbHelper helper = EventDbHelper.getInstance(context);
		        SQLiteDatabase db = helper.getWritableDatabase();
		        ContentValues values = new ContentValues();
		        values.put(SYNC_STATUS, status);
		        
		        i = db.update(TABLE_EVENT_DATA_TEMP, values, EventDataStore.COLUMN_ID+"=?", new String[]{list.get(j)});
    	    }
		}
		catch(Exception e) {
			EventUploader.logError(e);
			return -1;
		}
    	
    	return i;
	}
    
	/**
	 * Counts all rows by loading them through a cursor; returns -1 on failure, and the finally
	 * block closes the cursor in every case.
	 */
	public static int getPendingCount(Context context) {
		int count = 0;
		Cursor c = null;
		try {
			EventDbHelper helper = EventDbHelper.getInstance(context);
			SQLiteDatabase db = helper.getWritableDatabase();
			String query = "select * from " + TABLE_EVENT_DATA_TEMP + "";
			c = db.rawQuery(query, null);
			count = c.getCount();
		} catch (Exception e) {
			count = -1;
			EventUploader.logError(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return count;
	}

}
