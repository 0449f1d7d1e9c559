/*
 * Finds views in a tree the way a user meets them, and drives them in Robolectric tests. A view
 * counts only when it is shown: it and all its ancestors are visible and attached. The private
 * depth-first search shown() backs the lookups by text, by id and for the navigation button, and
 * returns the first match with a parent before its children and children in index order. tap and
 * pickCalendarRange idle the main looper before returning, so click handlers and dialog work
 * posted there have already run. hasText ignores visibility, while texts first forces a layout
 * pass at the root and then collects only the texts of VISIBLE views.
 */
package com.ixsavio.seller.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavio.seller.R;

/** View lookups shared by the tests: what a screen shows, found as the seller sees it. */
public final class Views {

    private Views() {
    }

    /** Whether a shown text view under view reads exactly text. */
    public static boolean shows(View view, String text) {
        return shownWithText(view, text) != null;
    }

    /** The first shown text view under view that reads exactly text, or null. */
    public static View shownWithText(View view, String text) {
        // contentEquals compares characters, so a styled (Spanned) text matches its plain string.
        // The match is exact: "Save" does not match "Save ".
        return shown(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown view under view with this id, or null. */
    public static View shownWithId(View view, int id) {
        return shown(view, v -> v.getId() == id);
    }

    /** Whether a user sees the view and so can tap it: shown, with a visible rect on its window. */
    public static boolean onScreen(View view) {
        // isShown needs the view and every ancestor to be VISIBLE and attached.
        // getGlobalVisibleRect returns false when no part of the view lies inside its window, for
        // example when it is clipped away or scrolled off.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** A finger's tap at the middle of the view where it shows: it goes to whichever view lies on top there. */
    public static void tap(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // DOWN and UP share one timestamp as both down time and event time, which makes a
        // zero-length tap and not a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
        // View runs its click on ACTION_UP through a message posted to the main looper, so without
        // idling, onClick would not yet have run when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's navigation button (back or close), or null. */
    public static View navigationButton(androidx.appcompat.widget.Toolbar toolbar) {
        // The navigation button is recognised by identity: it is the ImageButton whose drawable is
        // the very object the toolbar returns as its navigation icon.
        return shown(toolbar, v -> v instanceof android.widget.ImageButton
                && ((android.widget.ImageButton) v).getDrawable() == toolbar.getNavigationIcon());
    }

    /** The titles of the menu of the shown toolbar under view, as its overflow lists them ("Filter;Search;"). */
    public static String menuTitles(View view) {
        // Takes the first shown view with id toolbar. It must be a Toolbar; if there is none,
        // getMenu is called on null and throws.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) shownWithId(view, R.id.toolbar)).getMenu();
        String titles = "";
        // Items come in menu index order, hidden items included. Each title is followed by ';', so
        // two items give "Filter;Search;" and an empty menu gives "".
        for (int i = 0; i < menu.size(); i++)
            titles += menu.getItem(i).getTitle() + ";";
        return titles;
    }

    /** The first shown view under view, itself included, that matches, or null. */
    private static View shown(View view, java.util.function.Predicate<View> match) {
        // The predicate runs before the isShown check, so every view is tested. Inside a hidden
        // group isShown is false all the way down, so that subtree yields null even though it is
        // still searched.
        if (match.test(view) && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), match);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps custom, sets the From and To pickers of the calendar dialog that opens to these days, and taps its Done. */
    public static void pickCalendarRange(View custom, int year, int month, int fromDay, int toDay) {
        custom.performClick();
        // The dialog may be shown by work posted after the click, so the looper is idled before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.DatePicker> pickers = new java.util.ArrayList<>();
        // Pickers are collected in tree order: the first one found is taken as From and the second
        // as To. The dialog must hold at least two.
        datePickers(calendar.getWindow().getDecorView(), pickers);
        // DatePicker counts months from 0, so month 0 with fromDay 3 and toDay 9 sets the 3rd and
        // the 9th of January.
        pickers.get(0).updateDate(year, month, fromDay);
        pickers.get(1).updateDate(year, month, toDay);
        ((androidx.appcompat.app.AlertDialog) calendar).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the Done click's handlers and the dismissal run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order. Because of the else, a DatePicker's own children are not
     * searched, so each picker is counted once.
     */
    private static void datePickers(View view, java.util.List<android.widget.DatePicker> found) {
        if (view instanceof android.widget.DatePicker)
            found.add((android.widget.DatePicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                datePickers(((ViewGroup) view).getChildAt(i), found);
    }

    /** The card (the view with id card_view) holding the shown text view that reads exactly text. */
    public static View cardOf(View view, String text) {
        // Climbs parents until it reaches id card_view. The text must be shown and must sit inside
        // such a view; otherwise card becomes null, or the walk passes the top of the view tree,
        // and the cast or getId throws.
        View card = shownWithText(view, text);
        while (card.getId() != R.id.card_view)
            card = (View) card.getParent();
        return card;
    }

    /** Whether a text view under view, shown or not, reads exactly text. */
    public static boolean hasText(View view, String text) {
        // Unlike shows(), this ignores isShown, so GONE or INVISIBLE text views and views in
        // hidden parents count too. The text is compared as a plain String.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Whether a text view of the activity's window, shown or not, reads exactly text. */
    public static boolean hasText(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text);
    }

    /** The visible texts under view, after a layout pass (lists bind their rows on layout). */
    public static String texts(View view) {
        // Only the root is measured and laid out, at a fixed 1080×1920 px. The recursive calls on
        // children skip this step because their root is a different view. Lists create their rows
        // during layout, so without this pass their rows would be missing.
        if (view.getRootView() == view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        StringBuilder out = new StringBuilder();
        // Only this view's own visibility is checked. Recursion stops at a GONE or INVISIBLE
        // group, so its children are skipped too. A VISIBLE layout holding "A" and a GONE "B"
        // gives "A\n".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Every visible text view adds a line, so an empty one adds "\n". Buttons and
            // EditTexts are TextViews, so their text appears as well.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
