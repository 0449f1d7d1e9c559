// Stand-in for material-menu (com.balysv.materialmenu.MaterialMenuDrawable): a navigation icon
// drawn on a Canvas as a burger, a back arrow or a cross.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        /**
         * The library's IconState also has CHECK, which this stub lacks.
         */
        BURGER, ARROW, X
    }

    public enum Stroke {
        /**
         * Only THIN here; the library's Stroke also offers REGULAR and EXTRA_THIN.
         */
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public void setIconState(IconState state) {
        iconState = state;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float w = getBounds().width() > 0 ? getBounds().width() : size;
        float h = getBounds().height() > 0 ? getBounds().height() : size;
        float l = getBounds().left + w * 0.2f, r = getBounds().left + w * 0.8f;
        float t = getBounds().top + h * 0.25f, b = getBounds().top + h * 0.75f;
        float cy = getBounds().top + h / 2f, cx = getBounds().left + w / 2f;
        switch (iconState) {
            case ARROW:
                canvas.drawLine(l, cy, r, cy, paint);
                canvas.drawLine(l, cy, cx, t, paint);
                canvas.drawLine(l, cy, cx, b, paint);
                break;
            case X:
                canvas.drawLine(l, t, r, b, paint);
                canvas.drawLine(l, b, r, t, paint);
                break;
            default:
                canvas.drawLine(l, t, r, t, paint);
                canvas.drawLine(l, cy, r, cy, paint);
                canvas.drawLine(l, b, r, b, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
