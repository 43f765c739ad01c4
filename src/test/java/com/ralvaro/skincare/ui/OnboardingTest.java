/*
 * Robolectric tests drive the first-run flow: each step is built from the intent its host started
 * last, acted on through its views, and then handed its result back so the host starts the next
 * step. The static helpers next, returnResult, tap, pick and swipe carry that hand-off, and later
 * tests reuse them. The assertions check what the screens wrote into the UserPreferences singleton
 * and what reached the stub server behind ServerRule. Some tests seed prefs before building an
 * activity, because the splash and home screens read them during setup.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.SplashActivity;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.view.YearPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the first run, the birth year, skin type and region screens, and the suggestions. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
	/**
	 * Runs around each test; the server test reads its server field to look at what the app
	 * uploaded.
	 */
	@Rule
	public ServerRule api = new ServerRule();

	/**
	 * The same singleton the screens write to, so a test can read a stored value right after a tap
	 * or seed one before a screen starts.
	 */
	private final UserPreferences prefs = UserPreferences.getInstance();

	/** Starts the activity the host started last, with the host's intent. */
	static <T extends Activity> T next(Activity host, Class<T> type) {
		// Takes the queued intent off the host's shadow, so the next call sees the following
		// start, or null.
		Intent intent = shadowOf(host).getNextStartedActivity();
		// Fails here with both class names instead of building the wrong screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the views exist and the screen's listeners are
		// in place.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands a finished step's result back to the activity that started it. */
	static void returnResult(Activity host, Activity step) {
		// The step must already have called finish; a result from a step that is still open would
		// not match the real flow.
		assertTrue(step.isFinishing());
		// The step's own starting intent lets the host's shadow match this result to the request
		// it started the step with.
		shadowOf(host).receiveResult(step.getIntent(), shadowOf(step).getResultCode(),
				shadowOf(step).getResultIntent());
	}

	static void tap(Activity activity, int id) {
		// performClick runs the listener at once, so its effects can be asserted on the next line.
		activity.findViewById(id).performClick();
	}

	/** Taps the row of a region list or the hot-city grid that shows this name. */
	static void pick(Activity activity, int listId, String name) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows come from the adapter, not from the on-screen children, so a row outside the
			// laid-out area is found too.
			View row = list.getAdapter().getView(i, null, list);
			// A row that is itself a TextView is read directly; other rows hold their name in
			// region_item_textview.
			TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.region_item_textview);
			if (name.equals(text.getText().toString())) {
				// Clicks the row view itself, so the row's own listener makes the pick.
				row.performClick();
				return;
			}
		}
		// A name that no row shows fails the test instead of clicking nothing.
		throw new AssertionError("no row " + name);
	}

	static void swipe(ViewPager pager, float fromX, float toX) {
		// Both events share the down time, and the up comes 50 ms later. A move from 400 to 100 is
		// 300 px to the left in that time, so the pager sees a fast fling toward the next page.
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void firstRunLeadsThroughWelcomeGatherAndRegionToMain() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		WelcomeActivity welcome = next(splash, WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps to the last of the four pages without animation, so one leftward swipe goes past
		// the end.
		pager.setCurrentItem(3, false);
		swipe(pager, 400, 100);
		// A swipe past the last page finishes the welcome screen with RESULT_OK, which lets the
		// splash go on to the next step.
		assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
		returnResult(splash, welcome);

		GatherBirthYearActivity year = next(splash, GatherBirthYearActivity.class);
		assertEquals("下一步", ((TextView) year.findViewById(R.id.gather_birth_year_complete)).getText().toString());
		((YearPicker) year.findViewById(R.id.gather_birth_year_datepicker)).setValue(1992);
		tap(year, R.id.gather_birth_year_complete);
		returnResult(splash, year);
		// The year is stored when the step completes, before the splash sees the result.
		assertEquals(1992, prefs.getBirthYear());

		GatherSkinTypeActivity skin = next(splash, GatherSkinTypeActivity.class);
		tap(skin, R.id.oily_skin_btn);
		tap(skin, R.id.skin_type_complete_btn);
		returnResult(splash, skin);
		// The oily button stores skin type 2.
		assertEquals(2, prefs.getSkinType());

		PickRegionActivity region = next(splash, PickRegionActivity.class);
		pick(region, R.id.hot_city_grid, "上海市");
		// A hot-city pick stores the city id at once, before the result is handed back.
		assertEquals(3101, prefs.getCityId());
		returnResult(splash, region);
		// Once the region step returns, the splash starts MainActivity and finishes itself.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Lets the requests started during onboarding finish before the test ends.
		ServerRule.settle();
	}

	@Test
	public void cancelledWelcomeClosesAppAndLaterStartGoesToMain() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		WelcomeActivity welcome = next(splash, WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
		pager.setCurrentItem(1, false);
		welcome.onBackPressed();
		// Back on page 1 only moves to page 0 and leaves the screen open.
		assertEquals(0, pager.getCurrentItem());
		assertFalse(welcome.isFinishing());
		welcome.onBackPressed();
		// Back on the first page cancels the welcome screen.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(welcome).getResultCode());
		returnResult(splash, welcome);
		assertTrue(splash.isFinishing());
		// A cancelled welcome screen closes the splash without starting another step.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// With a skin type stored, the test expects a fresh splash to skip onboarding and go to
		// the main screen.
		prefs.setSkinType(3);
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gatherScreensAndPickedCityReachServer() throws Exception {
		// A bare activity stands in as host, so the region start can be read from its shadow.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		GatherBirthYearActivity year = Robolectric.buildActivity(GatherBirthYearActivity.class).setup().get();
		((YearPicker) year.findViewById(R.id.gather_birth_year_datepicker)).setValue(1988);
		tap(year, R.id.gather_birth_year_complete);
		GatherSkinTypeActivity skin = Robolectric.buildActivity(GatherSkinTypeActivity.class).setup().get();
		tap(skin, R.id.sensitive_skin_btn);
		tap(skin, R.id.skin_type_complete_btn);
		// Waits for the year and skin uploads so they reach the server before the region change
		// does.
		ServerRule.settle();

		// As on the first run: no "startmanually", so the picked city is stored and sent.
		host.startActivity(new Intent(host, PickRegionActivity.class));
		PickRegionActivity region = next(host, PickRegionActivity.class);
		// Switches from the hot-city grid to the province, city and district lists.
		tap(region, R.id.switch_to_manual);
		pick(region, R.id.province_listview, "广东省");
		pick(region, R.id.city_listview, "深圳市");
		// Started this way, the screen finishes as soon as a city is picked, with no district
		// step.
		assertTrue(region.isFinishing());
		assertEquals(4403, prefs.getCityId());

		// StubServer keeps the devices it received in a private map keyed by device token;
		// reflection reads it.
		Field field = StubServer.class.getDeclaredField("devices");
		field.setAccessible(true);
		final Map<?, ?> devices = (Map<?, ?>) field.get(api.server);
		final String token = AppUtils.getDeviceToken(DbnApp.getContext());
		// Uploads are asynchronous, so the test waits until the entry for this device carries the
		// new region.
		ServerRule.waitFor(() -> devices.get(token) != null && ((JSONObject) devices.get(token)).getLongValue("regionId") == 4403);
		JSONObject device = (JSONObject) devices.get(token);
		assertEquals(1988, device.getIntValue("birthYear"));
		// The sensitive button sends skin type 5.
		assertEquals(5, device.getIntValue("skinType"));
	}

	@Test
	public void regionPickerStartedForResultReturnsDistrict() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PickRegionActivity.start(host, 0L, 101);
		PickRegionActivity region = next(host, PickRegionActivity.class);
		tap(region, R.id.switch_to_manual);
		pick(region, R.id.province_listview, "浙江省");
		pick(region, R.id.city_listview, "杭州市");
		// Started for a result, a city pick does not end the screen; a district is still needed.
		assertFalse(region.isFinishing());
		pick(region, R.id.district_listview, "西湖区");

		assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
		Intent result = shadowOf(region).getResultIntent();
		// The district's id and the three names come back in the result extras.
		assertEquals(330106L, result.getLongExtra("region_id", 0));
		assertEquals("浙江省 杭州市 西湖区", result.getStringExtra("province_name") + " "
				+ result.getStringExtra("city_name") + " " + result.getStringExtra("district_name"));
		// This path only returns the pick; the stored city stays at -1.
		assertEquals(-1, prefs.getCityId());
	}

	@Test
	public void homeShowsTheStoredCitysWeatherAndOpensASuggestion() throws Exception {
		// Seeded so the home tab has a city and a profile to load weather and suggestions for.
		prefs.setCityId(1101);
		prefs.setBirthYear(1990);
		prefs.setSkinType(2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("home");
		// Attaches the home fragment now, so its view exists before it is read.
		main.getSupportFragmentManager().executePendingTransactions();
		View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
		final ViewGroup rows = (ViewGroup) home.findViewById(R.id.home_suggestion_list);
		// Suggestion rows arrive from the server asynchronously, so the test waits for the first
		// one.
		ServerRule.waitFor(() -> rows.getChildCount() > 0);
		assertEquals("北京 晴 12°", ((TextView) home.findViewById(R.id.home_weather_text)).getText().toString());
		assertEquals("补水", ((TextView) rows.getChildAt(0)).getText().toString());

		rows.getChildAt(0).performClick();
		SuggestionDetailActivity screen = next(main, SuggestionDetailActivity.class);
		assertEquals("补水", ((TextView) screen.findViewById(R.id.titlebar_title)).getText().toString());
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.suggestion_detail_container);
		assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("湿度低于40%"));
		// The detail's second child is a picture; tapping it opens ViewPhotoActivity with one
		// picture in pic_info.
		container.getChildAt(1).performClick();
		Intent photo = shadowOf(screen).getNextStartedActivity();
		assertEquals(ViewPhotoActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals(1, photo.getParcelableArrayListExtra("pic_info").size());
	}
}
