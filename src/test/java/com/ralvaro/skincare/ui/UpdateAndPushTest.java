/*
 * Drives feedback, the update offer and download, push registration and incoming pushes under
 * Robolectric, with ServerRule answering the app's requests. Outcomes are read back from shadows:
 * the latest toast and alert dialog, the requests held by the shadow DownloadManager, the
 * notifications posted to the NotificationManager field, and the intents the application started
 * or broadcast. Asynchronous work is brought to an end by ServerRule.settle or by waitFor on a
 * condition before anything is asserted. The push tests skip the network: the push helper builds a
 * payload and hands it straight to DbnMessageReceiver, and notificationIntent reads back what
 * tapping a posted notification would launch.
 */
package com.ralvaro.skincare.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.SplashActivity;
import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.push.DbnMessageReceiver;
import com.ralvaro.skincare.push.PushClientCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 16: feedback, the version check and update download, push registration and messages. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {
	/**
	 * JUnit applies rules only from public fields; every test in this class runs with this rule in
	 * place.
	 */
	@Rule
	public ServerRule api = new ServerRule();

	/**
	 * Read once per test instance; the shadow of the NotificationManager below is where the push
	 * and download tests count notifications and fetch them by id.
	 */
	private final Context context = DbnApp.getContext();
	private final NotificationManager notifications = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void feedbackIsSentAndEmptyTextRefused() throws Exception {
		// setup() takes the activity through create, start and resume, so its views can be tapped
		// straight away.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		OnboardingTest.tap(setting, R.id.setting_feedback);
		FeedbackActivity feedback = OnboardingTest.next(setting, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
		OnboardingTest.tap(feedback, R.id.titlebar_next_btn);
		// The activity is already finishing when the tap returns, but the toast is checked with
		// waitFor, as it may appear only after the request completes.
		assertTrue(feedback.isFinishing());
		waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));

		// A fresh screen whose content field was never filled: sending it must end in the
		// feedback_failure toast instead.
		feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		OnboardingTest.tap(feedback, R.id.titlebar_next_btn);
		waitFor(() -> context.getString(R.string.feedback_failure).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void updateOfferedAtMainStartDownloadsAndOpensInstaller() throws Exception {
		// Set before MainActivity is built, because the update offer it brings up at start leads
		// to a download whose destination, checked below, is a file path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The version check runs as MainActivity starts, and its dialog appears only once the
		// answer has come, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the start of the message is checked, which is the first line of the update's
		// content text.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1. 专题页可直接提问"));
		DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// Another download first: the system's ids start at 1, Robolectric's at 0.
		downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other")));
		// Accepting the offer enqueues the update download; settle lets that finish before the
		// shadow DownloadManager is queried.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ServerRule.settle();

		// The filler request above took id 0 in the shadow, so the app's update request is the
		// second one and gets id 1.
		long id = 1;
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
		// Matched by suffix, so the check does not depend on the server's host or on the storage
		// root.
		assertTrue(request.getUri().toString().endsWith("/download/skincare-1.1.apk"));
		assertTrue(request.getDestination().getPath().endsWith("/dbn.apk"));
		// The download completes; the system's downloads provider tells where the file is.
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// Copied to a final local so that the anonymous cursor below can return it.
		final String path = request.getDestination().getPath();
		// Every string column read from this cursor yields the destination path and moveToFirst
		// always succeeds, so whichever column the app reads for the file location, it finds the
		// downloaded file; close does nothing, so the app may close the cursor.
		shadowOf(context.getContentResolver()).setCursor(downloads.getUriForDownloadedFile(id), new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public String getString(int column) {
				return path;
			}

			public void close() {
			}
		});
		// Limited to the app's own package and carrying id 1, the request marked successful above.
		context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(context.getPackageName()));
		ServerRule.settle();
		// The completed download ends in exactly one notification and in an activity start whose
		// MIME type is that of an APK package.
		assertEquals(1, shadowOf(notifications).size());
		Intent installer = shadowOf(DbnApp.getApp()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void settingsCheckShowsEachVersionType() throws Exception {
		// Here the check goes through the server, started from the settings screen's own button.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		OnboardingTest.tap(setting, R.id.setting_check_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Clearing the latest dialog makes the later assertNull mean that no dialog was shown for
		// that response. Traced cases: type 2 shows a dialog whose message is the content, and
		// type 0 shows none and toasts update_no_update.
		ShadowAlertDialog.reset();
		CheckVersionResponse version = new CheckVersionResponse();
		version.setType(2);
		version.setContent("必须更新");
		// Called directly with a hand-built response, so no server answer is involved.
		setting.handleVersionCheck(version);
		assertEquals("必须更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		ShadowAlertDialog.reset();
		version.setType(0);
		setting.handleVersionCheck(version);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(context.getString(R.string.update_no_update), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushRegistrationSetsDeviceAliasAndBroadcastTopic() throws Exception {
		// The test starts no registration itself, so the commands come from the app's own start;
		// settle lets it finish before the broadcasts are read.
		ServerRule.settle();
		List<String> commands = new ArrayList<String>();
		for (Intent sent : shadowOf(DbnApp.getApp()).getBroadcastIntents()) {
			// Only broadcasts carrying a command extra are kept, each turned into the command and
			// its first argument, such as "subscribe-topic topic_broadcast".
			if (sent.hasExtra("command")) {
				commands.add(sent.getStringExtra("command") + " " + sent.getStringArrayListExtra("arguments").get(0));
			}
		}
		assertTrue(commands.contains("set-alias " + AppUtils.getPushAlias(context)));
		assertTrue(commands.contains("subscribe-topic topic_broadcast"));
	}

	/**
	 * Builds a push as the receiver gets it, with the type at the top level and the content, which
	 * gains a title that includes the type, as a field. In these tests notified=false ends in a
	 * posted notification and notified=true in an activity start.
	 */
	private void push(int type, JSONObject content, boolean notified) {
		content.put("title", "标题" + type);
		content.put("description", "内容");
		// The content is serialized again into a string, so the payload reads
		// {"type":100,"content":"{...}"} rather than holding a nested object.
		String payload = new JSONObject().fluentPut("type", type).fluentPut("content", content.toJSONString()).toJSONString();
		new DbnMessageReceiver().onReceive(context, new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
				.putExtra("content", payload).putExtra("notified", notified));
	}

	/**
	 * Looks up a posted notification by id and returns the intent its content PendingIntent would
	 * launch; an id with no notification ends in a NullPointerException here.
	 */
	private Intent notificationIntent(int id) {
		Notification notification = shadowOf(notifications).getNotification(id);
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void replyPushOpensPostThroughMain() {
		// Two replies, to posts 5 and 6 of forum 2. Notification 5 is still found after the
		// second, so a reply's notification is keyed by its postID and the second did not replace
		// the first.
		push(101, new JSONObject().fluentPut("postID", 5).fluentPut("forumID", 2), false);
		push(101, new JSONObject().fluentPut("postID", 6).fluentPut("forumID", 2), false);
		Intent intent = notificationIntent(5);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5L, intent.getLongExtra("post_id", 0));

		// Opening MainActivity with the notification's intent forwards the same post_id on to
		// PostDetailActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Intent post = shadowOf(main).getNextStartedActivity();
		assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(5L, post.getLongExtra("post_id", 0));
	}

	@Test
	public void pushTypesDispatchAndPrivateMessageForOtherUserDropped() {
		// Signed in as uid 42: private messages to uid 7 are dropped whether notified or not, and
		// the type 104 push to uid 42 posts nothing and starts nothing either.
		UserPreferences.getInstance().setUid(42);
		push(102, new JSONObject().fluentPut("toUid", 7), false);
		push(102, new JSONObject().fluentPut("toUid", 7), true);
		push(104, new JSONObject().fluentPut("toUid", 42).fluentPut("workId", 1), false);
		assertEquals(0, shadowOf(notifications).size());
		assertNull(shadowOf(DbnApp.getApp()).getNextStartedActivity());

		// Addressed to the signed-in uid and marked notified, the private message opens the
		// session screen directly, with source 3.
		push(102, new JSONObject().fluentPut("toUid", 42), true);
		Intent started = shadowOf(DbnApp.getApp()).getNextStartedActivity();
		assertEquals(PrivateMessageSessionActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("source", 0));

		// Types 106 and 100 share notification id 7000: the 106 one carries source 2, then the 100
		// one replaces it and points at MainActivity.
		push(106, new JSONObject(), false);
		assertEquals(2, notificationIntent(7000).getIntExtra("source", 0));
		push(100, new JSONObject(), false);
		assertEquals(MainActivity.class.getName(), notificationIntent(7000).getComponent().getClassName());

		// The same type 100 message, given to PushClientCallback with its last flag true, starts
		// SplashActivity instead.
		new PushClientCallback(context).onReceiveMessage("{\"type\":100,\"content\":\"{}\"}", null, null, true);
		assertEquals(SplashActivity.class.getName(),
				shadowOf(DbnApp.getApp()).getNextStartedActivity().getComponent().getClassName());
	}
}
