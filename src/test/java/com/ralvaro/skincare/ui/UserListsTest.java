/*
 * Exercises loving a post and the lists of a user's posts, comments and loved posts under
 * Robolectric, seeding data through HttpClient and ProfileHelper with ServerRule answering. Each
 * test signs in with ServerRule.login, creates what it needs, then opens a list from
 * MainActivity's mine tab (fromMineTab) or from a UserProfileActivity (open), building the started
 * activity from its captured intent. Rows come from the list's adapter via row, and are then
 * clicked, which opened checks, or long-pressed, which deleteByLongPress confirms. The local
 * favourite table is read through stored, which settles pending work first.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.AddCommentWithPicRequest;
import com.ralvaro.skincare.api.PublishPostRequest;
import com.ralvaro.skincare.api.PublishResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.FavPost;
import com.ralvaro.skincare.dao.FavPostDao;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.model.profile.FavoriteCache;
import com.ralvaro.skincare.model.profile.ProfileHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: loving a post, and the user's posts, comments and loved posts (opened from the mine tab),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
	@Rule
	public ServerRule api = new ServerRule();

	/**
	 * A plain activity that serves as the context and as the starter of launched screens, whose
	 * shadow yields their intents; http is the HttpClient for it, used to publish seed posts and
	 * comments.
	 */
	private Activity host;
	private HttpClient http;

	@Before
	public void setUp() throws Exception {
		// Rebuilt before every test, so intents left over from an earlier test's host are never
		// read.
		host = Robolectric.buildActivity(Activity.class).setup().get();
		http = HttpClient.getInstance(host);
	}

	private List<Long> stored() throws Exception {
		// Settles first so that writes still in flight reach the FavPost table before it is read.
		ServerRule.settle();
		List<Long> ids = new ArrayList<Long>();
		// Collects every stored post id in the order loadAll gives them; with a single love, that
		// post is at index 0.
		for (FavPost post : DaoManager.getInstance(host).getDao(FavPostDao.class).loadAll()) {
			ids.add(post.getPostId());
		}
		return ids;
	}

	/** Taps a bar of the mine tab (or of another user's profile) until its count has come and it opens its list. */
	private static <T extends Activity> T open(final Activity from, final View root, final int bar, Class<T> type)
			throws Exception {
		// A one-element array carries the started intent out of the lambda, which can capture only
		// effectively final locals. Each attempt clicks the bar again and takes the next started
		// intent, so the loop stops on the first click that launched something.
		final Intent[] started = new Intent[1];
		waitFor(() -> {
			root.findViewById(bar).performClick();
			return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
		});
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		// Built from the started intent itself, so whatever extras the bar put in reach the new
		// activity.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	private <T extends Activity> T fromMineTab(int bar, Class<T> type) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(host, MainActivity.class)).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mine");
		// The tab switch only schedules the fragment; executing pending transactions now attaches
		// it, so findFragmentByTag below returns it with its view.
		main.getSupportFragmentManager().executePendingTransactions();
		return open(main, main.getSupportFragmentManager().findFragmentByTag("mine").getView(), bar, type);
	}

	/** A row as the list shows it, in a parent of its own so that a long press can reach one. */
	private static View row(ListAdapter adapter, PullToRefreshListView list, int position) {
		// Passing null as the convertView makes the adapter inflate a new row for that position.
		View row = adapter.getView(position, null, list.getRefreshableView());
		new FrameLayout(list.getContext()).addView(row);
		return row;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The post a row click opened. */
	private static ThreadResponse opened(Activity list) {
		// Consumes the next started intent, so each call checks the launch that follows the
		// previous one.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getParcelableExtra("post");
	}

	/** Long-presses the row and confirms the delete dialog it shows. */
	private static void deleteByLongPress(View row) {
		assertTrue(row.performLongClick());
		// The long press must have left an AlertDialog as the latest dialog; the cast fails
		// otherwise.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the confirm click posted, so the adapter count can be
		// checked right after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loveAsksForLoginThenTogglesTheButtonAndTheFavouriteTable() throws Exception {
		// Signed out first: the love button then only sends the user to LoginActivity and stays
		// unselected.
		UserPreferences.getInstance().clearUserInfo();
		PostDetailActivity.launch(host, 2);
		ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup();
		final PostDetailActivity detail = controller.get();
		detail.favButton.performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(detail.favButton.isSelected());

		// login returns the new user's id, kept here to open that user's loved posts later.
		// Pausing and resuming the screen lets it see the sign-in before the button is tapped
		// again.
		long alice = ServerRule.login(host, "alice", "pw");
		controller.pause().resume();
		detail.favButton.performClick();
		waitFor(() -> detail.favButton.isSelected());
		// After the love, the local table holds post 2 as its first entry.
		assertEquals(2L, (long) stored().get(0));
		// The server holds the love too: it is in alice's loved posts.
		UserFavPostsActivity.start(host, alice);
		final UserFavPostsActivity loved = Robolectric.buildActivity(UserFavPostsActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// loved.threads is filled from the server's answer, so one entry there shows that the love
		// reached the server.
		waitFor(() -> loved.threads.size() == 1);
		assertEquals(2L, loved.threads.get(0).getPostID());

		// Back on the post later, the button shows the state kept in the table.
		PostDetailActivity.launch(host, 2);
		final PostDetailActivity again = Robolectric.buildActivity(PostDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// A second screen for post 2 starts selected from the table alone; unloving it empties the
		// table, and the first screen, after pause and resume, shows unselected too.
		assertTrue(again.favButton.isSelected());
		again.favButton.performClick();
		waitFor(() -> !again.favButton.isSelected());
		assertTrue(stored().isEmpty());
		controller.pause().resume();
		assertFalse(detail.favButton.isSelected());
	}

	@Test
	public void myPostsPageOpenAPostAndDeleteOneOnLongPress() throws Exception {
		ServerRule.login(host, "alice", "pw");
		// 21 posts, each 3 ms after the last so that their times differ. The list loads 20 at
		// first, newest (帖子20) on top; load more brings the 21st, 帖子0, and the footer's state
		// moves from 0 to 2.
		for (int i = 0; i < 21; i++) {
			http.execute(new PublishPostRequest.Builder(1, "帖子" + i, "内容" + i).create(), PublishResponse.class);
			Thread.sleep(3);
		}
		final UserForumPostsActivity posts = fromMineTab(R.id.users_post_bar, UserForumPostsActivity.class);
		waitFor(() -> posts.loadingView.getVisibility() == View.GONE);
		assertEquals("帖子", text(posts.getWindow().getDecorView(), R.id.titlebar_title));
		assertEquals(20, posts.adapter.getCount());
		assertEquals(0, posts.loadMoreView.getState());
		View first = row(posts.adapter, posts.listView, 0);
		assertTrue(text(first, R.id.post_item_content).endsWith("帖子20"));
		assertEquals("alice", text(first, R.id.post_item_name_textview));
		posts.loadMoreView.performClick();
		waitFor(() -> posts.adapter.getCount() == 21);
		assertEquals(2, posts.loadMoreView.getState());
		assertEquals("帖子0", posts.threads.get(20).getTitle());

		first.performClick();
		assertEquals("帖子20", opened(posts).getTitle());
		// The long-press delete drops the row locally at once (21 to 20); after settle and a
		// refresh, waited on through mark reaching 20, the list starts at 帖子19, so the post is
		// gone on the server too.
		deleteByLongPress(first);
		assertEquals(20, posts.adapter.getCount());
		ServerRule.settle();
		posts.onRefresh(posts.listView);
		waitFor(() -> posts.mark == 20);
		assertEquals(20, posts.threads.size());
		assertEquals("帖子19", posts.threads.get(0).getTitle());
	}

	@Test
	public void myCommentsOpenTheirPostAndDeleteOneOnLongPress() throws Exception {
		ServerRule.login(host, "alice", "pw");
		// Comments on posts 2 and 3, the second made 3 ms later; the list shows that one first,
		// with the title and poster name of post 3 as the server holds them.
		http.execute(new AddCommentWithPicRequest.Builder(2, 0, "我也是混油皮").create(), PublishResponse.class);
		Thread.sleep(3);
		http.execute(new AddCommentWithPicRequest.Builder(3, 0, "试试舒缓面膜").create(), PublishResponse.class);
		final UserForumCommentsActivity comments = fromMineTab(R.id.users_comment_bar, UserForumCommentsActivity.class);
		waitFor(() -> comments.loadingLayout.getVisibility() == View.GONE);
		assertEquals(2, comments.adapter.getCount());
		// With only two comments, the footer is already at state 2 after the first load.
		assertEquals(2, comments.loadMoreFooter.getState());
		View first = row(comments.adapter, comments.pullListView, 0);
		assertEquals("试试舒缓面膜", text(first, R.id.comment_my_comment));
		assertEquals("换季脸颊泛红怎么办", text(first, R.id.comment_refer_post_title));
		assertEquals("护肤达人小安", text(first, R.id.comment_refer_poster_name));

		first.performClick();
		assertEquals(3L, opened(comments).getPostID());
		// Deleting the first comment leaves one; a refresh, waited on through mark reaching 1,
		// gives back only the comment on post 2.
		deleteByLongPress(first);
		assertEquals(1, comments.adapter.getCount());
		ServerRule.settle();
		comments.onRefresh(comments.pullListView);
		waitFor(() -> comments.mark == 1);
		assertEquals(1, comments.comments.size());
		assertEquals("我也是混油皮", comments.comments.get(0).getContent());
		// A reused row, bound to a comment whose post is gone, offers no delete.
		View reused = comments.adapter.getView(0, null, null);
		comments.comments.get(0).setThread(null);
		assertNull(shadowOf(comments.adapter.getView(0, reused, null)).getOnLongClickListener());
	}

	@Test
	public void myFavouritesOpenAPostAndUnloveOneOnLongPress() throws Exception {
		ServerRule.login(host, "alice", "pw");
		ProfileHelper helper = new ProfileHelper(host);
		// Each love is waited on in FavoriteCache before the next, so post 3 is loved before post
		// 4, and the list shows post 4 first.
		helper.loveTopic(3, new Handler());
		waitFor(() -> FavoriteCache.getInstance(host).isFavPost(3));
		helper.loveTopic(4, new Handler());
		waitFor(() -> FavoriteCache.getInstance(host).isFavPost(4));
		final UserFavPostsActivity loved = fromMineTab(R.id.users_fav_bar, UserFavPostsActivity.class);
		waitFor(() -> loved.loadingLayout.getVisibility() == View.GONE);
		assertEquals(2, loved.adapter.getCount());
		View first = row(loved.adapter, loved.pullListView, 0);
		assertEquals("三分钟通勤淡妆", text(first, R.id.user_fav_post_title));
		assertEquals("美丽编辑部", text(first, R.id.fav_post_item_name_textview));

		first.performClick();
		assertEquals(4L, opened(loved).getPostID());
		// Unloving post 4 removes its row at once; its table entry goes later, hence the waitFor,
		// while post 3 stays. A refresh, waited on through mark reaching 1, leaves only post 3.
		deleteByLongPress(first);
		assertEquals(1, loved.adapter.getCount());
		waitFor(() -> !stored().contains(4L));
		assertTrue(stored().contains(3L));
		loved.onRefresh(loved.pullListView);
		waitFor(() -> loved.mark == 1);
		assertEquals(3L, loved.threads.get(0).getPostID());
	}

	@Test
	public void anotherUsersPostsCommentsAndFavouritesOfferNoDelete() throws Exception {
		// alice creates one post, one comment and one love; then bob signs in and opens alice's
		// profile, so each of her three lists shows one row.
		long alice = ServerRule.login(host, "alice", "pw");
		http.execute(new PublishPostRequest.Builder(1, "alice的帖子", "内容").create(), PublishResponse.class);
		http.execute(new AddCommentWithPicRequest.Builder(2, 0, "alice的评论").create(), PublishResponse.class);
		new ProfileHelper(host).loveTopic(3, new Handler());
		waitFor(() -> FavoriteCache.getInstance(host).isFavPost(3));
		ServerRule.login(host, "bob", "pw");
		UserProfileActivity.start(host, alice, true);
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		View root = profile.getWindow().getDecorView();

		final UserForumPostsActivity posts = open(profile, root, R.id.users_post_bar, UserForumPostsActivity.class);
		waitFor(() -> posts.threads.size() == 1);
		// performLongClick returns false when no listener consumed the press, so none of another
		// user's rows offers a delete.
		assertFalse(row(posts.adapter, posts.listView, 0).performLongClick());
		final UserForumCommentsActivity comments = open(profile, root, R.id.users_comment_bar, UserForumCommentsActivity.class);
		waitFor(() -> comments.comments.size() == 1);
		assertFalse(row(comments.adapter, comments.pullListView, 0).performLongClick());
		final UserFavPostsActivity loved = open(profile, root, R.id.users_fav_bar, UserFavPostsActivity.class);
		waitFor(() -> loved.threads.size() == 1);
		assertFalse(row(loved.adapter, loved.pullListView, 0).performLongClick());
	}
}
