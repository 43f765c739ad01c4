/*
 * start passes the user id. onCreate builds the helper and handler, lays out the list with its
 * footer, and loads the first page. Paging runs on mark: a pull-down resets it to 0 and loads
 * again. FavPostsHandler receives every page and FavPostsRetryListener handles footer taps. Both
 * are built with a reference to this activity, whose fields are package-visible.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.LoadMoreFooterView;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts a user has loved, 20 a page. Pulling down reloads from the start, the footer loads the next
 * page, a row opens the post, and on the signed-in user's own list a long press unloves it.
 */
public class UserFavPostsActivity extends BaseSkincareActivity implements NavigationListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView pullListView = null;
	View loadingLayout = null;
	LoadMoreFooterView loadMoreFooter = null;
	UserFavPostsAdapter adapter = null;
	ProfileHelper profileHelper = null;
	FavPostsHandler handler = null;
	/**
	 * Post rows; the adapter is built with only the activity, not with this list.
	 */
	List<ThreadResponse> threads = new ArrayList<ThreadResponse>();
	/**
	 * Paging cursor sent with each request; 0 asks for the first page.
	 */
	long mark = 0;
	long timeStamp = 0;
	long userId = 0;

	public static void start(Context context, long userId) {
		Intent intent = new Intent(context, UserFavPostsActivity.class);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	/**
	 * Loads the page after mark; a mark of 0 loads the first page.
	 */
	final void loadData() {
		// The page size is 20, and every page goes to the same handler.
		profileHelper.loadUserLovePosts(userId, 20, mark, handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives user id 0.
		userId = getIntent().getLongExtra("user_id", 0);
		profileHelper = new ProfileHelper(this);
		// The helper and the handler must exist before loadData runs at the end of onCreate.
		handler = new FavPostsHandler(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_forum_list);
		TitleBar titleBar = (TitleBar) findViewById(R.id.user_forum_title_bar);
		titleBar.setTitle(R.string.user_profile_fav_num_desc);
		titleBar.setOnNavigationListener(this);
		loadingLayout = findViewById(R.id.user_forum_loading);
		pullListView = (PullToRefreshListView) findViewById(R.id.user_forum_listview);
		pullListView.setOnRefreshListener(this);
		loadMoreFooter = new LoadMoreFooterView(this);
		// The footer starts in state 2 before any data has arrived.
		loadMoreFooter.setState(2);
		loadMoreFooter.setOnClickListener(new FavPostsRetryListener(this));
		// The footer is added before setAdapter; on older Android versions addFooterView must come
		// before setAdapter.
		pullListView.getRefreshableView().addFooterView(loadMoreFooter);
		adapter = new UserFavPostsAdapter(this);
		pullListView.setAdapter(adapter);

		// First load, with mark still at its initial 0.
		loadData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only mark is reset here; this method does not clear threads.
		mark = 0;
		loadData();
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onNextClick() {
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
