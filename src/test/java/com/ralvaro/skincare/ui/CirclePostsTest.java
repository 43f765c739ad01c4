package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.AddCommentWithPicRequest;
import com.ralvaro.skincare.api.AddReplyWithPicRequest;
import com.ralvaro.skincare.api.PublishPostRequest;
import com.ralvaro.skincare.api.PublishResponse;
import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the circle tab's whole list, a single circle board and the post detail screen, against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest {
	@Rule
	public ServerRule api = new ServerRule();

	private Activity host;
	private HttpClient http;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		http = HttpClient.getInstance(host);
	}

	/** Publishes posts 0..n-1 in circle 1 as alice, each a little later than the one before. */
	private void publish(int n) throws Exception {
		ServerRule.login(host, "alice", "pw");
		for (int i = 0; i < n; i++) {
			http.execute(new PublishPostRequest.Builder(1, "帖子" + i, "内容" + i).create(), PublishResponse.class);
			Thread.sleep(3);
		}
	}

	private void comment(long postId, String text) throws Exception {
		http.execute(new AddCommentWithPicRequest.Builder(postId, 0, text).create(), PublishResponse.class);
	}

	/** Taps the title, then the popup's entry. */
	private static void choose(Activity screen, String popupField, int entry) throws Exception {
		screen.findViewById(R.id.titlebar_title).performClick();
		Field f = screen.getClass().getDeclaredField(popupField);
		f.setAccessible(true);
		((PopupWindow) f.get(screen)).getContentView().findViewById(entry).performClick();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListAdapter adapter, int position, ViewGroup parent) {
		return adapter.getView(position, null, parent);
	}

	/** The circle tab of a started MainActivity, switched to its whole list. */
	private CircleFragment wholeList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(host, MainActivity.class)).setup().get();
		CircleFragment circle = (CircleFragment) main.getSupportFragmentManager().findFragmentByTag("circle");
		circle.getView().findViewById(R.id.circle_whole).performClick();
		return circle;
	}

	@Test
	public void wholeListShowsCircleHeaderPinnedPostsAndPages() throws Exception {
		publish(21);
		final CircleFragment circle = wholeList();
		MainActivity main = (MainActivity) circle.getActivity();
		waitFor(() -> circle.threads.size() == 20);
		ViewGroup list = circle.circleListView.getRefreshableView();
		ListAdapter adapter = circle.wholeAdapter;
		assertEquals("护肤交流", text(row(adapter, 0, list), R.id.circle_info_header_title_textview));
		View pinned = row(adapter, 1, list);
		assertEquals("【置顶】护肤交流圈发帖须知", text(pinned, R.id.top_post_content_textview));
		// The last pinned row closes the pinned block with its divider.
		assertEquals(View.VISIBLE, pinned.findViewById(R.id.circle_top_post_divider).getVisibility());
		assertTrue(text(row(adapter, 2, list), R.id.home_post_content).endsWith("帖子20"));
		assertEquals("alice", text(row(adapter, 2, list), R.id.home_post_owner_name));

		ServerRule.pull(circle.circleListView, true);
		waitFor(() -> circle.threads.size() == 22);
		assertTrue(text(row(adapter, 23, list), R.id.home_post_content).endsWith("混油皮的夏季护肤步骤"));
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, circle.circleListView.getMode());

		row(adapter, 23, list).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2L, ((ThreadResponse) detail.getParcelableExtra("post")).getPostID());
	}

	@Test
	public void headerRowOpensThatCirclesBoard() throws Exception {
		publish(1);
		final CircleFragment circle = wholeList();
		MainActivity main = (MainActivity) circle.getActivity();
		waitFor(() -> circle.forumResponse != null);
		row(circle.wholeAdapter, 0, circle.circleListView.getRefreshableView()).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(1L, intent.getLongExtra("forum_id", 0));
		assertEquals(circle.forumResponse.getOrgPic(), intent.getStringExtra("icon_url"));
		assertEquals("分享你的护肤心得，提出你的肌肤问题", intent.getStringExtra("description"));
		final CircleActivity board = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();
		waitFor(() -> board.threads.size() > 0);
		assertEquals("帖子0", board.threads.get(0).getTitle());
		TextView title = (TextView) board.findViewById(R.id.circle_info_header_title_textview);
		assertEquals("护肤交流", title.getText().toString());
		assertEquals(0xFFF97991, title.getCurrentTextColor());
	}

	@Test
	public void circleBoardOrdersByReplyOrPublishAndPages() throws Exception {
		publish(21);
		final CircleActivity board = Robolectric.buildActivity(CircleActivity.class, new Intent(host, CircleActivity.class)
				.putExtra("forum_id", 1L).putExtra("subject", "护肤交流").putExtra("description", "分享心得")
				.putExtra("title_color", "F97991")).setup().get();
		waitFor(() -> board.threads.size() == 20);
		TextView title = (TextView) board.findViewById(R.id.circle_info_header_title_textview);
		assertEquals(0xFFF97991, title.getCurrentTextColor());
		assertEquals("帖子20", board.threads.get(0).getTitle());
		ServerRule.pull(board.listView, true);
		waitFor(() -> board.threads.size() == 22);

		// A comment moves the oldest post to the top of "latest reply", not of "latest publish".
		comment(board.threads.get(21).getPostID(), "顶一下");
		ServerRule.pull(board.listView, false);
		waitFor(() -> board.threads.size() == 20 && "混油皮的夏季护肤步骤".equals(board.threads.get(0).getTitle()));
		choose(board, "orderPopup", R.id.order_type_publish);
		waitFor(() -> board.orderType == 1 && board.threads.size() == 20 && "帖子20".equals(board.threads.get(0).getTitle()));
		View first = row(board.circleAdapter, 1, board.listView.getRefreshableView());
		assertTrue(text(first, R.id.nontop_post_item_content_textview).endsWith("帖子20"));
		assertEquals("0", text(first, R.id.nontop_post_item_comments_num_textview));
		first.performClick();
		Intent detail = shadowOf(board).getNextStartedActivity();
		assertEquals(1L, detail.getLongExtra("from_circle_id", 0));
	}

	@Test
	public void postDetailShowsHeaderCommentsQuotesAndOpensTagsAuthorsPhotos() throws Exception {
		ServerRule.login(host, "xiaoan", "xiaoan123");
		comment(2, "楼主补充");
		ServerRule.login(host, "bob", "pw");
		comment(2, "请问用什么防晒");
		PostDetailActivity.launch(host, 2);
		final PostDetailActivity detail = next(host, PostDetailActivity.class);
		waitFor(() -> detail.replies.size() == 2);
		http.execute(new AddReplyWithPicRequest.Builder(2, detail.replies.get(0).getReplyID(), "谢谢分享").create(),
				PublishResponse.class);
		ServerRule.pull(detail.listView, false);
		waitFor(() -> detail.replies.size() == 3);

		ViewGroup list = detail.listView.getRefreshableView();
		View header = row(detail.commentAdapter, 0, list);
		assertEquals("混油皮的夏季护肤步骤", text(header, R.id.post_detail_title));
		assertEquals("护肤达人小安", text(header, R.id.post_owner_username));
		assertEquals("3", text(header, R.id.post_comment_count));
		assertEquals("精选推荐  经验+5  积分+10", text(header, R.id.rec_reason));
		ViewGroup photos = (ViewGroup) header.findViewById(R.id.post_photos);
		assertEquals(2, photos.getChildCount());
		ViewGroup tags = (ViewGroup) header.findViewById(R.id.mention_product);
		assertEquals(View.VISIBLE, tags.getVisibility());
		assertEquals(4, tags.getChildCount());

		View own = row(detail.commentAdapter, 1, list);
		assertEquals("1楼", text(own, R.id.comment_position));
		assertEquals(View.VISIBLE, own.findViewById(R.id.poster_mark).getVisibility());
		assertTrue(((ImageView) own.findViewById(R.id.post_comment_lv)).getDrawable() != null);
		View quote = row(detail.commentAdapter, 3, list);
		assertEquals("谢谢分享", text(quote, R.id.post_comment_content));
		assertEquals(View.GONE, quote.findViewById(R.id.poster_mark).getVisibility());
		assertEquals(View.VISIBLE, quote.findViewById(R.id.post_reference_reply_layout).getVisibility());
		assertEquals("护肤达人小安", text(quote, R.id.post_reference_comment_ruser));
		assertEquals("楼主补充", text(quote, R.id.post_reference_comment_content));
		assertEquals("1楼", text(quote, R.id.reference_comment_position));
		assertEquals("3楼", text(quote, R.id.comment_position));
		// The plain reply's row, reused for the quoting one, shows its quoted-user line again.
		View reused = detail.commentAdapter.getView(3, own, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.post_comment_ruser).getVisibility());

		tags.getChildAt(1).performClick();
		Intent product = shadowOf(detail).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(1L, product.getLongExtra(ProductHelper.PRODUCT_ID, 0));
		header.findViewById(R.id.post_owner_head).performClick();
		assertEquals(UserProfileActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		photos.getChildAt(1).performClick();
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(ViewPhotoActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("selected_index", -1));
	}

	@Test
	public void commentsPageAndSortByOldestLatestAndOwnerOnly() throws Exception {
		ServerRule.login(host, "xiaoan", "xiaoan123");
		for (int i = 0; i < 11; i++) {
			comment(2, "楼主" + i);
		}
		ServerRule.login(host, "bob", "pw");
		for (int i = 0; i < 11; i++) {
			comment(2, "网友" + i);
		}
		PostDetailActivity.launch(host, 2);
		final PostDetailActivity detail = next(host, PostDetailActivity.class);
		waitFor(() -> detail.replies.size() == 20);
		assertEquals("楼主0", detail.replies.get(0).getContent());
		assertEquals(PullToRefreshBase.Mode.BOTH, detail.listView.getMode());
		ServerRule.pull(detail.listView, true);
		waitFor(() -> detail.replies.size() == 22);
		assertEquals("网友10", detail.replies.get(21).getContent());
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, detail.listView.getMode());

		choose(detail, "sortPopup", R.id.order_type_lastest);
		waitFor(() -> detail.replies.size() == 20 && "网友10".equals(detail.replies.get(0).getContent()));
		assertEquals("网友10", text(row(detail.commentAdapter, 1, detail.listView.getRefreshableView()), R.id.post_comment_content));

		detail.findViewById(R.id.titlebar_next_btn).performClick();
		waitFor(() -> detail.replies.size() == 11);
		for (ReplyResponse reply : detail.replies) {
			assertEquals(2L, reply.getUser().getuID());
		}
		assertEquals(detail.getString(R.string.post_owner_only), ((TextView) detail.findViewById(R.id.titlebar_title)).getText());
	}

	@Test
	public void relativeTimes() {
		long base = 1400000000000L, minute = 60000L, hour = 60 * minute, day = 24 * hour;
		assertEquals("", PostService.formatRelativeTime(null, base, base));
		assertEquals("刚刚", PostService.formatRelativeTime(host, base, base - 59000));
		assertEquals("刚刚", PostService.formatRelativeTime(host, base, base + hour));
		assertEquals("1分钟前", PostService.formatRelativeTime(host, base, base - 119000));
		assertEquals("1小时前", PostService.formatRelativeTime(host, base, base - 90 * minute));
		assertEquals("6天前", PostService.formatRelativeTime(host, base, base - 7 * day + 1));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(base - 7 * day)),
				PostService.formatRelativeTime(host, base, base - 7 * day));
		assertEquals("2小时前", PostService.formatRelativeTime(host, 0, System.currentTimeMillis() - 2 * hour - minute));
	}
}
