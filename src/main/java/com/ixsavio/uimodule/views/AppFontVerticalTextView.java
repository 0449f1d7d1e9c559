/*
 * Draws its text turned a quarter turn counter-clockwise, so it reads from bottom to top.
 * Measuring swaps width and height around the superclass's measurement, and drawing rotates the
 * canvas to match.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A text view in the app's font that reads bottom to top, used for a chart's axis label.
 */
public class AppFontVerticalTextView extends AppFontTextView {

    public AppFontVerticalTextView(Context context) {
        super(context);
    }

    public AppFontVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go in swapped and the result comes out swapped back: text that needs 200 by 40
        // pixels yields a view 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        // Moving the origin to the bottom-left corner and then rotating by -90 degrees makes the
        // text's x axis run upward.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        if (getLayout() != null) {
            // Only the text layout is drawn, since super.onDraw is not called.
            getLayout().draw(canvas);
        }
        canvas.restore();
    }
}
