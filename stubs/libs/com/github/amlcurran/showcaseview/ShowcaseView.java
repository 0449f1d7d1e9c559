// Stand-in for ShowcaseView 5.x (com.github.amlcurran.showcaseview): a dimmed overlay over the
// activity's window with a clear circle round a target, a title, a text and a button; drawn with
// framework views and a Canvas.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {

    private static final int DEFAULT_OVERLAY = 0xCC000000;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    private final Button skipButton;
    private final int[] ownLocation = new int[2];
    private Target target;
    private float radius;
    private boolean blockTouches;
    private boolean hideOnTouchOutside;

    protected ShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        overlayPaint.setColor(DEFAULT_OVERLAY);
        radius = dp(64);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) dp(24);
        texts.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        texts.addView(textView);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        addView(texts, textParams);
        button = new Button(context);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(ALIGN_PARENT_RIGHT);
        buttonParams.setMargins(pad, pad, pad, pad);
        addView(button, buttonParams);
        skipButton = new Button(context);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipParams.addRule(ALIGN_PARENT_TOP);
        skipParams.addRule(ALIGN_PARENT_RIGHT);
        skipParams.setMargins(pad, pad, pad, pad);
        addView(skipButton, skipParams);
    }

    public Button getSkipButton() {
        return skipButton;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        Point point = target == null ? null : target.getPoint();
        if (point != null) {
            getLocationInWindow(ownLocation);
            overlayPath.addCircle(point.x - ownLocation[0], point.y - ownLocation[1], radius, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This hides on any touch release, even inside the circle, and before the blockAllTouches
        // check; the library checks blockAllTouches first and hides only on releases outside the
        // circle.
        if (hideOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
            return true;
        }
        if (blockTouches) return true;
        Point point = target == null ? null : target.getPoint();
        if (point == null) return true;
        getLocationInWindow(ownLocation);
        float dx = event.getX() + ownLocation[0] - point.x;
        float dy = event.getY() + ownLocation[1] - point.y;
        // Touches inside the circle reach the view underneath.
        return dx * dx + dy * dy > radius * radius;
    }

    public void setTarget(Target target) {
        setShowcase(target, false);
    }

    public void setShowcase(Target target, boolean animate) {
        this.target = target;
        invalidate();
        // Animating here fades the whole overlay in, while the library moves the showcase circle
        // to the new target.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    /** Sizes the circle to the given view: scale times half its longer side. */
    public void setScaleToView(boolean fitToView, float scale, View view) {
        if (fitToView && view != null && view.getWidth() > 0) {
            radius = scale * Math.max(view.getWidth(), view.getHeight()) / 2f;
            invalidate();
        }
    }

    public void setContentTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentText(CharSequence text) {
        textView.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setLayoutPosition(RelativeLayout.LayoutParams params) {
        button.setLayoutParams(params);
    }

    public void overrideButtonClick(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    void setStyle(int styleRes) {
        // Only android:background is read, as the overlay colour; the library reads its own
        // ShowcaseView style attributes, such as the background colour and the button and title
        // appearances.
        TypedArray a = getContext().obtainStyledAttributes(styleRes, new int[]{android.R.attr.background});
        int color = a.getColor(0, DEFAULT_OVERLAY);
        a.recycle();
        overlayPaint.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Removed at once, with no fade-out and no hide-listener call, unlike the library.
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && getParent() != null;
    }

    public static class Builder {
        private final Activity activity;
        private final ShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new ShowcaseView(activity);
        }

        public Builder withMaterialShowcase() {
            // Only the circle radius changes here; the library switches to a material-style
            // drawer.
            showcaseView.radius = showcaseView.dp(48);
            return this;
        }

        public Builder blockAllTouches() {
            showcaseView.blockTouches = true;
            return this;
        }

        public Builder hideOnTouchOutside() {
            showcaseView.hideOnTouchOutside = true;
            return this;
        }

        public Builder setTarget(Target target) {
            showcaseView.setTarget(target);
            return this;
        }

        public Builder setScaleToView(boolean fitToView, float scale, View view) {
            showcaseView.setScaleToView(fitToView, scale, view);
            return this;
        }

        public Builder setContentTitle(int titleRes) {
            showcaseView.setContentTitle(activity.getText(titleRes));
            return this;
        }

        public Builder setContentText(int textRes) {
            showcaseView.setContentText(activity.getText(textRes));
            return this;
        }

        public Builder setStyle(int styleRes) {
            showcaseView.setStyle(styleRes);
            return this;
        }

        /** Lays the showcase over the activity's window and shows it. */
        public ShowcaseView build() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(showcaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showcaseView.show();
            return showcaseView;
        }
    }
}
