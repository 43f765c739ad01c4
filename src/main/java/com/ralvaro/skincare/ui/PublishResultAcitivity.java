/*
 * start passes a delay in seconds. onCreate posts this activity as a Runnable on the decor view
 * with that delay, and run finishes it with a slide-out animation. A missing extra means 3
 * seconds, so 3 × 1000L = 3000 ms.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ralvaro.skincare.R;

/**
 * Says that the post asked from a column went out, and closes itself after the given seconds.
 */
public class PublishResultAcitivity extends BaseSkincareActivity implements Runnable {

	public static void start(Activity activity, int seconds) {
		Intent intent = new Intent(activity, PublishResultAcitivity.class);
		intent.putExtra("close_delay", seconds);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_result);
		getWindow().getDecorView().postDelayed(this,
				getIntent().getIntExtra("close_delay", 3) * 1000L);
	}

	@Override
	public void run() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
