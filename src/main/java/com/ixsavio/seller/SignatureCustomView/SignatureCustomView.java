/*
 * Touch-driven drawing surface for signatures. Each stroke is smoothed into cubic Bézier segments
 * that are drawn straight onto an offscreen ARGB bitmap, and onDraw then copies that bitmap to the
 * screen. The bitmap, paints, path list and default ink settings are created lazily on the first
 * onDraw, sized to the view, and touch handling and clearSignature rely on that having run first.
 * A down event starts a stroke and notifies the hosting Context, which must implement Callback;
 * move events add points; up or cancel closes the stroke and turns a short tap into a filled dot.
 * In eraser mode, a paint with the CLEAR transfer mode removes pixels instead of adding ink.
 */
package com.ixsavio.seller.SignatureCustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixsavio.seller.instant.util.Callback;

import java.util.LinkedList;

public class SignatureCustomView extends View {
    /**
     * Any mode value other than these two is reset to INK_MODE when a stroke starts.
     */
    private static final int INK_MODE = 1;
    private static final int ERASER_MODE = 2;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private int pointCount;
    /**
     * Rolling buffer of five points: index 0 is the segment start, 1 and 2 are control points, 3
     * is the computed segment end and 4 is the latest touch.
     */
    private PointF[] points;
    /**
     * Counts move events in the current stroke, and endStroke uses it to decide whether the stroke
     * was a dot.
     */
    private int segmentCount;
    private LinkedList<SignaturePath> paths;
    private SignaturePath currentPath;
    private Paint strokePaint;
    private Paint eraserPaint;
    private RectF dirtyRect;

    private boolean initialized;
    private float strokeWidth;
    private float eraserWidth;
    private int strokeColor;

    private int mode;
    Context context;
    Callback callback;

