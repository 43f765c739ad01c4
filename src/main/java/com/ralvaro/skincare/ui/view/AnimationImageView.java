/*
 * Spins an ImageView's picture around its centre: start() builds a rotation that repeats without
 * end, and stop() clears it.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * ImageView whose picture spins while start() is in effect (the sending indicator of a chat
 * picture).
 */
public class AnimationImageView extends ImageView {
	public AnimationImageView(Context context) {
		super(context);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		// A rotation that is already running is left alone, so a second call to start() does not
		// restart the spin from 0 degrees.
		if (getAnimation() != null) {
			return;
		}
		// The pivot is half the view's own width and height, so the picture turns about its
		// centre, one full turn per 1000 ms at a constant speed.
		RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
		startAnimation(rotation);
	}

	public void stop() {
		// Clearing sets getAnimation() back to null, so the next start() builds a new rotation.
		clearAnimation();
	}
}
