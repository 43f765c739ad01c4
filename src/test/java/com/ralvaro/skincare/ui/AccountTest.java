/*
 * Robolectric tests of the account flows against the stub server, driving real activities through
 * clicks and result intents and reading Robolectric's record of toasts, dialogs, notifications,
 * logs and the activity manager. Most tests start from SettingActivity and open LoginActivity
 * through its log item. They wait on visible effects such as a toast text, an activity finishing
 * or a stored preference, because login, binding and sharing finish on background tasks that post
 * back to the main looper. UserPreferences is read directly to check what each flow stored.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.appsupport.UserPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 12: login, the daily check-in, logout, binding accounts and sharing a post.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@Rule
	public ServerRule api = new ServerRule();

	/**
	 * Fetched once for each test object; UserPreferences is not among the singletons ServerRule
	 * clears.
	 */
	private final UserPreferences prefs = UserPreferences.getInstance();

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Presses the positive button of the most recently shown AlertDialog, which accepts the logout
	 * and unbind confirmations.
	 */
	private static void confirmDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
	}

	/** Settings, started as the mine tab starts it; logged out, its log item opens the login screen. */
	private ActivityController<SettingActivity> settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup();
	}

	private LoginActivity openLogin(SettingActivity setting) {
		setting.findViewById(R.id.setting_log).performClick();
		// The login screen must be started for a result with request code 201; Robolectric only
		// records that start, so the test builds the activity from the recorded intent itself.
		IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals(201, started.requestCode);
		return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
	}

	private void loginWith(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.editText_username)).setText(name);
		((EditText) login.findViewById(R.id.editText_pwd)).setText(password);
		login.findViewById(R.id.button_login_direct).performClick();
	}

	@Test
	public void passwordLoginReturnsToTheCallerWithTheProfileAndTheCheckIn() throws Exception {
		ActivityController<SettingActivity> caller = settings();
		SettingActivity setting = caller.get();
		LoginActivity login = openLogin(setting);
		// Pausing the caller mirrors it going behind the login screen, so the later resume is what
		// shows the login result.
		caller.pause();

		// The empty-field toast is checked without any wait, so it must be shown on the click
		// itself, before any request is made.
		loginWith(login, "", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		loginWith(login, "editor", "wrong");
		// A wrong password is answered by the server, so the failure toast has to be awaited, and
		// no user may be stored afterwards.
		ServerRule.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs.isLoggedIn());

		loginWith(login, "editor", "editor123");
		ServerRule.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(1L, prefs.getUid());
		assertEquals("美丽编辑部", prefs.getUsername());
		// The daily check-in follows a successful login on its own and stores today's date as
		// yyyyMMdd.
		ServerRule.waitFor(() -> ShadowToast.showedToast("签到成功，积分+5，经验+5"));
		assertEquals(today(), prefs.getSignUpDate());

		// Hands the login result back to the paused settings screen; on resume it toasts the
		// login, and its log item then offers logout.
		shadowOf(setting).receiveResult(new Intent(setting, LoginActivity.class), Activity.RESULT_OK, null);
		caller.resume();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("退出登录", text(setting, R.id.setting_log));
	}

	/** A Weibo login (web sign-in) binds Weibo and not QQ; a QQ login binds QQ and not Weibo. */
	@Test
	public void eachLoginBindsTheAccountItUsed() throws Exception {
		LoginActivity login = openLogin(settings().get());
		// The Weibo button starts a web sign-in screen for a result, and its class is read from
		// the recorded intent rather than named here.
		login.findViewById(R.id.button_login_sina).performClick();
		IntentForResult web = shadowOf(login).getNextStartedActivityForResult();
		Activity weibo = Robolectric.buildActivity(Class.forName(web.intent.getComponent().getClassName())
				.asSubclass(Activity.class), web.intent).setup().get();
		WebView page = (WebView) weibo.findViewById(R.id.weibo_webview);
		// Calling onPageStarted with a redirect URL whose fragment carries access_token,
		// expires_in and uid makes the sign-in screen finish with RESULT_OK, as the next lines
		// check.
		shadowOf(page).getWebViewClient().onPageStarted(page,
				"http://www.app.example/oauth.html#access_token=T0K3N&expires_in=3600&uid=1234567890", null);
		ServerRule.waitFor(weibo::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());

		// The sign-in screen's result goes back to the login screen under the intent that started
		// it, which completes the Weibo login.
		shadowOf(login).receiveResult(web.intent, Activity.RESULT_OK, shadowOf(weibo).getResultIntent());
		ServerRule.waitFor(login::isFinishing);
		assertTrue(prefs.isLoggedIn());
		assertEquals("1234567890", prefs.getSinaId());
		assertEquals("微博用户1234567890", prefs.getWeiboUsername());
		assertTrue(prefs.checkSinaBinding());
		assertFalse(prefs.checkQqBinding());

		// Clears a binding with unbindPlatform(1) and keeps the Weibo user's uid, so the QQ login
		// below can be shown to create a different user.
		prefs.unbindPlatform(1);
		long weiboUid = prefs.getUid();
		Activity mine = settings().get();
		// Starts the login the way other screens do, through LoginActivity.start, and builds the
		// activity from the recorded intent.
		LoginActivity.start(mine, 1111, "mine");
		login = Robolectric.buildActivity(LoginActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		login.findViewById(R.id.button_login_qq).performClick();
		ServerRule.waitFor(login::isFinishing);
		assertTrue(prefs.getUid() != weiboUid);
		assertEquals(32, prefs.getTencentId().length());
		assertTrue(prefs.checkQqBinding());
		assertFalse(prefs.checkSinaBinding());
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * Makes ActivityManager report only this app's process, at the given importance;
	 * leaveAndReturn switches it between background and foreground around the stop and the
	 * restart.
	 */
	private static void appIn(int importance) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = DbnApp.getAppContext().getPackageName();
		process.importance = importance;
		ActivityManager manager = (ActivityManager) DbnApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(process));
	}

	/**
	 * Reports background before the stop and foreground before the restart, the order that a real
	 * leave and return shows, and settle then runs whatever the return started.
	 */
	private static void leaveAndReturn(ActivityController<SettingActivity> controller) throws Exception {
		appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		controller.pause().stop();
		appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		controller.restart().start().resume();
		ServerRule.settle();
	}

	/** The check-in runs on the first return to the foreground of a day not yet checked in. */
	@Test
	public void dailyCheckInRunsOnceADayOnReturn() throws Exception {
		ActivityController<SettingActivity> controller = settings();
		ServerRule.login(controller.get(), "alice", "pw");
		// Marks today as checked in, so the first return must show no toast at all.
		prefs.saveSignUpDate();
		leaveAndReturn(controller);
		assertEquals(0, ShadowToast.shownToastCount());

		// Writing an old date straight into the shared preference under the app's key makes today
		// count as not checked in again, without touching the clock.
		PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
				.putString(controller.get().getString(R.string.pref_sign_up_date), "20000101").commit();
		leaveAndReturn(controller);
		ServerRule.waitFor(() -> ShadowToast.showedToast("签到成功，积分+5，经验+5"));
		assertEquals(today(), prefs.getSignUpDate());
	}

	/** The next beat of the message heartbeat waits on the main looper while it runs. */
	private static boolean heartbeatRunning() {
		// A zero duration means nothing is scheduled on the main looper, so the check assumes the
		// heartbeat is the only delayed task left.
		return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
	}

	/** Logout stops the heartbeat and clears the stored user; the platform bindings stay. */
	@Test
	public void logoutClearsTheUserButKeepsBindings() throws Exception {
		SettingActivity setting = settings().get();
		LoginActivity login = openLogin(setting);
		loginWith(login, "alice", "pw");
		ServerRule.waitFor(login::isFinishing);
		assertTrue(heartbeatRunning());
		// Binds QQ while logged in, so the logout below can show that the binding survives it.
		setting.findViewById(R.id.setting_sns_panel_qq).performClick();
		ServerRule.settle();
		assertEquals("退出登录", text(setting, R.id.setting_log));

		setting.findViewById(R.id.setting_log).performClick();
		confirmDialog();
		// Logout finishes in the background; a null session key shows that the stored user has
		// been cleared.
		ServerRule.waitFor(() -> prefs.getSessionKey() == null);
		assertFalse(prefs.isLoggedIn());
		assertEquals("", prefs.getUsername());
		assertTrue(prefs.checkQqBinding());
		assertEquals("登录", text(setting, R.id.setting_log));
		assertFalse(heartbeatRunning());
	}

	/** Weibo through the installed client (SSO) and QQ; the names show; the official account is followed once. */
	@Test
	public void bindFollowAndUnbindInSettings() throws Exception {
		// Registers a package with the Weibo client's name and a version, so settings binds Weibo
		// through the installed client instead of the web page.
		PackageInfo weiboClient = new PackageInfo();
		weiboClient.packageName = "com.sina.weibo";
		weiboClient.versionCode = 3;
		weiboClient.applicationInfo = new ApplicationInfo();
		weiboClient.applicationInfo.packageName = "com.sina.weibo";
		shadowOf(DbnApp.getAppContext().getPackageManager()).installPackage(weiboClient);
		SettingActivity setting = settings().get();

		// Following needs a Weibo binding, so this first click is refused at once with a toast.
		setting.findViewById(R.id.setting_follow).performClick();
		assertEquals("请使用微博登录", ShadowToast.getTextOfLatestToast());

		setting.findViewById(R.id.setting_sns_panel_qq).performClick();
		ServerRule.waitFor(() -> text(setting, R.id.setting_sns_qq_status).startsWith("QQ用户"));
		assertTrue(ShadowToast.showedToast("绑定成功"));
		setting.findViewById(R.id.setting_sns_panel_sina).performClick();
		ServerRule.waitFor(() -> text(setting, R.id.setting_sns_weibo_status).equals("微博用户" + prefs.getSinaId()));

		// The second follow must be answered as already followed, so the official account is
		// followed only once.
		setting.findViewById(R.id.setting_follow).performClick();
		ServerRule.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		setting.findViewById(R.id.setting_follow).performClick();
		ServerRule.waitFor(() -> "你已经关注过了".equals(ShadowToast.getTextOfLatestToast()));

		setting.findViewById(R.id.setting_sns_panel_qq).performClick();
		confirmDialog();
		ServerRule.waitFor(() -> text(setting, R.id.setting_sns_qq_status).isEmpty());
		assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
		setting.findViewById(R.id.setting_sns_panel_sina).performClick();
		confirmDialog();
		ServerRule.waitFor(() -> text(setting, R.id.setting_sns_weibo_status).isEmpty());
		assertFalse(prefs.checkSinaBinding() || prefs.checkQqBinding());
		setting.findViewById(R.id.setting_follow).performClick();
		assertEquals("请使用微博登录", ShadowToast.getTextOfLatestToast());
	}

	private static void share(PostDetailActivity post, int position) {
		post.findViewById(R.id.post_detail_share_btn).performClick();
		// sharePopup is read straight from the activity; the grid's adapter builds the cell for
		// the position, and it is clicked without the popup being laid out.
		GridView grid = (GridView) post.sharePopup.getContentView().findViewById(R.id.share_destinations);
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	/** WeChat timeline and session go at once; QQ and Weibo sign in first, then notify the result. */
	@Test
	public void sharePostToEachTarget() throws Exception {
		Activity host = settings().get();
		PostDetailActivity.launch(host, 1);
		PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// Sharing needs the loaded post and its share URL, so the test waits for both before
		// opening the popup.
		ServerRule.waitFor(() -> post.thread != null && post.thread.getShareURL() != null);
		String title = post.thread.getTitle();

		share(post, 0);
		share(post, 1);
		List<String> sent = new ArrayList<String>();
		// The WeChat shares are checked through the messages logged under the WXAPI tag, one for
		// each scene, from the shares at positions 0 and 1.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
			sent.add(item.msg);
		}
		assertTrue(sent.contains("shared to scene 1: " + title));
		assertTrue(sent.contains("shared to scene 0: " + title));

		NotificationManager notifications = (NotificationManager) DbnApp.getAppContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Position 3 signs in with QQ first, and its result comes back as a notification, whose
		// ticker text the test waits for.
		share(post, 3);
		ServerRule.waitFor(() -> "分享成功".equals(tickerOf(notifications)));
		assertTrue(prefs.checkQqBinding());

		// Clears the QQ notification so that only the Weibo share can satisfy the wait below.
		notifications.cancelAll();
		share(post, 2);
		IntentForResult web = shadowOf(post).getNextStartedActivityForResult();
		// The sign-in screen's result is handed back directly, with the token, expiry and uid
		// extras, without the web page.
		Intent signedIn = new Intent().putExtra("access_token", "T0K3N").putExtra("expires_in", "3600")
				.putExtra("uid", "1234567890");
		shadowOf(post).receiveResult(web.intent, Activity.RESULT_OK, signedIn);
		ServerRule.waitFor(() -> "分享成功".equals(tickerOf(notifications)));
		assertTrue(prefs.checkSinaBinding());
	}

	private static String tickerOf(NotificationManager manager) {
		List<Notification> all = shadowOf(manager).getAllNotifications();
		// Only the first notification's ticker is read; the result is null when there is no
		// notification or it has no ticker.
		return all.isEmpty() || all.get(0).tickerText == null ? null : all.get(0).tickerText.toString();
	}
}
