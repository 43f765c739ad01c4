/*
 * Robolectric tests that drive the profile screens against the server ServerRule runs: the mine
 * tab inside MainActivity, another user's UserProfileActivity, avatar upload through
 * ChoosePhotoActivity, nickname and region editing through SettingActivity, ModifyUserInfoActivity
 * and PickRegionActivity, and the follower list in MyAttentionListActivity. Each test first builds
 * server state with the helpers: as signs in, fan signs in a fresh user, and follow posts a
 * FollowRequest. It then opens screens and turns each Intent the app started into a built activity
 * with next. Screen data loads asynchronously, so assertions on it poll with waitFor first. All
 * tests share the StylistFollowCache singleton, which setUp empties.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.CheckLoginRequest;
import com.ralvaro.skincare.api.CheckLoginResponse;
import com.ralvaro.skincare.api.FollowRequest;
import com.ralvaro.skincare.api.FollowResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.model.profile.StylistFollowCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: the mine tab, another user's profile, the avatar, nickname and region, following and
 * the followers/following lists, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Each test gets its own server from this rule; login, waitFor and settle are its static
	 * helpers.
	 */
	@Rule
	public ServerRule api = new ServerRule();

	/**
	 * A bare activity that serves as the Context for the HTTP client, logins and the cache, and as
	 * the starter whose next started Intent the tests inspect.
	 */
	private Activity host;
	private StylistFollowCache cache;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Fetched against host so assertions can check which uids the follow buttons added or
		// removed.
		cache = StylistFollowCache.getInstance(host);
		// The cache outlives a test, and every test's server hands out the same uids.
		cache.clear();
	}

	/**
	 * Signs in under name with password "pw" and returns the server's uid. The stored session
	 * becomes the one every later request uses, so calling as again switches the current user.
	 */
	private long as(String name) throws Exception {
		return ServerRule.login(host, name, "pw");
	}

	/**
	 * Follows uid as whichever user's session is stored at the time; the response is not checked.
	 */
	private void follow(long uid) throws Exception {
		HttpClient.getInstance(host).execute(new FollowRequest.Builder(uid).create(), FollowResponse.class);
	}

	/** A new user, signed in straight through the login request, follows uid. */
	private void fan(String name, long uid) throws Exception {
		// The session key from the login response is stored by hand, so the fan stays the current
		// user afterwards and callers must sign someone else back in.
		UserPreferences.getInstance().setSessionKey(HttpClient.getInstance(host)
				.execute(new CheckLoginRequest.Builder("pw", name).create(), CheckLoginResponse.class)
				.getUserInfo().getSessionKey());
		follow(uid);
	}

	/** The screen that the app just asked `from` to start, or null when it started none. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Taking the Intent removes it from the shadow's queue, so successive calls check started
		// screens in order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A null type asserts that nothing at all was started.
		if (type == null) {
			assertNull(intent);
			return null;
		}
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Returns an unstarted controller; callers either call setup() or only read its Intent.
		return Robolectric.buildActivity(type, intent);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Switching the tab host to tag "mine" only schedules the fragment; flushing pending
	 * transactions makes it findable with a view before it is returned.
	 */
	private static UserProfileFragment mineTab(MainActivity main) {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mine");
		main.getSupportFragmentManager().executePendingTransactions();
		return (UserProfileFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
	}

	@Test
	public void mineTabPromptsLoginThenShowsTheProfileAndOpensItsScreens() throws Exception {
		// Alice follows bob, then bob follows alice, so alice ends with one fan and one followed
		// user; the counts later asserted as (1) come from this.
		long bob = as("bob");
		long alice = as("alice");
		follow(bob);
		as("bob");
		follow(alice);
		// Signed out, the tab shows the login prompt and a fan count of 0.
		UserPreferences.getInstance().clearUserInfo();

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		UserProfileFragment mine = mineTab(main);
		final View root = mine.getView();
		assertEquals("点击登录", text(root, R.id.user_profile_click_to_login));
		assertEquals("粉丝  (0)", text(root, R.id.users_fan_num));
		root.findViewById(R.id.user_profile_click_to_login).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		// Pausing, signing in and then resuming around the login result mimics coming back from
		// LoginActivity; the resume is what makes the fragment reload for alice.
		controller.pause();
		as("alice");
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		controller.resume();
		// The reloaded fan count is the signal that the profile has arrived; the other fields are
		// asserted only after it.
		waitFor(() -> "粉丝  (1)".equals(text(root, R.id.users_fan_num)));
		assertEquals("alice", text(root, R.id.user_profile_username));
		assertEquals("关注  (1)", text(root, R.id.users_follow_num));
		assertEquals("帖子  (0)", text(root, R.id.users_post_num));
		assertEquals("收藏  (0)", text(root, R.id.users_fav_num));
		assertTrue(text(root, R.id.user_profile_credit).startsWith("积分："));
		assertTrue(text(root, R.id.user_profile_experience).startsWith("经验 "));
		// The camera badge on the avatar is visible because this is the signed-in user's own
		// profile.
		assertEquals(View.VISIBLE, root.findViewById(R.id.user_head_camera).getVisibility());

		// The fan bar opens a list for alice's id in mode 1; the follow bar below uses mode 2.
		root.findViewById(R.id.users_fan_bar).performClick();
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(alice, list.getLongExtra("user_id", 0));
		assertEquals(1, list.getIntExtra("mode", 0));
		root.findViewById(R.id.users_follow_bar).performClick();
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("mode", 0));
		// The post bar starts no screen at all.
		root.findViewById(R.id.users_post_bar).performClick();
		next(main, null);
		root.findViewById(R.id.titlebar_next_btn).performClick();
		next(main, PrivateMessageSessionActivity.class);
		root.findViewById(R.id.context_btn_text).performClick();
		next(main, SettingActivity.class);
	}

	@Test
	public void anotherUsersProfileFollowsAndUnfollowsKeepingTheCacheInStep() throws Exception {
		long alice = as("alice");
		// User 2 is a profile on the server whose name, credit, experience and two posts the
		// asserts below pin.
		UserProfileActivity.start(host, 2L, true);
		final UserProfileActivity other = next(host, UserProfileActivity.class).setup().get();
		final View root = other.getWindow().getDecorView();
		// Name and post count are waited for together since nothing shows when both have arrived.
		waitFor(() -> "护肤达人小安".equals(text(root, R.id.user_profile_username))
				&& text(root, R.id.users_post_num).endsWith("(2)"));
		assertEquals("积分：60", text(root, R.id.user_profile_credit));
		assertEquals("经验 95", text(root, R.id.user_profile_experience));
		final TextView button = (TextView) root.findViewById(R.id.user_profile_add_attention);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("关注", button.getText().toString());

		// A click on the unfollowed button follows: the toast appears, uid 2 enters the cache and
		// the label flips to unfollow.
		button.performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(cache.contains(2L));
		assertEquals("取消关注", button.getText().toString());
		// A second, freshly loaded profile of user 2 shows one fan and the unfollow label, so the
		// follow reached the server and not just the first screen's button.
		UserProfileActivity.start(host, 2L, true);
		final View again = next(host, UserProfileActivity.class).setup().get().getWindow().getDecorView();
		waitFor(() -> "粉丝  (1)".equals(text(again, R.id.users_fan_num)));
		assertEquals("取消关注", text(again, R.id.user_profile_add_attention));

		// Clicking the same button again unfollows, taking uid 2 back out of the cache.
		button.performClick();
		waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cache.contains(2L));
		assertEquals("关注", button.getText().toString());
		// On someone else's profile the message button opens SixinChatActivity with that user's
		// id.
		root.findViewById(R.id.titlebar_next_btn).performClick();
		assertEquals(2L, next(other, SixinChatActivity.class).getIntent().getLongExtra("user_id", 0));

		// One's own profile offers no follow button, and its message button opens the sessions.
		UserProfileActivity.start(host, alice, true);
		UserProfileActivity own = next(host, UserProfileActivity.class).setup().get();
		assertEquals(View.GONE, own.findViewById(R.id.user_profile_add_attention).getVisibility());
		own.findViewById(R.id.titlebar_next_btn).performClick();
		next(own, PrivateMessageSessionActivity.class);
	}

	@Test
	public void avatarFromTheGalleryIsUploadedAndShownInTheProfile() throws Exception {
		as("alice");
		// Kept to prove that the upload changed the stored avatar URL.
		final String before = UserPreferences.getInstance().getAvatarUrl();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		final UserProfileFragment mine = mineTab(main);
		// The message button works before the profile has come.
		mine.getView().findViewById(R.id.titlebar_next_btn).performClick();
		next(main, PrivateMessageSessionActivity.class);
		// The message click above went through before the profile loaded; the gallery step needs
		// userInfo, so it waits for it.
		waitFor(() -> mine.userInfo != null);

		// The gallery menu item starts ChoosePhotoActivity, which in turn starts an ACTION_PICK
		// Intent.
		mine.onContextItemSelected(new RoboMenuItem(R.id.menu_choose_photo_gallery));
		Intent chooseIntent = shadowOf(main).getNextStartedActivity();
		ChoosePhotoActivity choose = Robolectric.buildActivity(ChoosePhotoActivity.class, chooseIntent).setup().get();
		Intent pick = shadowOf(choose).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A real 64×64 PNG is written so that the chooser and upload get a decodable file.
		File photo = new File(host.getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answering the pick makes the chooser finish with its own result, which is then handed to
		// main as the answer to chooseIntent.
		shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(choose.isFinishing());

		shadowOf(main).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		final String after = UserPreferences.getInstance().getAvatarUrl();
		assertFalse(after.equals(before));
		// The new URL is fetched to check the server actually serves the uploaded picture.
		HttpURLConnection picture = (HttpURLConnection) new URL(after).openConnection();
		assertEquals(200, picture.getResponseCode());
		picture.disconnect();
		// Pausing and resuming makes the fragment reload, so its userInfo must come back with the
		// new URL.
		controller.pause().resume();
		waitFor(() -> after.equals(mine.userInfo.getAvatarURL()));
	}

	@Test
	public void nicknameAndRegionAreSavedAndAnEmptyNicknameIsRefused() throws Exception {
		as("alice");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.setting_personal).performClick();
		// The same Intent is reused to build two editor instances, one per case.
		Intent modifyIntent = shadowOf(setting).getNextStartedActivity();
		ModifyUserInfoActivity empty = Robolectric.buildActivity(ModifyUserInfoActivity.class, modifyIntent).setup().get();
		assertEquals("alice", text(empty.getWindow().getDecorView(), R.id.nickname_content));
		((TextView) empty.findViewById(R.id.nickname_content)).setText("");
		// Saving with an empty nickname shows the failure toast and leaves the stored name as
		// alice.
		empty.findViewById(R.id.titlebar_next_btn).performClick();
		waitFor(() -> "资料修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("alice", UserPreferences.getInstance().getUsername());

		ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, modifyIntent).setup().get();
		modify.findViewById(R.id.user_region).performClick();
		Intent pickIntent = shadowOf(modify).getNextStartedActivity();
		PickRegionActivity pick = Robolectric.buildActivity(PickRegionActivity.class, pickIntent).setup().get();
		// Manual mode shows the lists; each tap goes through a row built by the adapter, so the
		// row's own click handler runs rather than the list's item click.
		pick.findViewById(R.id.switch_to_manual).performClick();
		pick.provinceListView.getAdapter().getView(0, null, pick.provinceListView).performClick();
		pick.cityAdapter.getView(0, null, pick.cityListView).performClick();
		pick.districtAdapter.getView(0, null, pick.districtListView).performClick();
		// The picker's result is delivered to the editor by hand; the label then shows the picked
		// names and saving stores region 110101.
		shadowOf(modify).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("北京市 东城区", text(modify.getWindow().getDecorView(), R.id.user_region));
		((TextView) modify.findViewById(R.id.nickname_content)).setText("小艾");
		modify.findViewById(R.id.titlebar_next_btn).performClick();
		waitFor(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful save closes the editor.
		assertTrue(modify.isFinishing());
		assertEquals("小艾", UserPreferences.getInstance().getUsername());
		assertEquals(110101L, UserPreferences.getInstance().getRegionId());
	}

	@Test
	public void aStoredRegionOpensOnItsDistrictsAndANewProvinceIsPickedInOneTap() throws Exception {
		as("alice");
		// With a stored region, manual mode opens straight on that region's district list, with
		// only the city label filled in.
		UserPreferences.getInstance().setRegionId(310104L);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.setting_personal).performClick();
		ModifyUserInfoActivity modify = next(setting, ModifyUserInfoActivity.class).setup().get();
		modify.findViewById(R.id.user_region).performClick();
		PickRegionActivity pick = next(modify, PickRegionActivity.class).setup().get();
		pick.findViewById(R.id.switch_to_manual).performClick();
		assertEquals(View.GONE, pick.provinceListView.getVisibility());
		assertEquals(View.GONE, pick.cityListView.getVisibility());
		assertEquals(View.VISIBLE, pick.districtListView.getVisibility());
		assertEquals("上海市", text(pick.getWindow().getDecorView(), R.id.textview_city));

		// Tapping the province label reopens the province list; picking row 3 fills the province
		// label and shows its cities.
		pick.provinceTextView.performClick();
		pick.provinceListView.getAdapter().getView(3, null, pick.provinceListView).performClick();
		assertEquals("广东省", text(pick.getWindow().getDecorView(), R.id.textview_province));
		assertEquals(View.VISIBLE, pick.cityListView.getVisibility());
		pick.cityAdapter.getView(1, null, pick.cityListView).performClick();
		pick.districtAdapter.getView(1, null, pick.districtListView).performClick();
		// The result Intent already carries the region id after the district tap, with no confirm
		// step.
		assertEquals(440305L, shadowOf(pick).getResultIntent().getLongExtra("region_id", 0));
	}

	@Test
	public void followerListPagesByTheServersMarkAndFollowsFromItsRows() throws Exception {
		long alice = as("alice");
		// Twenty-one fans: one full page of 20 plus a second page of one. Each fan call leaves
		// that fan signed in, which is why alice signs in again afterwards.
		for (int i = 0; i < 21; i++) {
			fan("fan" + i, alice);
		}
		as("alice");
		MyAttentionListActivity.startFollowers(host, alice);
		final MyAttentionListActivity list = next(host, MyAttentionListActivity.class).setup().get();
		waitFor(() -> list.loadingView.getVisibility() == View.GONE);
		assertEquals("我的粉丝", text(list.getWindow().getDecorView(), R.id.titlebar_title));
		assertEquals(20, list.adapter.getCount());
		// Footer state is 0 after the full first page; after the single-row second page it is 2.
		assertEquals(0, list.footerView.getState());
		list.footerView.performClick();
		waitFor(() -> list.adapter.getCount() == 21);
		assertEquals(2, list.footerView.getState());

		// A fresh row for position 0; re-binding it through getView(0, row, …) after the click
		// checks that the adapter reports the new follow state.
		View row = list.adapter.getView(0, null, null);
		long fan = list.userList.get(0).getUid();
		assertEquals("加关注", text(row, R.id.stylist_item_follow));
		row.findViewById(R.id.stylist_item_follow).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(cache.contains(fan));
		assertEquals("取消关注", text(list.adapter.getView(0, row, null), R.id.stylist_item_follow));
		// Tapping the avatar in a row opens that fan's profile.
		row.findViewById(R.id.stylist_item_user_head).performClick();
		assertEquals(fan, next(list, UserProfileActivity.class).getIntent().getLongExtra("user_id", 0));

		// A refused load (no session) takes the loading panel down and lets the footer retry.
		UserPreferences.getInstance().clearUserInfo();
		// Started with uid 0 and no session, so the server refuses the load.
		MyAttentionListActivity.startFollowings(host, 0L);
		final MyAttentionListActivity failed = next(host, MyAttentionListActivity.class).setup().get();
		waitFor(() -> failed.loadingView.getVisibility() == View.GONE);
		assertEquals(0, failed.footerView.getState());
	}
}
