/*
 * Opens the event database through one shared helper at schema version 4 and creates, drops and
 * recreates both event tables.
 */
package analytics.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Built on the first getInstance call with that call's context; contexts passed later are
     * ignored.
     */
    private static EventDbHelper instance = null;
    private static final String DATABASE_NAME = "sd_event_logger.db";

    private EventDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 4);
    }

    public static synchronized EventDbHelper getInstance (Context context) {
        if(instance == null) {
            instance = new EventDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventTable.createTable(db);
        EventDataStore.createTempTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	EventDataStore.dropTempTable(db);
    	EventDataStore.createTempTable(db);
    	EventTable.dropTable(db);
    	EventTable.createTable(db);
    }

}
