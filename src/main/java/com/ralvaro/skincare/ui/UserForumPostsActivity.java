/*
 * start passes the user id. onCreate builds the service and handler, lays out the list with its
 * footer, and loads the first page. Paging runs on mark: a pull-down resets it to 0 and loads
 * again. UserForumPostsHandler receives every page and ForumPostsRetryListener handles footer
 * taps. Both are built with a reference to this activity, whose fields are package-visible.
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
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.ui.view.LoadMoreFooterView;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's forum posts, 20 a page. Pulling down reloads from the start, the footer loads the next
 * page, a row opens the post, and on the signed-in user's own list a long press deletes one.
 */
public class UserForumPostsActivity extends BaseSkincareActivity implements NavigationListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView = null;
	View loadingView = null;
	LoadMoreFooterView loadMoreView = null;
	UserForumPostsAdapter adapter = null;
	PostService postService = null;
	private UserForumPostsHandler handler = null;
	/**
	 * Post rows; the adapter is built with only the activity, not with this list.
	 */
	List<ThreadResponse> threads = new ArrayList<ThreadResponse>();
	/**
	 * Paging cursor sent with each request; 0 asks for the first page.
	 */
	long mark = 0;
	int page = 1;
	long timeStamp = 0;
	long userId = 0;

	public static void start(Context context, long userId) {
		Intent intent = new Intent(context, UserForumPostsActivity.class);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	/**
	 * Loads the page after mark; a mark of 0 loads the first page.
	 */
	final void loadData() {
		// The page size is 20, and every page goes to the same handler.
		postService.getMyPosts(userId, 20, 0, mark, handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives user id 0.
		userId = getIntent().getLongExtra("user_id", 0);
		postService = new PostService(this);
		// The service and the handler must exist before loadData runs at the end of onCreate.
		handler = new UserForumPostsHandler(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_forum_list);
		TitleBar titleBar = (TitleBar) findViewById(R.id.user_forum_title_bar);
		titleBar.setTitle(R.string.user_profile_forum_posts);
		titleBar.setOnNavigationListener(this);
		loadingView = findViewById(R.id.user_forum_loading);
		listView = (PullToRefreshListView) findViewById(R.id.user_forum_listview);
		listView.setOnRefreshListener(this);
		loadMoreView = new LoadMoreFooterView(this);
		// The footer starts in state 2 before any data has arrived.
		loadMoreView.setState(2);
		loadMoreView.setOnClickListener(new ForumPostsRetryListener(this));
		// The footer is added before setAdapter; on older Android versions addFooterView must come
		// before setAdapter.
		listView.getRefreshableView().addFooterView(loadMoreView);
		adapter = new UserForumPostsAdapter(this);
		listView.setAdapter(adapter);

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
