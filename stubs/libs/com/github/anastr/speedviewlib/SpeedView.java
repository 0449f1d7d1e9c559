// Stand-in for speedviewlib (com.github.anastr.speedviewlib.SpeedView): a half-circle gauge from 0
// to 100 in three coloured sections (low, medium, high) with a needle, drawn on a Canvas.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {

    private static final float MAX_SPEED = 100f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int lowSpeedPercent = 60;
    private int mediumSpeedPercent = 87;
    private int lowSpeedColor = Color.rgb(0, 200, 83);
    private int mediumSpeedColor = Color.rgb(255, 214, 0);
    private int highSpeedColor = Color.rgb(213, 0, 0);
    private float speed;
    private ValueAnimator speedAnimator;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    /** End of the low section, in percent of the gauge. */
    public void setLowSpeedPercent(int percent) {
        // Out-of-range percents are clamped here, while the library throws
        // IllegalArgumentException, and also throws when low is above medium.
        lowSpeedPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** End of the medium section, in percent of the gauge. */
    public void setMediumSpeedPercent(int percent) {
        mediumSpeedPercent = Math.max(lowSpeedPercent, Math.min(100, percent));
        invalidate();
    }

    public void setLowSpeedColor(int color) {
        lowSpeedColor = color;
        invalidate();
    }

    public void setMediumSpeedColor(int color) {
        mediumSpeedColor = color;
        invalidate();
    }

    public void setHighSpeedColor(int color) {
        highSpeedColor = color;
        invalidate();
    }

    /** Moves the needle to the speed (0 to 100) over the given time. */
    public void speedTo(float newSpeed, long moveDuration) {
        float target = Math.max(0f, Math.min(MAX_SPEED, newSpeed));
        if (speedAnimator != null) speedAnimator.cancel();
        speedAnimator = ValueAnimator.ofFloat(speed, target);
        speedAnimator.setDuration(moveDuration);
        speedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                speed = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The needle rests still once it arrives, without the trembling that the library turns on
        // by default.
        speedAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (speedAnimator != null) speedAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (radius <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        float lowEnd = 180f * lowSpeedPercent / 100f;
        float mediumEnd = 180f * mediumSpeedPercent / 100f;
        arcPaint.setColor(lowSpeedColor);
        canvas.drawArc(arcRect, 180f, lowEnd, false, arcPaint);
        arcPaint.setColor(mediumSpeedColor);
        canvas.drawArc(arcRect, 180f + lowEnd, mediumEnd - lowEnd, false, arcPaint);
        arcPaint.setColor(highSpeedColor);
        canvas.drawArc(arcRect, 180f + mediumEnd, 180f - mediumEnd, false, arcPaint);
        double angle = Math.toRadians(180f + 180f * speed / MAX_SPEED);
        needlePaint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(cx, cy, (float) (cx + radius * 0.9 * Math.cos(angle)),
                (float) (cy + radius * 0.9 * Math.sin(angle)), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2f, needlePaint);
        textPaint.setTextSize(radius / 4f);
        // Shows the rounded speed with a percent sign, where the library shows the speed with its
        // unit text, Km/h by default.
        canvas.drawText(Math.round(speed) + "%", cx, cy - radius / 3f, textPaint);
    }
}
