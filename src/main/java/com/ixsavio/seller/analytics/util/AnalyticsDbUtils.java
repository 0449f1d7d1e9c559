/*
 * Static helpers for the analytics screens. One reads the distinct values of a single column from
 * the Sugar ORM database, and the other shows a simple message dialog.
 */
package com.ixsavio.seller.analytics.util;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orm.SugarDb;

import java.util.ArrayList;

public class AnalyticsDbUtils {


    /**
     * Runs a DISTINCT query over the one column, sorted by that column, and collects the first
     * column of each row. It opens and closes its own SugarDb. An exception while reading is
     * printed, and the rows read so far are returned.
     */
    public static ArrayList<String> queryDistinctValues(Context context, String tableName, String columnName, String whereClause, String[] whereArgs) {
        SugarDb sugarDb = new SugarDb(context);
        ArrayList<String> filterBrandsList = new ArrayList<String>();

        Cursor cursor = sugarDb.getDB().query(true, tableName, new String[]{columnName}, whereClause, whereArgs, null, null, columnName, null);
        try {
            // moveToFirst reads the first row and moveToNext the rest, so an empty cursor gives an
            // empty list.
            if (cursor.moveToFirst()) {
                String filterType = cursor.getString(0);
                filterBrandsList.add(filterType);
            }
            while (cursor.moveToNext()) {
                String filterType = cursor.getString(0);
                filterBrandsList.add(filterType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            sugarDb.close();
        }

        return filterBrandsList;
    }


    /**
     * The dialog can't be dismissed by tapping outside it or pressing back; it has only an OK
     * button, and it gets a title only when title is non-empty.
     */
    public static void showMessageDialog(Context context, String msg, String title) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(msg).cancelable(false)
                .positiveText(context.getString(android.R.string.ok));

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        builder.show();
    }
}
