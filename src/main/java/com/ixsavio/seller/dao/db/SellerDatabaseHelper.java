/*
 * Creates the sdsellerapp.db schema at version 4 and migrates older databases to it. Fresh
 * installs get all three tables with their final columns in onCreate. Existing databases are
 * stepped forward in onUpgrade, which also back-fills the seller code from preferences.
 */
package com.ixsavio.seller.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.Logger;

public class SellerDatabaseHelper extends SQLiteOpenHelper implements ContentContract {


    /**
     * Runs during an upgrade from version 2 or 3. Existing rows keep a NULL sellercode until
     * fillSellerCodes runs.
     */
    private String alterSellerCodeSql = "ALTER TABLE notifications ADD COLUMN sellercode TEXT";
    /**
     * DEFAULT 0 gives every existing row isbroadcast = 0.
     */
    private String alterIsBroadcastSql = "ALTER TABLE notifications ADD COLUMN isbroadcast INTEGER DEFAULT 0";

    public SellerDatabaseHelper(Context context) {
        super(context, "sdsellerapp.db", null, 4);
        // PrefManager is set up here because fillSellerCodes reads it inside onUpgrade, which runs
        // when the database is first opened.
        PrefManager.initialize(context.getApplicationContext());

    }

    /**
     * Writes the stored seller code into every notification row whose sellercode is NULL. A
     * missing or empty preference leaves all rows as they are. Rows that already have a code are
     * untouched, so a second call changes nothing.
     */
    public void fillSellerCodes(SQLiteDatabase db) {
        String sellerCode = PrefManager.getString("sellerCode", null);
        if (!TextUtils.isEmpty(sellerCode)) {
            ContentValues values = new ContentValues();
            values.put("sellercode", sellerCode);

            int rc = db.update("notifications", values, "sellercode IS NULL", null);
            Logger.debug("db upgrade updating seller code in noti table updated rows = " + rc);
        }


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement is logged before it runs. IF NOT EXISTS keeps a repeated call from
        // failing on tables that already exist.
        Logger.debug("CREATE TABLE IF NOT EXISTS notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT NOT NULL, title TEXT NOT NULL, body TEXT NOT NULL, imageurl TEXT, op TEXT, timestamp TEXT NOT NULL, time TEXT NOT NULL, type TEXT NOT NULL, param TEXT, sellercode TEXT, isbroadcast INTEGER DEFAULT 0, isread INTEGER DEFAULT 0);");
        Logger.debug("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, DOWNLOAD_FILE_URL TEXT NOT NULL UNIQUE, DOWNLOAD_FILE_PATH TEXT, DOWNLOAD_FILE_ID TEXT, DOWNLOAD_FILE_NAME TEXT NOT NULL UNIQUE, DOWNLOAD_FILE_STATE INTEGER,DOWNLOAD_DM_ID INTEGER NOT NULL UNIQUE);");
        Logger.debug("CREATE TABLE IF NOT EXISTS favorites(_id INTEGER PRIMARY KEY AUTOINCREMENT,FAVORITES_SELLER_CODE TEXT NOT NULL,FAVORITES_PRODUCT_SUPC TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT NOT NULL, title TEXT NOT NULL, body TEXT NOT NULL, imageurl TEXT, op TEXT, timestamp TEXT NOT NULL, time TEXT NOT NULL, type TEXT NOT NULL, param TEXT, sellercode TEXT, isbroadcast INTEGER DEFAULT 0, isread INTEGER DEFAULT 0);");
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, DOWNLOAD_FILE_URL TEXT NOT NULL UNIQUE, DOWNLOAD_FILE_PATH TEXT, DOWNLOAD_FILE_ID TEXT, DOWNLOAD_FILE_NAME TEXT NOT NULL UNIQUE, DOWNLOAD_FILE_STATE INTEGER,DOWNLOAD_DM_ID INTEGER NOT NULL UNIQUE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites(_id INTEGER PRIMARY KEY AUTOINCREMENT,FAVORITES_SELLER_CODE TEXT NOT NULL,FAVORITES_PRODUCT_SUPC TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The cases have no break, so each old version falls through every later step. From 2,
        // favorites is created and then the version-3 columns are added; from 3, only the columns
        // are added. Other old versions run nothing.
        switch (oldVersion) {
            case 2:
                Logger.debug("Upgrade CREATE TABLE IF NOT EXISTS favorites(_id INTEGER PRIMARY KEY AUTOINCREMENT,FAVORITES_SELLER_CODE TEXT NOT NULL,FAVORITES_PRODUCT_SUPC TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS favorites(_id INTEGER PRIMARY KEY AUTOINCREMENT,FAVORITES_SELLER_CODE TEXT NOT NULL,FAVORITES_PRODUCT_SUPC TEXT NOT NULL)");

            case 3:
                Logger.debug("Upgrade adding columns seller_code and is_broadcast to noti table");
                // Both columns must exist before fillSellerCodes writes sellercode.
                db.execSQL(alterIsBroadcastSql);
                db.execSQL(alterSellerCodeSql);
                fillSellerCodes(db);

        }

    }
}
