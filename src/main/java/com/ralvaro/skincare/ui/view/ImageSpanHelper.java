/*
 * Wraps a drawable in an ImageSpan over a one-space string so that it sits inline in text.
 */
package com.ralvaro.skincare.ui.view;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Turns a badge picture into text that can be appended to a TextView.
 */
public class ImageSpanHelper {
	private ImageSpanHelper() {
	}

	/**
	 * One character shown as the drawable at its own size.
	 */
	public static CharSequence fromDrawable(Drawable drawable) {
		// ImageSpan sizes and draws by the drawable's bounds, so they are set to its intrinsic
		// size first; with unset bounds the span would take no room.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		SpannableString span = new SpannableString(" ");
		// ALIGN_BASELINE puts the bottom of the picture on the text's baseline.
		span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
