/*
 * Clips whatever the image view draws to a circle inside its bounds.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A {@link GlideImageView} clipped to a circle.
 */
public class CircleNetworkImageView extends GlideImageView {
    private final Path clip = new Path();

    public CircleNetworkImageView(Context context) {
        super(context);
    }

    public CircleNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Centred, with a radius of half the shorter side: a 100 by 60 view gets radius 30 at (50,
        // 30). The path is rebuilt on every draw, so size changes are followed.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
