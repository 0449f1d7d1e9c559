/*
 * Binds notifications to a two-level expandable list: each group row shows a day header built from
 * the group cursor's timestamp column, and each child row shows one notification. The group cursor
 * is supplied from outside the adapter. For each group, getChildrenCursor queries the
 * notifications provider for rows that share that group's timestamp and either match the stored
 * seller code or are broadcasts. The seller code is read once at construction, so an existing
 * adapter never sees a later change to that preference.
 */
package com.ixsavio.seller.notification.adapter;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class NotificationTreeAdapter extends CursorTreeAdapter implements
		ContentContract {

	private LayoutInflater inflater;
	private Context context;
	private final String sellerCode;

	public NotificationTreeAdapter(Cursor cursor, Context context) {
		super(cursor, context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		sellerCode = PrefManager.getString("sellerCode", "");
	}

	@Override
	protected void bindChildView(View view, Context context, Cursor cursor,
			boolean arg2) {
		RelativeLayout relLayBackground = (RelativeLayout) view
				.findViewById(R.id.relLayBackground);
		GlideImageView imgvNotiType = (GlideImageView) view
				.findViewById(R.id.imgvNotiType);
		TextView txtvNotificationTitle = (AppFontTextView) view
				.findViewById(R.id.txtvNotiTitle);
		TextView txtvNotificationTime = (AppFontTextView) view
				.findViewById(R.id.txtvNotiTime);
		TextView txtvNotificationDescription = (AppFontTextView) view
				.findViewById(R.id.txtvNotiDescription);

		// A zero isread value means unread, and any other value counts as read. Unread rows get a
		// white background and read rows get the notification_background color, so new items stand
		// out.
		boolean isRead = cursor.getInt(cursor
				.getColumnIndex("isread")) == 0 ? false : true;

		if (!isRead) {
			relLayBackground.setBackgroundColor(ContextCompat.getColor(context,
					android.R.color.white));
		} else {
			relLayBackground.setBackgroundColor(ContextCompat.getColor(context,
					R.color.notification_background));
		}

		// The same default image shows while the URL loads and again if loading fails, so the icon
		// slot is never left empty.
		imgvNotiType.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
		imgvNotiType.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);

		imgvNotiType.loadImage(context, cursor.getString(cursor
				.getColumnIndex("imageurl")));
		txtvNotificationTitle.setText(cursor.getString(cursor
				.getColumnIndex("title")));
		// The child row formats its own time column, while the group header uses the separate
		// timestamp column.
		txtvNotificationTime.setText(DateFormatter
				.formatTimestamp(cursor.getLong(cursor
						.getColumnIndex("time"))));
		txtvNotificationDescription.setText(cursor.getString(cursor
				.getColumnIndex("body")));

	}

	@Override
	protected void bindGroupView(View view, Context context, Cursor cursor,
			boolean arg2) {

		TextView txtvNotificationHeader = (AppFontTextView) view
				.findViewById(R.id.txtvNotificationHeader);

		// With a minimum resolution of one day, the span counts whole days relative to now. Only
		// the exact texts "0 days ago" and "1 days ago" are replaced, ignoring case. Every other
		// span text is shown unchanged.
		CharSequence notificationTime = DateUtils.getRelativeTimeSpanString(
				cursor.getLong(cursor
						.getColumnIndex("timestamp")),
				System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);

		if (notificationTime.toString().equalsIgnoreCase("0 days ago"))
			notificationTime = "Today";

		if (notificationTime.toString().equalsIgnoreCase("1 days ago"))
			notificationTime = "Yesterday";

		txtvNotificationHeader.setText(notificationTime);

	}

	@Override
	protected Cursor getChildrenCursor(Cursor groupCursor) {

		Cursor childCursor = null;

		// getGroup returns the group cursor moved to this position, so its timestamp column gives
		// the value every child row must match.
		Cursor timeCursor = getGroup(groupCursor.getPosition());

		// Children of a group share its timestamp and belong to this seller or are broadcasts
		String selection = ""
				+ "timestamp"
				+ "=? and "
				+ "( "
				+ "sellercode"
				+ "=? "
				+ " or "
				+ "isbroadcast" + " = 1)";

		// The arguments fill the two placeholders in order: first the group's timestamp, then this
		// seller's code.
		String[] selectionArgs = new String[] {
				timeCursor.getString(timeCursor
						.getColumnIndex("timestamp")), sellerCode };

		// Calling loadInBackground directly runs the query on the calling thread and returns the
		// cursor without the loader lifecycle. Children are sorted newest first by their time
		// column.
		CursorLoader cl = new CursorLoader(context,
				ContentContract.NOTIFICATIONS_URI,
				ContentContract.NOTIFICATION_COLUMNS, selection, selectionArgs,
				"time" + " DESC");
		// If the query throws, only the message is logged and the method returns null, which
		// leaves the group with no children.
		try {
			childCursor = cl.loadInBackground();
			childCursor.moveToFirst();
			Logger.debug("child 2: " + childCursor.getCount());
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}

		return childCursor;
	}

	@Override
	protected View newChildView(Context context, Cursor cursor, boolean arg2,
			ViewGroup vg) {
		// Passing the parent with attachToRoot set to false keeps the layout's own parameters
		// while letting the list attach the row itself.
		return inflater.inflate(R.layout.row_notification_child, vg, false);
	}

	@Override
	protected View newGroupView(Context context, Cursor cursor, boolean arg2,
			ViewGroup vg) {
		return inflater.inflate(R.layout.row_notification_group, vg, false);
	}

}
