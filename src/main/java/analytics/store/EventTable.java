/*
 * Defines a second event table with an id, type, values and a timestamp that defaults to the
 * insert time, plus the SQL that creates and drops it; EventDbHelper runs both alongside the
 * store's own table.
 */
package analytics.store;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import analytics.util.EventUploader;

public class EventTable {

    public static final String TABLE_EVENT_DATA = "AnalyticsEventData";

    public static final String COLUMN_ID = "_id";

    public static final String EVENT_VALUES = "eventValues";

    public static final String EVENT_TYPE = "eventType";
    
    public static final String TIMESTAMP = "timestamp";

    /**
     * An error such as the table already existing is logged through EventUploader and not
     * rethrown, so database creation carries on.
     */
    public static void createTable(SQLiteDatabase database) {
        try {
            database.execSQL("create table "
                    + TABLE_EVENT_DATA
                    + "(" + COLUMN_ID
                    + " integer primary key autoincrement, " +
                    EVENT_TYPE+" text, " +
                    EVENT_VALUES + " text, " +
                    TIMESTAMP+" datetime default current_timestamp );");
        } catch (SQLException e) {
            EventUploader.logError(e);
        }
    }

    public static void dropTable(SQLiteDatabase database) {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_DATA);
        } catch (SQLException e) {
            EventUploader.logError(e);
        }
    }
}
