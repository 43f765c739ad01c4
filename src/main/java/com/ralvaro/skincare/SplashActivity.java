/*
 * Decides at launch between the first-run setup chain and the main screen, chaining each setup
 * step from onActivityResult of the one before it by request code. The stored skin type, -1 when
 * none is stored, is the only test of whether setup is done.
 */
package com.ralvaro.skincare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.GatherBirthYearActivity;
import com.ralvaro.skincare.ui.GatherSkinTypeActivity;
import com.ralvaro.skincare.ui.MainActivity;
import com.ralvaro.skincare.ui.PickRegionActivity;
import com.ralvaro.skincare.ui.WelcomeActivity;

/**
 * Launcher. On the first run (no skin type stored yet) it leads through the welcome pages, the
 * birth year, the skin type and the weather city, each started for a result; a cancelled step
 * closes the app. Later runs go straight to MainActivity.
 */
public class SplashActivity extends Activity {
	/**
	 * Request codes tie each returned result to the step that was shown; the switch in
	 * onActivityResult follows them in order 1 to 4.
	 */
	private static final int REQUEST_WELCOME = 1;
	private static final int REQUEST_BIRTH_YEAR = 2;
	private static final int REQUEST_SKIN_TYPE = 3;
	private static final int REQUEST_REGION = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		// After a recreation the step that is showing reports back through onActivityResult.
		if (savedInstanceState != null) {
			return;
		}
		if (UserPreferences.getInstance().getSkinType() == -1) {
			startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_WELCOME);
		} else {
			startMain();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The region picker stores the city itself and finishes without a result.
		if (requestCode != REQUEST_REGION && resultCode != RESULT_OK) {
			finish();
			return;
		}
		switch (requestCode) {
		case REQUEST_WELCOME:
			startGather(GatherBirthYearActivity.class, REQUEST_BIRTH_YEAR);
			break;
		case REQUEST_BIRTH_YEAR:
			startGather(GatherSkinTypeActivity.class, REQUEST_SKIN_TYPE);
			break;
		case REQUEST_SKIN_TYPE:
			// Not through start(), which asks for a district result: without "startmanually" the
			// picker stores the city and sends it to the server with the birth year and skin type.
			startActivityForResult(new Intent(this, PickRegionActivity.class).putExtra("region_id",
					UserPreferences.getInstance().getRegionId()), REQUEST_REGION);
			break;
		// Reached only by REQUEST_REGION, since the other three codes are matched above and no
		// other code is used here.
		default:
			startMain();
			break;
		}
	}

	private void startGather(Class<?> step, int requestCode) {
		Intent intent = new Intent(this, step);
		// Both gather steps get the same startFromWelcome extra on this path.
		intent.putExtra("startFromWelcome", true);
		startActivityForResult(intent, requestCode);
	}

	private void startMain() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the launcher from the back stack, so back from MainActivity does not
		// return here.
		finish();
	}
}
