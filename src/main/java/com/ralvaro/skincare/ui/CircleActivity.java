/*
 * Shows the thread list of one forum under a header with the forum's icon, name and description,
 * ordered by either latest reply or latest publish time. onCreate takes the forum fields from the
 * intent and lets saved state override them. It then builds the views and sends the first list
 * request through PostService, with a CircleHandler as the callback. Tapping the title opens a
 * popup for choosing the order. The publish button opens PublishActivity for this forum. A
 * PublishListener is registered with PublishManager only between onStart and onStop.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.publish.PublishListener;
import com.ralvaro.skincare.model.publish.PublishManager;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.RoundImageView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CircleActivity extends BaseSkincareActivity implements NavigationListener {
	
	private PublishListener publishListener;

    
	long forumId = 0;
  
	private String iconUrl = "";
	private String subject = "";
	private String description = "";
	/**
	 * Hex RGB digits without alpha. initViews prefixes "#FF" to them so the header title is fully
	 * opaque.
	 */
	private String titleColor = "";

	/**
	 * The order of the posts currently held in threads. It is compared with the requested order so
	 * the list is cleared only when the order actually changes.
	 */
	private int lastOrderType = 0;
	private Handler handler = null;
 
	int orderType = 0;
	/**
	 * Paging position sent with each listPosts request. It is reset to 0 whenever the list is
	 * cleared, so the next load starts from the top.
	 */
	long cursor = 0;

	/**
	 * The main thread list to display
	 */
	List<ThreadResponse> threads = new ArrayList<ThreadResponse> ();
	
	List<ThreadResponse> featuredThreads = new ArrayList<ThreadResponse> ();
	
	
	/**
	 * Whether request load posts connection has been returned. 
	 * True if waiting.
	 */
	boolean loading = false;
	
	long pendingTime;
	int pageIndex = 0;
	int totalNumber = 0;
	
	TitleBar titleBar = null;
	private PostService postService = null;
	PullToRefreshListView listView = null;
	
	private View headerView = null;
	private RoundImageView headerImage = null;
	private TextView headerTitle = null;
	private TextView headerDesc = null;
	
	View loadingPanel = null;
	CircleAdapter circleAdapter = new CircleAdapter(this);
	private PopupWindow orderPopup = null;
	
	/**
	 * Order by reply (0) or by publish time (1).
	 * @param tabId the order type
	 */
	final void loadPostsByOrder(int tabId) {
		// Calls made while loading is true are ignored, so only one list request is in flight at a
		// time.
		if (!loading) {
			loading = true;
			switch (tabId) {
			case 0: {
				if (lastOrderType != tabId) {
					clearPosts();
				}
				lastOrderType = tabId;
				loadLatestReply();
				break;
			}
			case 1: {
				if (lastOrderType != tabId) {
					clearPosts();
				}
				lastOrderType = tabId;
				loadLatestPublish();
				break;
			}
			default:
				break;
			}
		}
	}
	
	private void initViews() {
		
		setContentView(R.layout.circle);
       
		titleBar = (TitleBar)findViewById(R.id.circle_titlebar);
		titleBar.setNextBtnRes(R.drawable.actionbar_publish);
		titleBar.setTitle(R.string.circle_order_latest_reply);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		titleBar.getTitleView().setBackgroundResource(R.drawable.actionbar_arrow_bg);
		// Padding converts dp to pixels. At density 2 the title gets 20 px on the left and 30 px
		// on the right around the arrow background.
		titleBar.getTitleView().setPadding(
				(int) (dm.density * 10),0, (int) (dm.density * 15), 0);
		titleBar.getTitleView().setCompoundDrawablePadding(5);
		titleBar.getTitleView().setEms(5);

		headerView = View.inflate(this, R.layout.circle_info_header, null);
		headerImage = (RoundImageView) headerView.findViewById(R.id.circle_info_header_image);
		headerImage.setPlaceHolderResourceId(R.drawable.default_head_large);
		if(!TextUtils.isEmpty(iconUrl)) {
			headerImage.setImageInfo(ImageInfo.create("normal_picture", iconUrl));
		} else {
			headerImage.setImageResource(R.drawable.default_head_large);
		}
		headerTitle = (TextView) headerView.findViewById(R.id.circle_info_header_title_textview);
		headerTitle.setText(subject);
		// For example, a titleColor of "3A7BD5" becomes "#FF3A7BD5".
		headerTitle.setTextColor(Color.parseColor("#FF" + titleColor));
		headerDesc = (TextView) headerView.findViewById(R.id.circle_info_header_desc_textview);
		headerDesc.setText(description);
		
		listView = (PullToRefreshListView)findViewById(R.id.circle_post_list);
		// The header is added before setAdapter, which older ListView versions require for header
		// views to appear.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(circleAdapter);
		listView.getRefreshableView().setSelector(R.color.trans);
		listView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);

		loadingPanel = findViewById(R.id.circle_loading_panel);
		
	}
	
	private void bindListeners() {
		listView.setOnRefreshListener(new CirclePullRefreshListener(this));
	    titleBar.setOnNavigationListener(this);

	}
	
	/**
	 * Reset cursor to 0.
	 */
	final void resetCursor() {
		this.cursor = 0;
	}
	
	/**
	 * Clear posts and related states.
	 */
	void clearPosts() {
		resetCursor();
		// The adapter is notified after clearing so the list stops drawing rows for threads that
		// are gone.
		if (threads != null) {
			threads.clear();
			if (featuredThreads != null) {
				featuredThreads.clear();
			}
			if (circleAdapter != null) {
				circleAdapter.notifyDataSetChanged();
			}
		}
	}
	

	/**
	 * Load posts ordered by latest reply.
	 */
	private void loadLatestReply() {
		// The two loaders differ only in the fourth argument: 0 here and 1 in loadLatestPublish,
		// matching the order numbers used by loadPostsByOrder. Results arrive through handler.
		postService.listPosts(
				this.forumId,
				20, 
				this.cursor,
				0,
				0,
				handler);
	}
	
	/**
	 * Load posts ordered by latest publish time.
	 */
	private void loadLatestPublish() {
		postService.listPosts(
				this.forumId, 
				20,
				this.cursor, 
				1, 
				0, 
				handler);
	}
	
	private PopupWindow createOrderPopup() {
		View popupView = View.inflate(this, R.layout.posts_order_type_layout, null);
		
		TextView textReply = (TextView) popupView.findViewById(R.id.order_type_reply);
		TextView textPublish = (TextView) popupView.findViewById(R.id.order_type_publish);

		// The entry for the current orderType is marked selected, so the popup shows which order
		// is active.
		if (orderType == 0) {
			textReply.setSelected(true);
			textPublish.setSelected(false);
		} else {
			textPublish.setSelected(true);
			textReply.setSelected(false);
		}

		textReply.setOnClickListener(new CircleReplyOrderClickListener(this));
		textPublish.setOnClickListener(new CirclePublishOrderClickListener(this));

		AppUtils utils = AppUtils.getInstance(this);
		// Size is 120 by 100 dp converted with the screen density, for example 240 by 200 px at
		// density 2. The last argument makes the popup focusable.
		PopupWindow popup = new PopupWindow(popupView, 
				(int) (120.0F * utils.getDensity()),
				(int) (100.0F * utils.getDensity()), true);
		popup.setAnimationStyle(0);
		// A background drawable is set together with setOutsideTouchable so that touches outside
		// the popup dismiss it.
		popup.setBackgroundDrawable(new ColorDrawable());
		popup.setOutsideTouchable(true);
		popup.setTouchable(true);
		popup.showAsDropDown(titleBar.getTitleView(), 0, 0);
		popup.setOnDismissListener(new CircleDismissListener(this));
		return popup;
	}
	
	final void dismissOrderPopup() {
		if (orderPopup != null && orderPopup.isShowing()) {
			orderPopup.dismiss();
			orderPopup = null;
		}
	}

	@Override
	public void onNextClick() {
		
		PublishActivity.start(this,forumId,null);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onTitleClick() {
		// The title stays selected while the popup is open. createOrderPopup shows the popup at
		// once below the title and attaches the dismiss listener.
		titleBar.getTitleView().setSelected(true);
		
		orderPopup = createOrderPopup();
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews calls setContentView, because the window feature cannot be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		com.b.a.a_2.b(this, getString(R.string.forum_show));
		
		Intent intent = getIntent();
		if(intent != null) {
			this.forumId = intent.getLongExtra("forum_id", 0);
			this.iconUrl = intent.getStringExtra("icon_url");
			this.subject = intent.getStringExtra("subject");
			this.description = intent.getStringExtra("description");
			this.titleColor = intent.getStringExtra("title_color");
		}
		// Saved values take precedence over the intent, so a recreated activity shows the same
		// forum and keeps the last order.
		if (savedInstanceState != null) {
			this.forumId = savedInstanceState.getLong("forum_id", 0);
			this.iconUrl = savedInstanceState.getString("icon_url");
			this.subject = savedInstanceState.getString("subject");
			this.description = savedInstanceState.getString("description");
			this.titleColor = savedInstanceState.getString("title_color");
			this.lastOrderType = savedInstanceState.getInt("last_order_type", 0);
		} 
		// The handler and service are built before loadPostsByOrder runs at the end of onCreate,
		// because that call needs both.
		handler = new CircleHandler(this);
		postService = new PostService(this);
		this.publishListener = new CirclePublishListener(this);
		
		
		initViews();
		bindListeners();
		
		loadPostsByOrder(orderType);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Closes a popup that is still open when the activity goes away, so its window does not
		// outlive the activity.
		dismissOrderPopup();
		com.b.a.a_2.c(this, getString(R.string.forum_show));
	}
	

	protected void onResume() {
		super.onResume();
		if (circleAdapter != null) {
			circleAdapter.notifyDataSetChanged();
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("last_order_type", lastOrderType);
		
		outState.putLong("forum_id", this.forumId);
		outState.putString("icon_url", this.iconUrl);
		outState.putString("subject", this.subject);
		outState.putString("description", this.description);
		outState.putString("title_color", this.titleColor);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart and removed in onStop, so publish events reach this screen only
		// while it is visible.
		PublishManager.getInstance().addListener(publishListener);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		PublishManager.getInstance().removeListener(publishListener);
	}


}
