/*
 * Shows one special topic: a banner header, a row of love, ask and intro buttons, and a list of
 * related editor-choice topics that loads more when pulled from the bottom. onCreate reads the
 * column id, builds the views, and asks ProductHelper for the topic detail and the first page of
 * related topics. Both replies are answered through a ColumnHandler. The love buttons toggle a
 * favourite through ProfileHelper, sending the user to login first when needed. The intro buttons
 * toggle an overlay panel showing the topic's featured product. A copy of the button row,
 * topButtonBar, is pinned at the top once the header row scrolls away, and both copies are kept in
 * the same selected state.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListEditorChoiceTopicResponse;
import com.ralvaro.skincare.model.product.ListSpeTopicResponse;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.model.product.ProductItem;
import com.ralvaro.skincare.model.profile.FavoriteCache;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseSkincareActivity implements
		View.OnClickListener, OnScrollListener, NavigationListener,
		OnRefreshListener<ListView> {

	/**
	 * Loads the column details and its related topics.
	 */
	public ProductHelper productHelper = null;

	long columnId = 0;

	/**
	 * Detail of the topic. It stays null until the detail response is handled, and both
	 * showProduct and the ask buttons read it.
	 */
	ListSpeTopicResponse.SpeTopic speTopic = null;
	
	private TitleBar titleBar = null;
	
	
	AsyncImageView bannerView = null;
	PullToRefreshListView listView = null;
	
	private UserPreferences userPreferences;
	private DisplayMetrics displayMetrics;
	
	FavoriteCache favoriteCache;

	private ProfileHelper profileHelper;
	
	LoadingDialog loadingDialog;

	private TextView loveText;

	private TextView headerLoveText;

	EditorChoiceAdapter adapter = new EditorChoiceAdapter(this);
	
	long offset = 0;
	private int pageSize = 20;

	/**
	 * Whether the intro panel is open; showIntro flips it.
	 */
	private boolean introShown = false;
	/**
	 * Set by onScroll while the pinned topButtonBar stands in for the header buttons, so closing
	 * the intro does not hide the bar.
	 */
	private boolean scrolled = false;
	
	private View headerIntroButton;
	private View headerQueryButton;
	
	private View maskView;

	private RelativeLayout topButtonBar;
	
	private RelativeLayout introView;
	private AsyncImageView introPic;
	private TextView introBrandName;
	private TextView introPrice;
	private TextView introSize;
	
	TextView introProduct;
	View introQuoteRight;
	
	private View introButton;
	private View queryButton;
	
	private View headerView = null;
	private View headerButtons = null;

	public static void start(long columnId, Context from) {
		Intent intent = new Intent(from, ColumnActivity.class);
		intent.putExtra("column_id", columnId);
		from.startActivity(intent);
	}

	private Handler handler = new ColumnHandler(this);

	public void onLoveClick(View view, Boolean loved) {
		if (userPreferences.isLoggedIn()) {
			// The label flips before the server call returns. The loved flag comes from the tapped
			// view's selected state, which setLoveState keeps equal on both love buttons.
			setLoveState(!loved);
			if (loved) {
				profileHelper.unloveSpeTopic(columnId, handler);
			} else {
				profileHelper.loveSpeTopic(columnId, handler);
			}
		} else {
			// Request code 1 brings the user back to onActivityResult, which reloads the love
			// state from FavoriteCache after login.
			LoginActivity.start(this, 1,
					"forum");
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	List<ListEditorChoiceTopicResponse.EditorChoiceTopic> editorChoices = new ArrayList<ListEditorChoiceTopicResponse.EditorChoiceTopic>();

	long page = 1;
	
	public void showProduct(ProductItem item) {
		if (item.getPics() != null && item.getPics().size() > 0) {
			// Only the first picture and the first size of the product are shown.
			introPic.setImageInfo(ImageInfo.createWithUrl(item.getPics().get(0).getOrgImg()));
		}

		introBrandName.setText(item.getName().isEmpty() ? "" : item.getName());
		
		if (item.getSizes() != null && item.getSizes().size() > 0) {
			ProductItem.Size size = item.getSizes().get(0); 
			
			// The price is formatted as currency for the device's default locale. The size is
			// wrapped in brackets, for example "[50ml]".
			introPrice.setText(NumberFormat.getCurrencyInstance().format(size.getPrice()));
			introSize.setText("["
					+ (size.getSize().isEmpty() ? "" : size.getSize()) + "]");
		}
		
		introProduct.setText(speTopic.getBrief().isEmpty() ? "" : speTopic
				.getBrief());
		
		introProduct.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnTopMarginListener(this));
	}
	
	public void setLoveState(boolean loveState) {
		// Both love labels always get the same selected state and text, so whichever copy the user
		// taps reports the current state.
		if (loveState) {
			headerLoveText.setSelected(loveState);
			loveText.setSelected(loveState);
			headerLoveText.setText("拔草");
			loveText.setText("拔草");
		} else {
			headerLoveText.setSelected(loveState);
			loveText.setSelected(loveState);
			headerLoveText.setText("长草");
			loveText.setText("长草");
		}
	}

	@Override
	public void onNextClick() {
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	public void initViews() {
		// requestWindowFeature has to come before setContentView. The loading dialog is shown
		// here, before any data is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.column);
		loadingDialog = LoadingDialog.getInstance();
		loadingDialog.show(this, getString(R.string.loading));

		titleBar = (TitleBar) findViewById(R.id.column_title);
		titleBar.setOnNavigationListener(this);
		titleBar.setTitle("专题详情");
		
		maskView = findViewById(R.id.column_mask);
		headerView = View.inflate(this, R.layout.column_header, null);
		headerButtons = View.inflate(this, R.layout.column_head_buttons, null);
		
		bannerView = (AsyncImageView) headerView.findViewById(R.id.column_banner);
		
		topButtonBar = (RelativeLayout) findViewById(R.id.top_button_bar);
		topButtonBar.setClickable(true);

		introView = (RelativeLayout) findViewById(R.id.column_intro_view);
		introPic = (AsyncImageView) findViewById(R.id.intro_pic);
		introBrandName = (TextView) findViewById(R.id.intro_brandname);
		introPrice = (TextView) findViewById(R.id.intro_price);
		introSize = (TextView) findViewById(R.id.intro_size);
		introProduct = (TextView) findViewById(R.id.intro_product);
		introQuoteRight = findViewById(R.id.intro_quote_right);
		
		listView = (PullToRefreshListView) findViewById(R.id.column_list);
		// Both header views are added before setAdapter, so the banner and the button row scroll
		// as the first rows of the list.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.getRefreshableView().addHeaderView(headerButtons);
		listView.setAdapter(adapter);
		// Only pulling from the bottom triggers onRefresh, which requests further related topics
		// at the current offset and pageSize rather than reloading from the top.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(this);

		loveText = (TextView) findViewById(R.id.column_love);
		loveText.setOnClickListener(this);
		queryButton = findViewById(R.id.column_query);
		queryButton.setOnClickListener(this);
		introButton = findViewById(R.id.column_intro);
		introButton.setOnClickListener(this);
		
		headerLoveText = (TextView) headerButtons.findViewById(R.id.column_head_love);
		headerLoveText.setOnClickListener(this);
		headerQueryButton = headerButtons.findViewById(R.id.column_head_query);
		headerQueryButton.setOnClickListener(this);
		headerIntroButton = headerButtons.findViewById(R.id.column_head_intro);
		headerIntroButton.setOnClickListener(this);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// The topic's id is the column id, known before the detail response sets speTopic.
			if (favoriteCache.isSpeTopic(columnId)) {
				setLoveState(true);
			} else {
				setLoveState(false);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.column_query:
		case R.id.column_head_query: {
			PublishActivity.startForForum(this, speTopic.getForumId());
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		}
		case R.id.column_love:
		case R.id.column_head_love: {
			onLoveClick(v, v.isSelected());
			break;
		}
		case R.id.column_intro:
		case R.id.column_head_intro: {
			showIntro(v);
			break;
		}
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		if (intent != null) {
			columnId = intent.getLongExtra("column_id", 0);
		}
		
		initViews();
        
		userPreferences = UserPreferences.getInstance();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		favoriteCache = FavoriteCache.getInstance(getApplicationContext());
		
		productHelper = new ProductHelper(getApplicationContext());
		productHelper.getSpeDetail(columnId, handler);
		// The detail and the first page are requested together, and their replies come back to the
		// same handler.
		productHelper.getSpeTopicRelatedTopics(offset, pageSize, columnId, handler);
		profileHelper = new ProfileHelper(getApplicationContext());
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		productHelper.getSpeTopicRelatedTopics(offset, pageSize, columnId, handler);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// From position 2 on, the pinned bar is shown in place of the scrolled-away header
		// buttons. Its top margin is reset to 0 because showIntro may have moved it down.
		if (firstVisibleItem >= 2) {
			topButtonBar.setVisibility(View.VISIBLE);
			LayoutParams lp = (LayoutParams) topButtonBar.getLayoutParams();
			lp.topMargin = 0;
			topButtonBar.setLayoutParams(lp);
			scrolled = true;
		} else {
			// Scrolling back up hides the pinned bar only when the intro panel is closed, since an
			// open intro is positioned relative to the bar.
			if (introView.getVisibility() == View.GONE) {
				topButtonBar.setVisibility(View.GONE);
			}
			scrolled = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	public void showIntro(View v) {
    	if (introShown) {
    		introShown = false;
    		introButton.setSelected(false);
    		headerIntroButton.setSelected(false);
    		introView.setVisibility(View.GONE);
    		maskView.setVisibility(View.GONE);
    		if (!scrolled) {
    			topButtonBar.setVisibility(View.GONE);
    		}
    	} else {
    		introShown = true;
    		introButton.setSelected(true);
    		headerIntroButton.setSelected(true);
    		introView.setVisibility(View.VISIBLE);
    		// With the bar already pinned, the intro panel sits just under it, overlapping by 10
    		// dp. For example, a 120 px bar at density 2 gives a top margin of 100 px.
    		if (topButtonBar.getVisibility() == View.VISIBLE) {
    			LayoutParams lp = (LayoutParams) introView.getLayoutParams();
    			lp.topMargin = topButtonBar.getHeight() - (int)(10 * displayMetrics.density);
    			introView.setLayoutParams(lp);
    		} else {
    			// Otherwise both views are placed relative to the tapped header button's window
    			// position. At y = 600 px and density 2, the intro's top margin is 520 and the
    			// bar's is 430, and the mask view is shown.
    			int [] loc = new int[2];
    	        v.getLocationInWindow(loc);
    			LayoutParams lp = (LayoutParams) introView.getLayoutParams();
    			lp.topMargin = loc[1] - (int)(40 * displayMetrics.density);
    			introView.setLayoutParams(lp);
    			
    			topButtonBar.setVisibility(View.VISIBLE);
    			lp = (LayoutParams) topButtonBar.getLayoutParams();
    			lp.topMargin = loc[1] - (int)(85 * displayMetrics.density);
    			topButtonBar.setLayoutParams(lp);
        		maskView.setVisibility(View.VISIBLE);
    		}
    	}
    }
}
