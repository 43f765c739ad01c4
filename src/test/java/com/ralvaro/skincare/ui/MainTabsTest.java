package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.SpeTopic;
import com.ralvaro.skincare.dao.SpeTopicDao;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.model.profile.FavoriteCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the main tabs, the home special-topic feed, a special topic's page with its love
 * toggle, and the circle tab's editor's-choice list, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	@Rule
	public ServerRule api = new ServerRule();

	private Activity host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(host, MainActivity.class)).setup().get();
	}

	private ColumnActivity column(long id) throws Exception {
		ColumnActivity.start(id, host);
		final ColumnActivity column = Robolectric.buildActivity(ColumnActivity.class,
				started(host, ColumnActivity.class)).setup().get();
		waitFor(() -> column.speTopic != null && column.editorChoices.size() > 0);
		return column;
	}

	private static List<Long> storedTopics(Activity activity) throws Exception {
		ServerRule.settle();
		List<Long> ids = new ArrayList<Long>();
		for (SpeTopic t : DaoManager.getInstance(activity).getDao(SpeTopicDao.class).loadAll()) {
			ids.add(t.getSpeTopicId());
		}
		return ids;
	}

	@Test
	public void mainOpensOnCircleSwitchesTabsAndFollowsTabTag() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(host, MainActivity.class)).setup();
		MainActivity main = controller.get();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		assertEquals("circle", tabs.getCurrentTabTag());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("circle").isVisible());

		// Robolectric's TabHost keeps the tabs apart from the TabWidget, so the tab is chosen as its
		// indicator's click does.
		tabs.setCurrentTabByTag("home");
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals("home", tabs.getCurrentTabTag());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());

		// A tab_tag intent (as to the running singleTask screen) returns to the circle's whole list.
		controller.newIntent(new Intent(host, MainActivity.class).putExtra("tab_tag", 1)).pause().resume();
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals("circle", tabs.getCurrentTabTag());
		CircleFragment circle = (CircleFragment) main.getSupportFragmentManager().findFragmentByTag("circle");
		assertTrue(((RadioButton) circle.getView().findViewById(R.id.circle_whole)).isChecked());

		// A destroyed main screen is no longer held by the shared message manager.
		controller.pause().stop().destroy();
		Field listeners = MessageManager.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		assertFalse(((List<?>) listeners.get(MessageManager.getInstance(host))).contains(main));
	}

	private static HomeFragment home(MainActivity main) throws Exception {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("home");
		main.getSupportFragmentManager().executePendingTransactions();
		final HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
		waitFor(() -> home.topics.size() == 3);
		return home;
	}

	@Test
	public void homeListsSpecialTopicsReloadsAndOpensTopicOrSearch() throws Exception {
		MainActivity main = main();
		final HomeFragment home = home(main);
		// No city is stored, so no weather header.
		assertNull(home.getView().findViewById(R.id.home_weather_text));
		View row = home.adapter.getView(0, null, home.listView.getRefreshableView());
		assertEquals("补水保湿专题", text(row, R.id.rec_title));
		assertEquals(View.VISIBLE, row.findViewById(R.id.rec_new).getVisibility());
		assertEquals(View.GONE, home.adapter.getView(2, null, null).findViewById(R.id.rec_new).getVisibility());
		// All three arrived at once, so only pull-down stays; a reload replaces the list.
		assertEquals(Mode.PULL_FROM_START, home.listView.getMode());
		ServerRule.pull(home.listView, false);
		ServerRule.settle();
		waitFor(() -> !home.listView.isRefreshing());
		assertEquals(3, home.topics.size());

		row.performClick();
		assertEquals(1L, started(main, ColumnActivity.class).getLongExtra("column_id", 0));
		home.getView().findViewById(R.id.home_search_bar).performClick();
		started(main, SearchActivity.class);
	}

	@Test
	public void homeReloadAfterTheLastPageTurnsPullUpBackOn() throws Exception {
		final HomeFragment home = home(main());
		assertEquals(Mode.PULL_FROM_START, home.listView.getMode());
		Field pageSize = HomeFragment.class.getDeclaredField("pageSize");
		pageSize.setAccessible(true);
		pageSize.setInt(home, 2);
		ServerRule.pull(home.listView, false);
		waitFor(() -> home.topics.size() == 2);
		assertEquals(Mode.BOTH, home.listView.getMode());
		ServerRule.pull(home.listView, true);
		waitFor(() -> home.topics.size() == 3);
		assertEquals(Mode.PULL_FROM_START, home.listView.getMode());
	}

	@Test
	public void columnShowsBannerProductRelatedTopicsAndAsksInItsForum() throws Exception {
		ColumnActivity column = column(3);
		assertEquals("屏障受损怎么办？精简护肤加修护。", text(column, R.id.intro_product));
		assertTrue(text(column, R.id.intro_brandname).length() > 0);
		assertEquals("长草", text(column, R.id.column_love));
		View row = column.adapter.getView(0, null, null);
		assertEquals("换季泛红急救", text(row, R.id.editor_choice_title));
		// One related topic of one: the list stops paging, and a pull adds nothing twice.
		assertEquals(Mode.DISABLED, column.listView.getMode());
		ServerRule.pull(column.listView, true);
		ServerRule.settle();
		assertEquals(1, column.editorChoices.size());
		assertEquals(1L, column.offset);

		column.findViewById(R.id.column_intro).performClick();
		assertEquals(View.VISIBLE, column.findViewById(R.id.column_intro_view).getVisibility());
		row.performClick();
		assertEquals(3L, ((ThreadResponse) started(column, PostDetailActivity.class).getParcelableExtra("post"))
				.getPostID());
		column.findViewById(R.id.column_query).performClick();
		Intent ask = started(column, PublishActivity.class);
		assertEquals(3L, ask.getLongExtra("forum_id", 0));
		assertEquals(4, ask.getIntExtra("publish_mode", 0));
	}

	@Test
	public void loveAsksForLoginThenIsKeptInTheTableUntilDropped() throws Exception {
		ColumnActivity column = column(1);
		column.findViewById(R.id.column_love).performClick();
		started(column, LoginActivity.class);
		assertEquals("长草", text(column, R.id.column_love));

		ServerRule.login(host, "alice", "pw");
		column.findViewById(R.id.column_love).performClick();
		final TextView love = (TextView) column.findViewById(R.id.column_love);
		waitFor(() -> storedTopics(host).contains(1L));
		assertEquals("拔草", love.getText().toString());
		assertTrue(love.isSelected());

		// Back on the topic later: the state comes from the table.
		final ColumnActivity again = column(1);
		assertEquals("拔草", text(again, R.id.column_head_love));
		again.findViewById(R.id.column_head_love).performClick();
		waitFor(() -> !storedTopics(host).contains(1L));
		assertEquals("长草", text(again, R.id.column_love));
	}

	@Test
	public void backFromLoginBeforeTheTopicLoadsShowsItsLoveState() throws Exception {
		// Offline: the topic's details have not come when the user comes back from logging in.
		api.server.stop();
		ColumnActivity.start(1, host);
		ColumnActivity column = Robolectric.buildActivity(ColumnActivity.class, started(host, ColumnActivity.class))
				.setup().get();
		column.findViewById(R.id.column_love).performClick();
		Intent login = started(column, LoginActivity.class);
		// Loved on this phone before.
		FavoriteCache.getInstance(host).addSpeTopic(1);
		shadowOf(column).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals("拔草", text(column, R.id.column_love));
		assertTrue(column.findViewById(R.id.column_head_love).isSelected());
	}

	@Test
	public void failedLoveOrUnlovePutsTheButtonBack() throws Exception {
		// A uid without a session: the server answers "verify error".
		UserPreferences.getInstance().setUid(42);
		final ColumnActivity column = column(2);
		column.findViewById(R.id.column_love).performClick();
		assertEquals("拔草", text(column, R.id.column_love));
		waitFor(() -> "长草".equals(text(column, R.id.column_love)));
		assertEquals("verify error", ShadowToast.getTextOfLatestToast());

		column.setLoveState(true);
		column.findViewById(R.id.column_love).performClick();
		assertEquals("长草", text(column, R.id.column_love));
		waitFor(() -> "拔草".equals(text(column, R.id.column_love)));
		assertTrue(storedTopics(host).isEmpty());
	}

	@Test
	public void selectedListTipsCountNewTopicsPagesAndOpensThePost() throws Exception {
		MainActivity main = main();
		final CircleFragment circle = (CircleFragment) main.getSupportFragmentManager().findFragmentByTag("circle");
		waitFor(() -> circle.editorChoices.size() == 3);
		TextView tip = (TextView) circle.tipPopup.getContentView().findViewById(R.id.popup_tips);
		assertTrue(circle.tipPopup.isShowing());
		assertEquals("为您推荐了3篇新的内容", tip.getText().toString());
		View row = circle.editorChoiceAdapter.getView(0, null, circle.circleListView.getRefreshableView());
		assertEquals("手残党也能学会的快速淡妆。", text(row, R.id.column_content));

		// The count is the number of topics ahead of the one that was first before.
		circle.selectedTopicId = circle.editorChoices.get(2).getEditorChoiceTopicId();
		circle.pageSize = 2;
		ServerRule.pull(circle.circleListView, false);
		waitFor(() -> circle.editorChoices.size() == 2);
		assertEquals("为您推荐了2篇新的内容", tip.getText().toString());
		assertEquals(Mode.BOTH, circle.circleListView.getMode());
		ServerRule.pull(circle.circleListView, true);
		waitFor(() -> circle.editorChoices.size() == 3);
		assertEquals(Mode.PULL_FROM_START, circle.circleListView.getMode());
		ServerRule.pull(circle.circleListView, false);
		waitFor(() -> "暂无更新的内容".equals(tip.getText().toString()));

		row.performClick();
		assertEquals(4L, ((ThreadResponse) started(main, PostDetailActivity.class).getParcelableExtra("post"))
				.getPostID());
	}
}
