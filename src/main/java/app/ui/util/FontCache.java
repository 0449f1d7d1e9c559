/*
 * Builds typefaces from bundled font assets by style id and keeps each one in a static cache, so
 * every caller asking for the same id gets the same Typeface object after the first load.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class FontCache {
    private static final SparseArray<Typeface> fontCache = new SparseArray<>(20);

    private static Typeface createTypeface(Context context, int styleId) throws IllegalArgumentException {
        if (styleId == 1) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.otf");
        }
        if (styleId == 2) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.otf");
        }
        // Ids 1 and 2 map to Source Sans regular and semibold, 4 to DIN medium, and 5 and 6 to
        // Bariol regular and thin; any other id, 3 included, falls through to DIN regular.
        if (styleId != 4) {
            if (styleId != 5) {
                return styleId != 6 ? Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Next_Regular.ttf") : Typeface.createFromAsset(context.getAssets(), "fonts/Bariol_Thin.otf");
            }
            return Typeface.createFromAsset(context.getAssets(), "fonts/Bariol_Regular.otf");
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Next_Medium.ttf");
    }

    public static Typeface getTypeface(Context context, int styleId) throws IllegalArgumentException {
        Typeface typeface = fontCache.get(styleId);
        // If creation throws, nothing is stored and a later call tries again.
        if (typeface == null) {
            Typeface created = createTypeface(context, styleId);
            fontCache.put(styleId, created);
            return created;
        }
        return typeface;
    }
}
