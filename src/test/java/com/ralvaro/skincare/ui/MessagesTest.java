package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.AddCommentWithPicRequest;
import com.ralvaro.skincare.api.AddPrivateMessageRequest;
import com.ralvaro.skincare.api.NotificationListRequest;
import com.ralvaro.skincare.api.NotificationListResponse;
import com.ralvaro.skincare.api.NotificationResponse;
import com.ralvaro.skincare.api.PublishPostRequest;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.message.MessageItem;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.message.UnreadCountManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 14: notifications, private-message sessions, the chat and the unread badge, against the
 * stub server. Bob writes to alice; alice reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Rule
	public ServerRule api = new ServerRule();

	private Activity host;
	private HttpClient http;
	private long alice, bob;

	@Before
	public void setUp() throws Exception {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		http = HttpClient.getInstance(host);
		// The manager outlives a test: start each one with no heartbeat and no count.
		MessageManager.getInstance(host).stopHeartbeat();
		bob = as("bob");
		alice = as("alice");
		UserPreferences.getInstance().setUid(0);
	}

	private long as(String name) throws Exception {
		return ServerRule.login(host, name, "pw");
	}

	/** Alice posts, bob comments n times: n notifications for alice. Returns the post id. */
	private long repliesToAlice(int n) throws Exception {
		as("alice");
		long postId = http.execute(new PublishPostRequest.Builder(1, "求推荐", "干皮用什么").create(), JSONObject.class)
				.getJSONObject("data").getLongValue("postID");
		as("bob");
		for (int i = 0; i < n; i++) {
			http.execute(new AddCommentWithPicRequest.Builder(postId, 0, "回复" + i).create(), JSONObject.class);
		}
		return postId;
	}

	private void bobSends(String... texts) throws Exception {
		as("bob");
		for (String text : texts) {
			http.execute(new AddPrivateMessageRequest.Builder(alice, text).create(), JSONObject.class);
		}
	}

	private int unreadOnServer() throws Exception {
		int unread = 0;
		for (NotificationResponse n : http.execute(new NotificationListRequest.Builder(100, 0).create(),
				NotificationListResponse.class).getNotifications()) {
			unread += n.getIsNew();
		}
		return unread;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static View row(PullToRefreshListView list, int i) {
		ListView lv = list.getRefreshableView();
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	private static void clickRow(PullToRefreshListView list, int i) {
		ListView lv = list.getRefreshableView();
		int position = lv.getHeaderViewsCount() + i;
		lv.performItemClick(row(list, i), position, lv.getAdapter().getItemId(position));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void notificationsPageOpenOneAndReadAllClearTheCount() throws Exception {
		long postId = repliesToAlice(45);
		as("alice");
		final MessageManager messages = MessageManager.getInstance(host);
		messages.startHeartbeat();
		waitFor(() -> messages.getUnreadCount() == 45);

		final PrivateMessageSessionActivity center = Robolectric.buildActivity(PrivateMessageSessionActivity.class,
				new Intent(host, PrivateMessageSessionActivity.class)).setup().get();
		waitFor(() -> center.notifications.size() == 20);
		assertEquals("bob", text(row(center.listView, 0), R.id.session_user_name));
		assertEquals(View.VISIBLE, row(center.listView, 0).findViewById(R.id.session_has_read_flag).getVisibility());
		ServerRule.pull(center.listView, true);
		waitFor(() -> center.notifications.size() == 40);
		ServerRule.pull(center.listView, true);
		waitFor(() -> center.notifications.size() == 45);
		Set<Long> ids = new HashSet<Long>();
		for (NotificationResponse n : center.notifications) {
			ids.add(n.getNotificationId());
		}
		assertEquals(45, ids.size());
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, center.listView.getMode());

		clickRow(center.listView, 0);
		Intent detail = shadowOf(center).getNextStartedActivity();
		assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(postId, detail.getLongExtra("post_id", 0));
		assertEquals(center.notifications.get(0).getInfo().getReplyId(), detail.getLongExtra("reply_id", 0));
		assertEquals(44, messages.getUnreadCount());
		waitFor(() -> unreadOnServer() == 44);

		tap(center, R.id.titlebar_next_btn);
		assertEquals(0, messages.getUnreadCount());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> unreadOnServer() == 0);
		assertEquals(View.INVISIBLE, row(center.listView, 1).findViewById(R.id.session_has_read_flag).getVisibility());
		// The next beat brings the server's count, which stays at 0.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		ServerRule.settle();
		assertEquals(0, messages.getUnreadCount());
	}

	@Test
	public void sessionTabListsConversationsAndOpensTheChat() throws Exception {
		repliesToAlice(2);
		bobSends("你好", "在吗");
		as("alice");
		final PrivateMessageSessionActivity center = Robolectric.buildActivity(PrivateMessageSessionActivity.class,
				new Intent(host, PrivateMessageSessionActivity.class)).setup().get();
		// The tabs hold lists of different lengths.
		waitFor(() -> center.notifications.size() == 2);
		tap(center, R.id.private_msgs);
		ListView list = center.listView.getRefreshableView();
		assertEquals(list.getAdapter().getCount(), list.getCount());
		waitFor(() -> center.privateMessages.size() == 1);
		View session = row(center.listView, 0);
		assertEquals("bob", text(session, R.id.session_user_name));
		assertEquals("在吗", text(session, R.id.session_message));
		assertEquals(View.VISIBLE, session.findViewById(R.id.session_has_read_flag).getVisibility());

		clickRow(center.listView, 0);
		SixinChatActivity chat = next(center, SixinChatActivity.class);
		assertEquals(bob, chat.userId);
		assertEquals("bob", ((TextView) chat.findViewById(R.id.titlebar_title)).getText().toString());
	}

	@Test
	public void chatLoadsOlderSendsTextAndPictureAndFetchesNewOnes() throws Exception {
		String[] earlier = new String[12];
		for (int i = 0; i < earlier.length; i++) {
			earlier[i] = "m" + i;
		}
		bobSends(earlier);
		as("alice");
		SixinChatActivity.start(host, bob, null, "bob");
		final SixinChatActivity chat = next(host, SixinChatActivity.class);
		waitFor(() -> chat.messages.size() == 10);
		assertEquals("m11", chat.messages.get(9).getMessage().getMessage());
		assertEquals(1, chat.messages.get(9).getType());
		ServerRule.pull(chat.listView, false);
		waitFor(() -> chat.messages.size() == 12);
		assertEquals("m0", chat.messages.get(0).getMessage().getMessage());
		assertEquals(PullToRefreshBase.Mode.DISABLED, chat.listView.getMode());

		((EditText) chat.findViewById(R.id.sixin_chat_edittext)).setText("谢谢");
		tap(chat, R.id.sixin_chat_send_btn);
		final MessageItem sentText = chat.messages.get(12);
		assertEquals("谢谢", sentText.getMessage().getMessage());
		waitFor(() -> sentText.getMessage().getMessageId() > 0);

		Thread.sleep(2);
		chat.onContextItemSelected(new RoboMenuItem(R.id.menu_choose_photo_gallery));
		ChoosePhotoActivity chooser = next(chat, ChoosePhotoActivity.class);
		Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
		Uri photo = Uri.fromFile(new File("stubs/stubserver/pics/thread_1.png").getAbsoluteFile());
		shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertTrue(chooser.isFinishing());
		shadowOf(chat).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(),
				shadowOf(chooser).getResultIntent());
		final MessageItem sentPic = chat.messages.get(13);
		assertTrue(sentPic.getMessage().getIsPic());
		View picRow = chat.adapter.getView(13, null, chat.listView.getRefreshableView());
		assertEquals(View.VISIBLE, picRow.findViewById(R.id.chat_item_right_pic_uploading_view).getVisibility());
		waitFor(() -> sentPic.getMessage().getMessageId() > 0);
		assertTrue(sentPic.getMessage().getMessageId() != sentText.getMessage().getMessageId());
		picRow = chat.adapter.getView(13, null, chat.listView.getRefreshableView());
		assertEquals(View.GONE, picRow.findViewById(R.id.chat_item_right_pic_uploading_view).getVisibility());

		bobSends("不客气");
		as("alice");
		chat.fetchNewMessages();
		waitFor(() -> chat.messages.size() >= 15);
		ServerRule.settle();
		// The server's copies of the two sent messages took the place of the local ones.
		assertEquals(15, chat.messages.size());
		assertEquals("不客气", chat.messages.get(14).getMessage().getMessage());
		MessageItem pic = chat.messages.get(13);
		assertNotNull(pic.getThumbUri());
		chat.adapter.getView(13, null, chat.listView.getRefreshableView())
				.findViewById(R.id.chat_item_right_content_pic).performClick();
		Intent view = shadowOf(chat).getNextStartedActivity();
		assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
	}

	@Test
	public void heartbeatFeedsTheBadgeFromLoginToLogout() throws Exception {
		repliesToAlice(2);
		bobSends("你好");
		UserPreferences.getInstance().setUid(0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView badge = (TextView) main.findViewById(R.id.tab_mine_msg);
		assertEquals(View.GONE, badge.getVisibility());

		LoginActivity.start(main, 1111, "mine");
		LoginActivity login = next(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.editText_username)).setText("alice");
		((EditText) login.findViewById(R.id.editText_pwd)).setText("pw");
		tap(login, R.id.button_login_direct);
		waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mine");
		ServerRule.settle();
		TextView count = (TextView) main.findViewById(R.id.user_profile_message_num);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("3", count.getText().toString());

		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		tap(setting, R.id.setting_log);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> badge.getVisibility() == View.GONE);
		assertEquals(View.GONE, count.getVisibility());
		assertEquals(0, MessageManager.getInstance(host).getUnreadCount());
	}

	@Test
	public void badgeShowsOnlyForALoggedInUserAndShrinksFromAHundred() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TextView badge = (TextView) controller.get().findViewById(R.id.tab_mine_msg);
		UnreadCountManager counts = UnreadCountManager.getInstance(host);
		counts.setUnreadCount(5);
		assertEquals(View.GONE, badge.getVisibility());

		as("alice");
		controller.pause().resume();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("5", badge.getText().toString());
		assertEquals(10f, badge.getTextSize(), 0.01f);
		counts.setUnreadCount(120);
		controller.pause().resume();
		assertEquals("120", badge.getText().toString());
		assertEquals(8f, badge.getTextSize(), 0.01f);
		counts.decreaseUnreadCount();
		assertEquals("119", badge.getText().toString());
		counts.setUnreadCount(0);
		assertEquals(View.GONE, badge.getVisibility());
	}
}
