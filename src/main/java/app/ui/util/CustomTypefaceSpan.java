/*
 * Text span that both draws and measures its text with a cached typeface looked up by style id.
 * When the typeface it replaces had bold or italic and the new one lacks them, those styles are
 * faked on the paint.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Context context, int styleId) {
        this.typeface = FontCache.getTypeface(context, styleId);
    }

    private void applyTypefaceToPaint(Paint paint) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = Typeface.NORMAL;
        } else {
            oldStyle = old.getStyle();
        }
        // styles the old typeface had but the new one lacks are faked
        int fake = (~this.typeface.getStyle()) & oldStyle;
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(this.typeface);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        applyTypefaceToPaint(ds);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceToPaint(paint);
    }
}
