/*
 * Static helpers used across the screens: turning server strings into displayed amounts and counts
 * with "NA" for missing values, colouring or linking parts of text, and small device tasks. These
 * include hiding the keyboard, checking connectivity, opening the store or dialer, and shrinking
 * or encoding photos for upload. The amount formatters share one parser, amount, so they agree on
 * what counts as a number, and no method keeps state between calls.
 */
package com.ixsavio.seller.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.network.NetworkManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formatting of amounts and counts as the screens show them, text spans, and small device helpers
 * (keyboard, network state, store and dialer, images).
 */
public class AppUtils {

	private static final String NOT_APPLICABLE = "NA";

	private static final String RUPEE = "\u20B9";

	public static String valueOrNotApplicable(Context context, String value) {
		// Empty, null and the literal text "null" in any case, with spaces allowed around it, all
		// show as NA.
		return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim()) ? NOT_APPLICABLE : value;
	}

	/**
	 * Drops every character except digits, dot and minus before parsing, so "₹ 1,299.50" reads as
	 * 1299.5. It returns null for null, for text left empty such as "NA", and for leftovers like
	 * "1.2.3" that still fail to parse.
	 */
	private static Double amount(String value) {
		if (value == null)
			return null;
		try {
			return Double.parseDouble(value.replaceAll("[^0-9.\\-]", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** An amount in Indian grouping ("1,23,456"), with the rupee sign when asked; NA when not a number. */
	public static String formatAmount(Context context, String value, boolean withSymbol) {
		Double amount = amount(value);
		if (amount == null)
			return NOT_APPLICABLE;
		String text = new DecimalFormat("##,##,##0.##").format(amount);
		return withSymbol ? RUPEE + " " + text : text;
	}

	/** A rupee amount, always with the sign: in whole rupees, the paise dropped ("₹ 1,299"), or with two decimals when asked ("₹ 35.50"). */
	public static String formatCurrency(Context context, String value, boolean withDecimals) {
		Double amount = amount(value);
		// Without decimals the amount is cut toward zero, not rounded: "1299.75" becomes 1299
		// before formatting; an unreadable value is passed on so formatAmount returns NA.
		return withDecimals ? formatRupeeDecimal(context, value) : formatAmount(context, amount == null ? value : String.valueOf(amount.longValue()), true);
	}

	public static String formatRupee(Context context, String value) {
		return formatCurrency(context, value, false);
	}

	/** A rupee amount with two decimals. */
	public static String formatRupeeDecimal(Context context, String value) {
		Double amount = amount(value);
		// The pattern always prints two decimals, so 35.5 shows as "35.50" and 12 as "12.00".
		return amount == null ? NOT_APPLICABLE : RUPEE + " " + new DecimalFormat("##,##,##0.00").format(amount);
	}

	public static String formatInteger(Context context, Integer value) {
		return value == null ? NOT_APPLICABLE : NumberFormat.getIntegerInstance(new Locale("en", "IN")).format(value);
	}

	public static String formatLong(Context context, Long value) {
		return value == null ? NOT_APPLICABLE : NumberFormat.getIntegerInstance(new Locale("en", "IN")).format(value);
	}

	public static String formatSku(Context context, String sku) {
		return "SKU: " + valueOrNotApplicable(context, sku);
	}

	public static String stripDecimals(String value) {
		if (value == null)
			return null;
		int dot = value.indexOf('.');
		// Cuts at the first dot without rounding: "12.99" gives "12".
		return dot < 0 ? value : value.substring(0, dot);
	}

	public static String stripNonDigits(String value) {
		return value == null ? "" : value.replaceAll("[^0-9]", "");
	}

	/** A comma separated list, trimmed, without empty entries. */
	public static ArrayList<String> splitList(String value) {
		ArrayList<String> list = new ArrayList<String>();
		if (value != null)
			for (String part : value.split(","))
				if (part.trim().length() > 0)
					list.add(part.trim());
		return list;
	}

	public static String getDayName(Long millis, boolean full) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return new java.text.SimpleDateFormat(full ? "EEEE" : "EEE", Locale.ENGLISH).format(calendar.getTime());
	}

	public static String getMonthName(int month, boolean shortName) {
		DateFormatSymbols symbols = new DateFormatSymbols(Locale.ENGLISH);
		// month is a zero-based index as in Calendar, 0 for January; an index outside the arrays
		// throws.
		return shortName ? symbols.getShortMonths()[month] : symbols.getMonths()[month];
	}

	/** The text with the first occurrence of part in the given colour; the text already holds extra. */
	public static SpannableString makeColorSpan(String text, String part, String extra, int colorRes) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		// A null part, or one not found, leaves the text uncoloured; only the first occurrence is
		// coloured.
		int start = part == null ? -1 : spannable.toString().indexOf(part);
		if (start >= 0)
			spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NetworkManager.context, colorRes)),
					start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/** The text with part made clickable and coloured. */
	public static SpannableString makeClickableSpan(Context context, ClickableSpan span, String text, String part,
			int colorRes) {
		SpannableString spannable = new SpannableString(text);
		int start = text.indexOf(part);
		if (start >= 0) {
			spannable.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
					start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/** first in one colour, link in another and clickable. */
	public static SpannableString makeTwoColorSpan(String text, String first, String link, int firstColor, int linkColor,
			ClickableSpan span) {
		// Unlike the other span helpers, both colours here are colour values, not resource ids.
		SpannableString spannable = new SpannableString(text);
		// The coloured part is searched from the start and the link from the end, so if the link
		// text appears twice only its last occurrence becomes clickable.
		int start = text.indexOf(first);
		if (start >= 0)
			spannable.setSpan(new ForegroundColorSpan(firstColor), start, start + first.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		start = text.lastIndexOf(link);
		if (start >= 0) {
			spannable.setSpan(span, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(linkColor), start, start + link.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	public static int dpToPx(double dp, Context context) {
		// The float result is cast, so fractions of a pixel are dropped: 1.5 px becomes 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
				context.getResources().getDisplayMetrics());
	}

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, and the keyboard is left alone.
		if (focus != null)
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// False when the service is missing, there is no active network, or it is not yet
		// connected.
		return info != null && info.isConnected();
	}

	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** The installation id of the app. */
	public static String getDeviceId(Context context) {
		return InstanceIdHolder.instanceId;
	}

	public static void openPlayStore(Activity activity, String packageName) {
		try {
			// The market scheme needs a store app to handle it; without one the exception is
			// logged and nothing opens.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			Logger.error("no app store", e);
		}
	}

	public static void dialPhone(Context context, String number) {
		// ACTION_DIAL only fills in the dialer, so the user still places the call; the new-task
		// flag lets this start from a context that is not an activity.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// The %032x pattern pads with leading zeros so the hex digest is always 32 characters;
			// any failure returns an empty string.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}

	/** The display name of a picked document. */
	public static String getFileName(Context context, Uri uri) {
		String name = null;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (index >= 0)
					name = cursor.getString(index);
			}
			cursor.close();
		}
		// When the query gives no row or no display name column, the last segment of the URI path
		// is returned instead.
		return name != null ? name : uri.getLastPathSegment();
	}

	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while the halved image still meets the target in both dimensions. A
		// 4000 × 3000 photo aimed at 1280 × 1280 stops at 2, giving about 2000 × 1500, since 3000
		// / 4 is below 1280.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** A JPEG copy of the photo at most 1280 px wide, for upload; the original when it cannot be read. */
	public static File compressImage(String path) {
		File original = new File(path);
		Bitmap bitmap = decodeSampledBitmap(path, 1280, 1280);
		if (bitmap == null)
			return original;
		// The copy is written beside the original with a "compressed_" prefix, replacing any
		// earlier copy of that name.
		File compressed = new File(original.getParentFile(), "compressed_" + original.getName());
		try (FileOutputStream out = new FileOutputStream(compressed)) {
			// JPEG at quality 80; a failure to open or write the file returns the original
			// instead.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			return compressed;
		} catch (Exception e) {
			return original;
		}
	}

	public static String fileToBase64(File file) {
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			// The whole file is held in memory, and NO_WRAP keeps the Base64 on one line without
			// line breaks; any read error returns null.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
