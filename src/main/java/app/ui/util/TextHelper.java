/*
 * Static helpers for text and views: word capitalization, coloured and font spans, deferred
 * scrolling of a ScrollView, background tints for form fields, recursive enabling, toasts and unit
 * conversion. None keep state of their own. The font helpers all go through FontCache, so spans
 * and plain typefaces for the same id share one Typeface.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import app.ui.resources.ColorRes;
import app.ui.resources.DrawableRes;

import com.ixsavio.uimodule.views.AppFontAutoCompleteTextView;
import com.ixsavio.uimodule.views.AppFontEditText;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    public static String sourceKey = "source";
    public static String sourceOrderKey = "source_order";

    /**
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest of the
     * run; anything else, digits included, ends a run, so "hELLO wORLD-x1y" becomes "Hello
     * World-X1Y". Null or empty input is returned unchanged, and so is the input on any exception.
     */
    public static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        try {
            StringBuffer res = new StringBuffer();
            // Matching is case-insensitive, so runs that start in upper case are also matched.
            Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(s);
            while (matcher.find()) {
                matcher.appendReplacement(res, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
            }
            return matcher.appendTail(res).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Colours only the first occurrence of substr. If substr is absent, start is -1 and setSpan
     * throws, so substr must occur in str.
     */
    public static SpannableString colorSubstring(String str, String substr, int color) {
        SpannableString spanRet = new SpannableString(str);
        int start = str.indexOf(substr);
        int end = substr.length() + start;
        // Inclusive at both ends, so text inserted at either edge takes the colour too.
        spanRet.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanRet;
    }

    /**
     * Style id 4 resolves to the DIN medium face in FontCache.
     */
    public static CharSequence applyMediumFont(CharSequence text, Context context) {
        CustomTypefaceSpan typefaceSpanMedium = new CustomTypefaceSpan(context, 4);
        SpannableString spannableString = new SpannableString(text);
        // Exclusive at both ends, so text inserted at the ends is not given this font.
        spannableString.setSpan(typefaceSpanMedium, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static Typeface getMediumFont(Context context) {
        return FontCache.getTypeface(context, 4);
    }

    public static CharSequence applyRegularFont(CharSequence text, Context context) {
        // Id 3 has no case of its own in FontCache and falls through to DIN regular.
        CustomTypefaceSpan typefaceSpanRegular = new CustomTypefaceSpan(context, 3);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(typefaceSpanRegular, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static Typeface getRegularFont(Context context) {
        return FontCache.getTypeface(context, 3);
    }

    public static void scrollToBottom(final ScrollView scrollView) {
        // Posting runs the scroll later on the UI thread rather than during the caller's work. The
        // target y is the view's own bottom edge, and ScrollView clamps scrollTo to its scroll
        // range.
        scrollView.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        });
    }

    public static void scrollPastBottom(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Adds 500 pixels to the target; ScrollView still clamps the result to its scroll
                // range.
                scrollView.scrollTo(0, scrollView.getBottom() + 500);
            }
        });
    }

    public static void setErrorTintAutoComplete(Context context, AppFontAutoCompleteTextView autoCompleteTextView) {
        // SRC_ATOP tints the background's own pixels red; setNormalTintAutoComplete resets it to
        // the label colour.
        autoCompleteTextView.getBackground().setColorFilter(ContextCompat.getColor(context, ColorRes.theme_secondary_red), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setNormalTintAutoComplete(Context context, AppFontAutoCompleteTextView autoCompleteTextView) {
        autoCompleteTextView.getBackground().setColorFilter(ContextCompat.getColor(context, ColorRes.color_label), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setEditTextBackground(Context context, AppFontEditText editText) {
        // setBackground only exists from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableRes.form_edit_text_background));
        } else {
            editText.setBackground(ContextCompat.getDrawable(context, DrawableRes.form_edit_text_background));
        }
    }

    /**
     * Sets the state depth-first, each parent before its children; a null view ends that branch
     * quietly.
     */
    public static void setEnabledRecursively(View v, boolean enabled) {
        if (v == null) {
            return;
        }
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setEnabledRecursively(child, enabled);
            }
        }
    }

    public static void setErrorTint(Context context, AppFontEditText editText) {
        // Same error and normal tint pair as the auto-complete versions, for AppFontEditText
        // fields.
        editText.getBackground().setColorFilter(ContextCompat.getColor(context, ColorRes.theme_secondary_red), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setNormalTint(Context context, AppFontEditText editText) {
        editText.getBackground().setColorFilter(ContextCompat.getColor(context, ColorRes.color_label), PorterDuff.Mode.SRC_ATOP);
    }

    public static void showLongToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            // Empty or null messages show nothing.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Multiplies by scaledDensity, which includes the user's font scale, and truncates: 14 sp at
     * 2.625 gives 36.75, returned as 36.
     */
    public static int spToPx(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