    public SignatureCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.points = new PointF[5];
        this.context = context;
        // The cast fails with ClassCastException if the hosting Context does not implement
        // Callback.
        callback = (Callback) context;
    }

    // How to handle touch events for drawing.
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            startStroke(new PointF(e.getX(), e.getY()));
            callback.call();
        } else if (e.getAction() == android.view.MotionEvent.ACTION_MOVE) {
            continueStroke(new PointF(e.getX(), e.getY()));
        } else if (e.getAction() == android.view.MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            endStroke(new PointF(e.getX(), e.getY()));
        }

        // Returning false on ACTION_DOWN stops the rest of that gesture from being delivered, so
        // drawing continues only when the view is focusable.
        return isFocusable();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Bitmap Cache so that we don't have to do these operations every time,
        // but on every update.
        if (initialized) {
            // Only the cached bitmap is drawn. Strokes reach the bitmap during touch handling, not
            // here.
            c.drawBitmap(bitmap, 0, 0, null);
        } else {
            //Init paints etc here to avoid null pointers.
            initialize(getWidth(), getHeight());
        }
    }

    // Doesn't take double tap into account.
    private void startStroke(PointF p) {
        // Until initialize has run, mode is 0, so this falls back to ink.
        if (mode != ERASER_MODE && mode != INK_MODE)
            this.mode = INK_MODE;
        this.segmentCount = 0;
        this.pointCount = 0;
        this.points[0] = p;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.currentPath = new SignaturePath();
        int currentMode = this.mode;
    }

    private void continueStroke(PointF p) {
        this.segmentCount += 1;
        // The pre-increment writes at index 1 through 4. When it reaches 4, the block below resets
        // the count to 2, so the five-slot array never overflows.
        this.points[++this.pointCount] = p;

        // The segment ends halfway between the second control point and the latest touch. For
        // example, points[2]=(10,10) and points[4]=(20,30) give points[3]=(15,20).
        if (this.pointCount == 4) {
            // End the curve at the midpoint of points 2 and 4 to keep it smooth
            this.points[3] = new PointF((this.points[2].x + this.points[4].x) / 2f,
                    (this.points[2].y + this.points[4].y) / 2f);
            this.beginCurve(this.points[0]);
            // Arguments are the end point first, then the two control points, and curveTo reorders
            // them for cubicTo.
            this.curveTo(this.points[3], this.points[1], this.points[2]);
            // Draw onto the bitmap
            bitmapCanvas.drawPath(this.currentPath, this.currentPaint());
            // Determine dirty rect
            float stroke_width = this.currentPaint().getStrokeWidth();
            this.currentPath.computeBounds(this.dirtyRect, true);
            // Grow the rectangle by the stroke width in each direction
            this.dirtyRect.left -= stroke_width;
            this.dirtyRect.top -= stroke_width;
            this.dirtyRect.right += stroke_width;
            this.dirtyRect.bottom += stroke_width;
            Rect dirtyRectInt = new Rect();
            this.dirtyRect.round(dirtyRectInt);
            // Invalidate dirty rect
            this.invalidate(dirtyRectInt);
            // Put start at end
            this.points[0] = this.points[3];
            this.points[1] = this.points[3];
            this.points[2] = this.points[4];
            this.pointCount = 2;
        }
    }

    private void endStroke(PointF p) {
        // With fewer than three moves, the stroke becomes a filled circle at the down point whose
        // radius equals the stroke width.
        if (this.segmentCount < 3) {
            // Store paint
            Paint p_paint = this.currentPaint();
            this.currentPath.reset();
            // Draw dot
            this.currentPath.isDot = true;
            this.currentPath.addCircle(this.points[0].x, this.points[0].y, p_paint.getStrokeWidth(), Path.Direction.CW);
            // This changes the shared paint to FILL, which is why startStroke sets STROKE again on
            // both paints.
            p_paint.setStyle(Paint.Style.FILL);
            this.bitmapCanvas.drawPath(this.currentPath, p_paint);
        }
        // Finish up
        this.segmentCount = 0;
        this.pointCount = 0;
        // Finished strokes build up here until clearSignature empties the list.
        this.paths.add(this.currentPath);
        this.invalidate();
    }

    /**
     * Defaults are 2dp black ink and a 20dp eraser. Setter calls made before the first draw are
     * overwritten here, and mode is forced back to ink.
     */
    private void initialize(int w, int h) {
        if (!initialized) {
            // Init
            this.paths = new LinkedList<SignaturePath>();
            this.mode = INK_MODE;
            // Bitmap to store drawing
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.bitmapCanvas = new Canvas(this.bitmap);
            // Default stroke colour, etc.
            this.setStrokeWidth(2f);
            this.setStrokeColor(Color.BLACK);
            this.setEraserWidth(20f);
            // Set up paints
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.eraserPaint.setAntiAlias(true);
            this.eraserPaint.setStyle(Paint.Style.STROKE);
            this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            // CLEAR sets pixels to fully transparent, so the eraser removes ink from the bitmap.
            this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Misc.
            this.dirtyRect = new RectF();
            // done!
            this.initialized = true;
        }
    }

    private Paint currentPaint() {
        // Return the paint we are currently using
        return this.mode == ERASER_MODE ? this.eraserPaint : this.strokePaint;
    }

    // Draw methods
    private void beginCurve(PointF p) {
        this.currentPath.moveTo(p.x, p.y);
    }

    private void curveTo(PointF a, PointF b, PointF c) {
        this.currentPath.cubicTo(b.x, b.y, c.x, c.y, a.x, a.y);
    }

    // Setters
    public void setStrokeColor(int c) {
        this.strokeColor = c;
        this.strokePaint.setColor(c);
    }

    public void setEraserWidth(float w) {
        // The width is given in dp and stored in pixels, so 20 at density 3 becomes 60px, and the
        // getter returns the pixel value.
        this.eraserWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                w, getResources().getDisplayMetrics());
        this.eraserPaint.setStrokeWidth(this.eraserWidth);
    }

    public void setStrokeWidth(float w) {
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                w, getResources().getDisplayMetrics());
        this.strokePaint.setStrokeWidth(this.strokeWidth);
    }

    public void setEraserMode(boolean e) {
        // This takes effect from the next segment drawn. Calling it before the first draw has no
        // lasting effect, because initialize resets the mode.
        this.mode = e ? ERASER_MODE : INK_MODE;
    }

    public void clearSignature() {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Transparent pixels are written over the whole bitmap. This needs the first onDraw to
        // have run, because bitmapCanvas and paths are created there.
        this.bitmapCanvas.drawPaint(clearPaint);
        this.paths.clear();
        if (this.currentPath != null)
            this.currentPath.reset();
        this.invalidate();
    }

    // Getters
    public int getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public float getEraserWidth() {
        return this.eraserWidth;
    }
}
