/*
 * Stores seller favorites, each a seller code paired with a SUPC, as rows behind FAVORITES_URI
 * through the content resolver of the context given to the constructor. addFavorite inserts a row,
 * isFavorite and removeFavorite match on both columns, and getSupcsForSeller maps each row of one
 * seller through cursorToModel.
 */
package com.ixsavio.seller.catalog.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavio.seller.catalog.model.FavoritesModel;

import java.util.ArrayList;

public class FavoritesDao {

	public static final String[] PROJECTION = { "_id",
			"FAVORITES_SELLER_CODE",
			"FAVORITES_PRODUCT_SUPC" };
	private Context context;
	private final static String LOG_TAG = "f";

	public FavoritesDao(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the id taken from the last path segment of the returned URI, so a URI ending in /7
	 * gives 7; null or empty input, a null URI or any exception gives -1.
	 */
	public long addFavorite(FavoritesModel favorites) {
		try {
			if (favorites != null
					&& (!TextUtils.isEmpty(favorites.getSellerCode()) && !TextUtils
							.isEmpty(favorites.getSupc()))) {
				ContentValues values = new ContentValues();
				values.put("FAVORITES_SELLER_CODE",
						favorites.getSellerCode());
				values.put("FAVORITES_PRODUCT_SUPC",
						favorites.getSupc());

				Uri insertedUri = context.getContentResolver().insert(
						FAVORITES_URI, values);
				// Runs before the null check on the result, so it logs even when the insert yields
				// null.
				Log.d(LOG_TAG, "added: " + favorites.getSellerCode() + ": " + favorites.getSupc());
				return (insertedUri != null) ? Long.parseLong(insertedUri.getLastPathSegment()) : -1L;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1L;
	}
	
	/**
	 * Returns an empty list, never null, for a null or empty cursor; on an empty cursor
	 * moveToFirst fails and isAfterLast is already true, so the loop body never runs.
	 */
	public ArrayList<String> getSupcsForSeller(final String sellerCode){
		ArrayList<String> supcList = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(
				FAVORITES_URI,
				PROJECTION, // projection
				"FAVORITES_SELLER_CODE = ?", // where clause
				new String[] { sellerCode }, // selection args
				null);
		if (cursor != null) {
			cursor.moveToFirst();
			FavoritesModel favorites;
			while (!cursor.isAfterLast()) {
				favorites = cursorToModel(cursor);
				supcList.add(favorites.getSupc());
				cursor.moveToNext();
				Log.d(LOG_TAG, "found: " + favorites.getSellerCode() + ": " + favorites.getSupc());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return supcList;
	}

	/**
	 * Expects a cursor positioned on a row that holds both columns; getColumnIndex returns -1 for
	 * a missing one.
	 */
	public FavoritesModel cursorToModel(Cursor cursor) {
		FavoritesModel favorites = new FavoritesModel();

		int index = cursor
				.getColumnIndex("FAVORITES_PRODUCT_SUPC");
		favorites.setSupc(cursor.getString(index));

		index = cursor
				.getColumnIndex("FAVORITES_SELLER_CODE");
		favorites.setSellerCode(cursor.getString(index));

		return favorites;
	}

	public boolean isFavorite(FavoritesModel favorites) {
		boolean isFavorite = false;

		if (favorites != null && (!TextUtils.isEmpty(favorites.getSellerCode()) && !TextUtils.isEmpty(favorites.getSupc()))) {
			Cursor cursor = context.getContentResolver().query(FAVORITES_URI,
					null, "FAVORITES_SELLER_CODE = ? AND FAVORITES_PRODUCT_SUPC = ?",
					new String[] { favorites.getSellerCode(), favorites.getSupc() }, null);
			if (cursor != null) {
				// Only exactly one matching row counts, so both zero rows and duplicate rows give
				// false.
				isFavorite = (cursor.getCount() == 1) ? true : false;
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return isFavorite;
	}
	
	/**
	 * There is no null or empty check here: a null argument fails at the log call, and the number
	 * of rows the provider reports deleted is returned.
	 */
	public int removeFavorite(FavoritesModel favorites){
		Log.d(LOG_TAG, "removed: " + favorites.getSellerCode() + ": " + favorites.getSupc());
		return context.getContentResolver().delete(
				FAVORITES_URI,
				"FAVORITES_SELLER_CODE = ? AND "
						+ "FAVORITES_PRODUCT_SUPC"
						+ " = ?", new String[] { favorites.getSellerCode(),
						favorites.getSupc() });
	}

	public static final Uri FAVORITES_URI = Uri
			.parse("content://com.ixsavio.seller.contentprovider/favorites");

}
