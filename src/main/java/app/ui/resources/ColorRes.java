/*
 * Copies two colour ids from the app's R into static fields of a package of their own.
 */
package app.ui.resources;

/**
 * The colour resource ids that app.ui's helpers use, read from the app's R.
 */
public final class ColorRes {
    public static final int color_label = com.ixsavio.seller.R.color.color_label;
    public static final int theme_secondary_red = com.ixsavio.seller.R.color.theme_secondary_red;
}
