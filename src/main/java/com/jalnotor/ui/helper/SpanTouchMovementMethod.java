/*
 * Makes ClickableSpan and LinkImageSpan regions tappable in a TextView and reports other taps to
 * clickListener. On DOWN and UP the touch point is mapped to a text offset. A span found there is
 * selected on DOWN and fired on UP, and the event is consumed. A tap off any span reaches
 * clickListener when the finger moved less than 5 px between DOWN and UP.
 */
package com.jalnotor.ui.helper;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class SpanTouchMovementMethod extends LinkMovementMethod {

	public View.OnClickListener clickListener;

	int currentX;
	int currentY;

	int downX;
	int downY;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == android.view.MotionEvent.ACTION_UP
				|| action == android.view.MotionEvent.ACTION_DOWN) {
			currentX = (int) event.getX();
			currentY = (int) event.getY();

			// Subtracting padding and adding scroll turns view coordinates into layout
			// coordinates, which the Layout offset lookup expects.
			currentX -= widget.getTotalPaddingLeft();
			currentY -= widget.getTotalPaddingTop();

			currentX += widget.getScrollX();
			currentY += widget.getScrollY();

			if (action == android.view.MotionEvent.ACTION_DOWN) {

				downX = currentX;
				downY = currentY;
			}

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(currentY);
			int off = layout.getOffsetForHorizontal(line, currentX);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
			LinkImageSpan[] images = buffer.getSpans(off, off, LinkImageSpan.class);
			// Clickable spans take precedence over image spans at the same offset, and only the
			// first match of each kind is used.
			if (link.length != 0) {
				if (action == android.view.MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				} else if (action == android.view.MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
							buffer.getSpanEnd(link[0]));
				}
				return true;
			} else if (images.length != 0) {
				if (action == android.view.MotionEvent.ACTION_UP) {
					images[0].openLink();

				} else if (action == android.view.MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(images[0]),
							buffer.getSpanEnd(images[0]));
				}
				return true;
			} else {
				Selection.removeSelection(buffer);
			}
		}

		if (action == android.view.MotionEvent.ACTION_UP) {
			// Example: DOWN at (100, 40) and UP at (103, 42) differ by 3 and 2, so this counts as
			// a tap.
			if (Math.abs(downY - currentY) < 5 && Math.abs(downX - currentX) < 5) {
				if (clickListener != null) {
					clickListener.onClick(widget);
				}
			}
		}
		return false;
	}
}
