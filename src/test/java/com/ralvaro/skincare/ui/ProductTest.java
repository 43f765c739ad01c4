/*
 * Robolectric tests cover product search with its keyword history, product detail with its reviews
 * and posts tabs, and writing a review, all against the stub server behind ServerRule. Each test
 * starts from a bare host activity. The next helper builds whichever screen the app just asked to
 * start, and it returns the controller, so a test can pause and resume a screen to act out coming
 * back to it. Loads are asynchronous, so tests use waitFor and read the activities' fields such as
 * products, reviews, posts and reviewCursor directly. layout forces a measure and layout pass
 * before the history list is read, as happens when the search screen shows again.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.ui.view.PhotoSetUploadView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 15: product search with its keyword history, product detail with reviews and posts, and
 * writing a review, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	/**
	 * One rule per test; a later test stops its server to make every request fail.
	 */
	@Rule
	public ServerRule api = new ServerRule();

	private Activity host;

	@Before
	public void setUp() {
		// A fresh host per test, so no started intent is left over from a previous test.
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Builds the screen that the app just asked `from` to start. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The controller is returned rather than the activity, so callers can drive pause and
		// resume later.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static String text(View root, int id) {
		// Searches from any root, so the same helper reads adapter rows that are not attached to a
		// window.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Lays the screen out, as when it shows again. */
	private static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// A fixed 480 by 800 screen measured EXACTLY, so the list gets a definite size and lays
		// out its rows.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	private static SearchActivity search(Activity from, String keyword) {
		// startSearch starts the intent from `from`; next then takes it off `from`'s shadow.
		SearchActivity.startSearch(from);
		SearchActivity search = next(from, SearchActivity.class).get();
		// A null keyword opens the screen without searching, showing only the history.
		if (keyword != null) {
			search.searchBar.getInputView().setText(keyword);
			search.findViewById(R.id.search_right_btn).performClick();
		}
		return search;
	}

	private static ProductDetailActivity openProduct(ActivityController<ProductDetailActivity> controller)
			throws Exception {
		final ProductDetailActivity detail = controller.get();
		// && binds tighter than ||, so the wait ends when the product has loaded and shows the
		// empty hint, or as soon as any review has arrived.
		waitFor(() -> detail.product != null && detail.emptyHint.getVisibility() == View.VISIBLE
				|| detail.reviews.size() > 0);
		return detail;
	}

	@Test
	public void searchListsProductsAndOpensOne() throws Exception {
		SearchActivity search = search(host, "");
		// An empty keyword opens no result screen and adds nothing to the history.
		assertNull(shadowOf(search).getNextStartedActivity());
		assertEquals(0, search.historyItems.size());

		search.searchBar.getInputView().setText("清泉");
		search.findViewById(R.id.search_right_btn).performClick();
		final SearchResultActivity results = next(search, SearchResultActivity.class).get();
		waitFor(() -> results.products.size() > 0);
		// The stub server returns two products for this brand keyword.
		assertEquals(2, results.products.size());
		View row = results.resultAdapter.getView(0, null, null);
		assertEquals("水润保湿精华", text(row, R.id.product_name));
		assertEquals("点评 0", text(row, R.id.product_item_review));
		assertEquals("讨论 1", text(row, R.id.product_item_post));
		// The result list's pull mode is DISABLED after this result.
		assertEquals(Mode.DISABLED, results.resultList.getMode());

		ListView list = results.resultList.getRefreshableView();
		// List positions count the header views first, so the first product row sits at the header
		// count.
		int first = list.getHeaderViewsCount();
		list.performItemClick(row, first, first);
		Intent open = shadowOf(results).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
		// The product's id is passed in the PRODUCT_ID extra.
		assertEquals(1L, open.getLongExtra(ProductHelper.PRODUCT_ID, 0));

		// Back on the search screen, a past keyword is tapped and searched again.
		layout(search);
		ListView history = (ListView) search.findViewById(R.id.search_history_list);
		// Row 0 of the history holds the keyword searched above.
		history.performItemClick(null, 0, 0);
		assertEquals("清泉", next(search, SearchResultActivity.class).get().getIntent()
				.getStringExtra(SearchResultActivity.extraSearchString));
	}

	/** The history rows the screen shows once it is laid out again. */
	private static List<String> shown(SearchActivity search) {
		layout(search);
		ListView history = (ListView) search.findViewById(R.id.search_history_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < history.getCount(); i++) {
			// History rows are plain keyword strings.
			rows.add((String) history.getItemAtPosition(i));
		}
		return rows;
	}

	@Test
	public void aNewKeywordShowsInTheHistoryOnScreen() throws Exception {
		SearchActivity search = search(host, null);
		// Laid out before the search, so the test checks that the history on screen takes in the
		// new keyword.
		layout(search);
		search.searchBar.getInputView().setText("精华");
		search.findViewById(R.id.search_right_btn).performClick();
		assertEquals(Arrays.asList("精华"), shown(search));
	}

	@Test
	public void keywordHistoryKeepsFirstOrderWithoutDuplicatesUntilCleared() throws Exception {
		SearchActivity search = search(host, "面霜");
		for (String keyword : new String[] {"精华", "防晒", "面霜"}) {
			search.searchBar.getInputView().setText(keyword);
			search.findViewById(R.id.search_right_btn).performClick();
		}
		// Searching 面霜 again neither moves nor repeats it, so the history keeps the order of first
		// searches.
		assertEquals(Arrays.asList("面霜", "精华", "防晒"), shown(search));

		SearchActivity again = search(host, "乳液");
		// A new search screen shows the keywords from the earlier one, so the history outlives
		// each screen.
		assertEquals(Arrays.asList("面霜", "精华", "防晒", "乳液"), shown(again));
		again.findViewById(R.id.search_history_clear).performClick();
		assertEquals(0, shown(again).size());
		// After a clear, a later search screen also starts with an empty history.
		assertEquals(0, shown(search(host, null)).size());
	}

	@Test
	public void productDetailShowsHeaderReviewsAndPosts() throws Exception {
		ProductDetailActivity.start(host, 1L);
		final ProductDetailActivity detail = openProduct(next(host, ProductDetailActivity.class));
		assertEquals("水润保湿精华", text(detail, R.id.detail_name));
		assertEquals("清泉", text(detail, R.id.detail_brand));
		assertEquals("[30ml]", text(detail, R.id.detail_size));
		// Checked with contains, because the shown price carries text around the number.
		assertTrue(text(detail, R.id.detail_price).contains("168"));
		// Product 1 has no reviews yet, so the empty hint shows the no-review message.
		assertEquals(detail.getString(R.string.product_null_review), detail.emptyHint.getText().toString());

		// The posts tab swaps the list's adapter and loads posts asynchronously.
		detail.findViewById(R.id.product_posts).performClick();
		waitFor(() -> detail.posts.size() > 0);
		// The list wraps its adapter in a HeaderViewListAdapter because of its headers, so the
		// wrapped one is compared.
		assertEquals(detail.postAdapter, ((android.widget.HeaderViewListAdapter) detail.listView
				.getRefreshableView().getAdapter()).getWrappedAdapter());
		View row = detail.postAdapter.getView(0, null, null);
		assertEquals("混油皮的夏季护肤步骤", text(row, R.id.product_detail_post_title));
		row.findViewById(R.id.detail_post).performClick();
		Intent post = shadowOf(detail).getNextStartedActivity();
		assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
		// The post's id travels in the post_id extra.
		assertEquals(2L, post.getLongExtra("post_id", 0));
	}

	@Test
	public void reviewNeedsLoginAndAStarThenShowsInTheList() throws Exception {
		ProductDetailActivity.start(host, 1L);
		ActivityController<ProductDetailActivity> controller = next(host, ProductDetailActivity.class);
		final ProductDetailActivity detail = openProduct(controller);
		View publish = detail.findViewById(R.id.titlebar_next_btn);
		// Publishing while logged out opens the login screen instead of the review screen.
		publish.performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		ServerRule.login(detail, "alice", "pw");
		publish.performClick();
		RatingPublishAcitivity rating = next(detail, RatingPublishAcitivity.class).get();
		PhotoSetUploadView photos = (PhotoSetUploadView) rating.findViewById(R.id.rating_publish_photos);
		// Tapping the first photo slot starts PickPhotoActivity for a result.
		photos.performItemClick(null, 0, 0);
		Intent pick = shadowOf(rating).getNextStartedActivityForResult().intent;
		assertEquals(PickPhotoActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<Uri> picked = new ArrayList<Uri>();
		picked.add(Uri.fromFile(new File("stubs/stubserver/pics/product_1.png").getAbsoluteFile()));
		// Hands back one local file as the picked photo under selected_photos.
		shadowOf(rating).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_photos", picked));

		// No star: the review is not sent.
		View send = rating.findViewById(R.id.titlebar_next_btn);
		send.performClick();
		// Without a star the review is not sent; a toast asks for a rating.
		assertEquals(rating.getString(R.string.rating_publish_no_rating), ShadowToast.getTextOfLatestToast());

		((RatingBar) rating.findViewById(R.id.rating_publish_rating)).setRating(4);
		((TextView) rating.findViewById(R.id.rating_publish_content)).setText("很滋润");
		send.performClick();
		final NotificationManager notifications = (NotificationManager) rating
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A finished send posts a notification, so its appearance marks the upload as done.
		waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0);

		rating.finish();
		// Pausing and resuming acts out coming back to the detail screen, which reloads the
		// reviews.
		controller.pause().resume();
		waitFor(() -> detail.reviews.size() == 1);
		assertEquals(View.GONE, detail.emptyHint.getVisibility());
		View row = detail.reviewAdapter.getView(0, null, null);
		assertEquals("很滋润", text(row, R.id.review_content));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.review_rating)).getRating(), 0f);
		// The single attached photo shows as one child in the review row.
		assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.review_photos)).getChildCount());
	}

	@Test
	public void aFailedFirstLoadHidesTheSpinnerAndEndsAPull() throws Exception {
		// With the server stopped, every load fails.
		api.server.stop();
		ProductDetailActivity.start(host, 1L);
		next(host, ProductDetailActivity.class);
		ServerRule.settle();
		// The loading dialog must be dismissed after the failure, not left spinning.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		SearchResultActivity.start(host, "清泉");
		SearchResultActivity results = next(host, SearchResultActivity.class).get();
		ServerRule.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A pull at the list's end, released.
		results.resultList.setRefreshing(false);
		ServerRule.pull(results.resultList, true);
		assertFalse(results.resultList.isRefreshing());
	}

	@Test
	public void reviewsPageByTheServersMarkAndReloadFromTheFirstPageOnReturn() throws Exception {
		ServerRule.login(host, "bob", "pw");
		final int[] added = {0};
		// Counts completion messages; the one-slot array lets the handler change a value the
		// lambdas also read.
		android.os.Handler counter = new android.os.Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				added[0]++;
			}
		};
		ProductHelper helper = new ProductHelper(host);
		// 21 reviews, one more than the 20 that make up the first page.
		for (int i = 0; i < 21; i++) {
			helper.addProductReview(2L, 5, "第" + i + "条", new ArrayList<Long>(), counter);
		}
		waitFor(() -> added[0] == 21);

		ProductDetailActivity.start(host, 2L);
		ActivityController<ProductDetailActivity> controller = next(host, ProductDetailActivity.class);
		final ProductDetailActivity detail = openProduct(controller);
		waitFor(() -> detail.reviews.size() == 20);
		assertEquals(20L, detail.reviewCursor);
		// A full first page leaves the cursor at 20 and enables pulling from the end for more.
		assertEquals(Mode.PULL_FROM_END, detail.listView.getMode());

		// Calls the pull callback directly to load the page after the cursor.
		detail.onRefresh(detail.listView);
		waitFor(() -> detail.reviews.size() == 21);
		// The second page holds only the 21st review, so pulling is disabled.
		assertEquals(Mode.DISABLED, detail.listView.getMode());

		helper.addProductReview(2L, 3, "最新", new ArrayList<Long>(), counter);
		waitFor(() -> added[0] == 22);
		controller.pause().resume();
		// Coming back reloads from the first page, so the newest review is on top.
		waitFor(() -> "最新".equals(detail.reviews.get(0).getContent()));
		assertEquals(20, detail.reviewAdapter.getCount());
		// After the reload, the adapter holds one page of 20 again and pulling from the end is
		// back on.
		assertEquals(Mode.PULL_FROM_END, detail.listView.getMode());
		// A reused row, bound to a review that came without its user, names no one.
		View row = detail.reviewAdapter.getView(0, null, null);
		// Row 0 is passed back as the reused view for row 1, whose user is now null; the username
		// must be blanked, not left from row 0.
		detail.reviews.get(1).setUser(null);
		assertEquals("", text(detail.reviewAdapter.getView(1, row, null), R.id.review_username));
	}
}
