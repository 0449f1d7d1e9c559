/*
 * Routes a finger lift on a text field either to the field's right-hand compound drawable or to
 * the rest of the field. It does this by checking the touch point against a zone built from that
 * drawable's bounds near the view's right edge. Both constructors capture the drawable once, so a
 * drawable set on the view later is not seen.
 */
package com.ixsavio.seller.events;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

public class DrawableTouchListener implements View.OnTouchListener {

	/**
	 * Right-hand compound drawable, index 2 of the left, top, right and bottom array. It stays
	 * null when the view has none, and then onTouch always returns false.
	 */
	private Drawable drawable;
	private final Callback listener;


	public DrawableTouchListener(AppFontEditText editText, Callback listener) {
		this.listener = listener;

		Drawable[] drawables = editText.getCompoundDrawables();
		if (drawables != null && drawables.length == 4)
			this.drawable = drawables[2];
	}

	/**
	 * @param textView
	 *            the UI element to listen to
	 * @param listener
	 *            the callback
	 */
	public DrawableTouchListener(AppFontTextView textView, Callback listener) {
		this.listener = listener;

		Drawable[] drawables = textView.getCompoundDrawables();
		if (drawables != null && drawables.length == 4)
			this.drawable = drawables[2];
	}

	public interface Callback {

		/**
		 * @return true if the event was reacted upon
		 */
		boolean onDrawableTouched(MotionEvent e);

		/**
		 * @return true if the event was reacted upon
		 */
		boolean onViewTouched(MotionEvent e);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.debug("DrawableTouch ListeneronTouched, event "+event.getAction());
		// Only ACTION_UP is handled. Down and move events fall through to return false, so the
		// view keeps its own handling of them.
		if (event.getAction() == MotionEvent.ACTION_UP && drawable != null) {
			int x = (int) event.getX(); int y = (int) event.getY();

			Rect bounds = drawable.getBounds();

			//check if the drawable is clicked
			if (x >= (v.getWidth() - bounds.width() - 10) && x <= (v.getWidth() - v.getPaddingRight()) + 10
					&& y >= (v.getPaddingTop() - 10) && y <= ((v.getHeight() - v.getPaddingBottom() + 10) ) ) {
				Logger.debug("DrawableTouch ListenerListener, onclicked "+listener);
				if (listener != null)
					return listener.onDrawableTouched(event);
			}else {
				Logger.debug("DrawableTouch ListenerListener, View clicked "+listener);
				if (listener != null)
					return listener.onViewTouched(event);

			}
		}
		return false;
	}

}
