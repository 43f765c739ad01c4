/*
 * Runs the app's start path under Robolectric with native graphics: a stub server listens on the
 * port of the configured API URL, the launcher activity is built, and each activity the current
 * top one starts is built in turn until none is started. Once background work has settled, the
 * last window is laid out at 480x800, drawn into a bitmap saved as a PNG, and its view tree is
 * walked to print the visible texts.
 */
package com.ralvaro.skincare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity the way Android does, with
 * the stub server on the address of the api_base_url setting, follows the activities it starts,
 * writes a PNG of the screen it reaches to target/start.png and prints the texts shown.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Uses the port of the api_base_url resource itself, so the app's requests need no
		// redirecting, unlike ServerRule, which picks a free port.
		StubServer server = new StubServer(Uri.parse(DbnApp.getAppContext().getString(R.string.api_base_url)).getPort());
		server.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(DbnApp.getAppContext(), SplashActivity.class);
		Activity top = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Each pass takes the next intent the top activity started, loads its class by name and
		// makes the built activity the new top; settle then runs the work it began, which may
		// start yet another activity.
		for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			top = Robolectric.buildActivity(type, next).setup().get();
			ServerRule.settle();
		}
		ServerRule.settle();
		View root = top.getWindow().getDecorView();
		// The decor view is measured and laid out by hand at a fixed size before drawing, so the
		// PNG is always 480x800.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + top.getClass().getName() + " -> " + png.getAbsolutePath());
		printTexts(root);
		server.stop();
	}

	private static void printTexts(View view) {
		// Hidden or gone views are skipped together with all their children, and empty texts are
		// not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
