/*
 * Shows one product's details in a header above a pull-to-refresh list that switches between a
 * review tab and a post tab. The product id arrives as the intent extra that start sets. onCreate
 * builds the views and then creates ProductHelper; onResume zeroes both cursors and requests the
 * detail, reviews and posts, all answering to one ProductDetailHandler. Each tab keeps its own
 * list, cursor and list mode: switchTab swaps in the adapter and mode and flips showingReviews,
 * and onRefresh requests the visible tab with that tab's cursor.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListProductReviewResponse.ProductReview;
import com.ralvaro.skincare.model.product.ListProductThreadResponse.ProductPost;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.model.product.ProductItem;
import com.ralvaro.skincare.model.product.ProductItem.Size;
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

public class ProductDetailActivity extends BaseSkincareActivity
		implements OnClickListener, NavigationListener, OnRefreshListener<ListView> {

	/**
	 * Used only to choose between rating publishing and login in onNextClick.
	 */
	private UserPreferences loginManager;
	private ProductHelper productHelper = null;

	private TitleBar titleBar = null;
	/**
	 * showProductInfo does nothing while this is null.
	 */
	ProductItem product = null;

	// product id;
	private long productId = 0;

	// the product basic info;
	private AsyncImageView picView = null;
	private TextView nameView = null;
	private TextView brandView = null;
	private TextView sizeView  = null;
	private TextView priceView = null;

	List<ProductReview> reviews = new ArrayList<ProductReview>();
	List<ProductPost> posts = new ArrayList<ProductPost>();

	// key cursor;
	long reviewCursor = 0;
	/**
	 * Both cursors are sent as the starting key of their fetches; onResume sets both back to 0.
	 */
	long postCursor   = 0;

	// list view mode;
	Mode reviewMode = Mode.DISABLED;
	/**
	 * Both modes start disabled, so no pull works until they change; initViews and switchTab apply
	 * the visible tab's mode to the list.
	 */
	Mode  postMode  = Mode.DISABLED;

	// used to display hint;
	TextView emptyHint = null;

	/**
	 * Shared by review and post requests.
	 */
	private int pageSize = 20;
	
	private View reviewTab = null;
	private View postTab = null;
	
	// true while the review tab is shown; flipped by switchTab();
	boolean showingReviews = true;
	
	/**
	 * Must be assigned before initViews, which shows it; onCreate takes it from
	 * LoadingDialog.getInstance first.
	 */
	LoadingDialog loadingDialog = null;
	PullToRefreshListView listView = null;
	
	// header view;
	private View headerView = null;
	/**
	 * Built at field initialisation with this activity; one handler receives detail, review and
	 * post responses.
	 */
	private ProductDetailHandler productCallback = new ProductDetailHandler(this);
	ProductReviewAdapter reviewAdapter = new ProductReviewAdapter(this);
	ProductPostAdapter postAdapter = new ProductPostAdapter(this);


	public static void start(Context context, Long productId) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra(ProductHelper.PRODUCT_ID, productId);
		context.startActivity(intent);
	}

	/**
	 * Fills the header from product: picture from the first pic's original image, and size and
	 * price from the first Size only, e.g. a size "50ml" shows as "[50ml]"; price uses the default
	 * locale's currency format.
	 */
	final void showProductInfo() {

		if (product == null) {
			return;
		}
		
		// A product without pictures still shows its other header fields.
		if ((product.getPics() != null) && (product.getPics().size() > 0)) {
			PicResponse pic = product.getPics().get(0);
			picView.setImageInfo(ImageInfo.createWithUrl(pic.getOrgImg()));
		}

		nameView.setText(product.getName() != null ? product.getName() : "");
		brandView.setText(product.getBrand().getName() != null ? product
				.getBrand().getName() : "");

		// pick up the first size if existing; 
		List<Size> sizes = product.getSizes();
		if ((sizes != null) && (sizes.size() > 0)) {
			String size = sizes.get(0).getSize();
			sizeView.setText("[" + size + "]");

			priceView.setText(NumberFormat.getCurrencyInstance().format(
					sizes.get(0).getPrice()));
		}
	}
	

	/**
	 * Shows the tab opposite to the current state, then flips showingReviews; the tabs' selected
	 * flags must stay in step with it.
	 */
	private void switchTab() {
		if (showingReviews) {
			reviewTab.setSelected(false);
			postTab.setSelected(true);
			
			listView.setAdapter(postAdapter);
			listView.setMode(postMode);

			// The empty hint is chosen per tab, e.g. switching to posts with 0 posts shows the
			// no-post text.
			if (posts.size() == 0) {
				emptyHint.setText(R.string.product_null_post);
				emptyHint.setVisibility(View.VISIBLE);
			} else {
				emptyHint.setVisibility(View.GONE);
			}
		} else {
			reviewTab.setSelected(true);
			postTab.setSelected(false);
		
			listView.setAdapter(reviewAdapter);
			listView.setMode(reviewMode);

			if (reviews.size() == 0) {
				emptyHint.setText(R.string.product_null_review);
				emptyHint.setVisibility(View.VISIBLE);
			} else {
				emptyHint.setVisibility(View.GONE);
			}
		}
	
		// Flipped only after the branch, so the branch reads the old value: true means leaving
		// reviews for posts.
		showingReviews = !showingReviews;
		// Refills the header after the adapter swap.
		showProductInfo();
	}

	
	@Override
	public void onNextClick() {
		// A logged-out user is sent to login instead of the rating screen, with the same slide
		// animation.
		if (loginManager.isLoggedIn()) {
			RatingPublishAcitivity.start(this.productId, this);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		} else {
			LoginActivity.start(this, 1, "forum");
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onBackClick() {
		this.finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	/**
	 * requestWindowFeature precedes setContentView, as Android requires. The review tab starts
	 * selected to match showingReviews being true, and the list starts on the review adapter and
	 * mode.
	 */
	public void initViews()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detail);

		loadingDialog.show(this, getString(R.string.loading));
		
		titleBar = (TitleBar) this.findViewById(R.id.product_title);		
		titleBar.setPreBtnRes(R.drawable.actionbar_back);
		titleBar.setTitle("产品详情");
		titleBar.setNextBtnRes(R.drawable.actionbar_publish);		
		titleBar.setOnNavigationListener(this);
		
		headerView    =  View.inflate(this, R.layout.product_detail_header, null);
		picView		  =  (AsyncImageView) headerView.findViewById(R.id.detail_pic);
		nameView	  =   (TextView) headerView.findViewById(R.id.detail_name);
		brandView	  =   (TextView) headerView.findViewById(R.id.detail_brand);
		priceView	  =   (TextView) headerView.findViewById(R.id.detail_price);
		sizeView	  =   (TextView) headerView.findViewById(R.id.detail_size);

		reviewTab     = headerView.findViewById(R.id.product_review);
		reviewTab.setSelected(true);
		reviewTab.setOnClickListener(this);
		
		postTab	      = headerView.findViewById(R.id.product_posts);
		postTab.setOnClickListener(this);
		
		emptyHint     = (TextView) findViewById(R.id.product_null_hint);
		listView      = (PullToRefreshListView) findViewById(R.id.product_list);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(reviewAdapter);
		listView.setMode(reviewMode);
        listView.setOnRefreshListener(this);
	}
	

	@Override
	public void onBackPressed() {
		// The slide animation is set after super so it applies to this finish.
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in,R.anim.right_out);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.product_review:
			// Tapping the tab already selected does nothing, so showingReviews cannot drift from the
			// visible tab.
			if (!view.isSelected()) {
				switchTab();
			}
			break;
			
		case R.id.product_posts:
			if (!view.isSelected()) {
				switchTab();
			}
			break;
		}
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		loginManager  = UserPreferences.getInstance();

		Intent localIntent = getIntent();
		if (localIntent != null) {
			// Without the extra the id stays 0, and it is sent as is in every ProductHelper
			// request.
			this.productId = localIntent.getLongExtra(ProductHelper.PRODUCT_ID, 0L);
		}
		
		loadingDialog = LoadingDialog.getInstance();
		
		// Runs before productHelper exists; initViews does not use it, and the first requests wait
		// for onResume.
		initViews();

        // initialize the product helper;
		productHelper = new ProductHelper(getApplicationContext());
	}


	/**
	 * One refresh listener serves both tabs, sending the visible tab's cursor with pageSize.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// While the review tab is visible, reviews are fetched.
		if (showingReviews) {
			productHelper.getProductReview(productId, reviewCursor,
					pageSize, productCallback);
		} else {
			productHelper.getProductThread(productId, postCursor, pageSize,
					productCallback);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so returning from another screen (a review just written) refetches
		// detail, reviews and posts from their first pages.
		reviewCursor = 0;
		postCursor = 0;
		productHelper.getProductDetail(productId, productCallback);
		productHelper.getProductReview(productId, reviewCursor, pageSize, productCallback);
		productHelper.getProductThread(productId, postCursor, pageSize, productCallback);
	}
}
