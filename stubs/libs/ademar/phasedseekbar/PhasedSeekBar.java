// Stand-in for the app's variant of phasedseekbar (ademar.phasedseekbar.PhasedSeekBar): a bar of
// a few positions drawn on a Canvas, each with its drawable and label; a tap or drag picks the
// nearest position.
package ademar.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PhasedSeekBar extends View {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PhasedAdapter adapter;
    private PhasedListener listener;
    private int position;

    public PhasedSeekBar(Context context) {
        this(context, null);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(PhasedAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        this.listener = listener;
    }

    /** Moves the bar without telling the listener. */
    public void setPosition(int position) {
        if (adapter == null) return;
        this.position = Math.max(0, Math.min(adapter.getCount() - 1, position));
        invalidate();
    }

    public int getCurrentItem() {
        return position;
    }

    /** Label size in pixels. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    private float anchorX(int index) {
        int count = adapter.getCount();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        return getPaddingLeft() + cell * (index + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) return;
        float labelHeight = textPaint.getTextSize() * 1.4f;
        float centerY = (getHeight() - labelHeight) / 2f;
        canvas.drawLine(anchorX(0), centerY, anchorX(adapter.getCount() - 1), centerY, linePaint);
        for (int i = 0; i < adapter.getCount(); i++) {
            float x = anchorX(i);
            Drawable item = adapter.getItem(i);
            if (item != null) {
                int half = (int) Math.min(centerY, (getWidth() / (float) adapter.getCount()) / 3f);
                item.setState(i == position ? STATE_SELECTED : STATE_NORMAL);
                item.setBounds((int) x - half, (int) centerY - half, (int) x + half, (int) centerY + half);
                item.setAlpha(i == position ? 255 : 110);
                item.draw(canvas);
            }
            String label = adapter.getLabel(i);
            if (label != null) {
                textPaint.setFakeBoldText(i == position);
                canvas.drawText(label, x, getHeight() - textPaint.getTextSize() * 0.4f, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0 || !isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < adapter.getCount(); i++) {
                if (Math.abs(anchorX(i) - event.getX()) < Math.abs(anchorX(nearest) - event.getX())) nearest = i;
            }
            int old = position;
            position = nearest;
            invalidate();
            if (old != nearest && listener != null) listener.onPositionSelected(old, nearest);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
