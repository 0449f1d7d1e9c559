/*
 * Holds one drawable id, the form field background, as a static field.
 */
package app.ui.resources;

/**
 * The drawable resource ids that app.ui's helpers use, read from the app's R.
 */
public final class DrawableRes {
    public static final int form_edit_text_background = com.ixsavio.seller.R.drawable.form_edit_text_background;
}
