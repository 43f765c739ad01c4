/*
 * Shows product results for one keyword passed in the launch intent. onCreate reads the keyword
 * and builds the result handler, the loading dialog and the ProductHelper. It then lays out the
 * views with the loading dialog showing and requests page currentPage (0 at start) of pageSize
 * products. Every request goes through ProductHelper.getProductList with resultCallback. The list
 * only pulls from its end, and onRefresh decides whether that pull issues another request.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.model.product.ProductItem;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 * 
 */
public class SearchResultActivity extends BaseSkincareActivity implements NavigationListener,
		OnRefreshListener<ListView> {
	/**
	 * Extra key shared by start, which writes the keyword, and onCreate, which reads it.
	 */
	public static String extraSearchString = "search_string";
	private SearchResultHandler resultCallback = null;
	private ProductHelper productHelper = null;
	private String keyword = null;
	/**
	 * Page size sent with every request: 20 products per page.
	 */
	private int pageSize = 20;
	/**
	 * Page index for the next request, starting at 0. Like products, resultList, resultAdapter and
	 * loadingManager, it is package-private so other classes in this package can reach it.
	 */
	int currentPage = 0;
	List<ProductItem> products = new ArrayList<ProductItem>();
	PullToRefreshListView resultList = null;
	private TitleBar titleBar = null;
	SearchResultAdapter resultAdapter = new SearchResultAdapter(this);
	private View emptyView = null;
	LoadingDialog loadingManager = null;

	public static void start(Context context, String searchStr) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra(extraSearchString, searchStr);
		context.startActivity(intent);
	}

	/**
	 * Reorders its arguments for getProductList, so loadProducts(20, 3, "toner") sends ("toner",
	 * 3, 20, resultCallback).
	 */
	public void loadProducts(int pageSize, int page, String name) {
		productHelper.getProductList(name, page, pageSize, resultCallback);
	}

	/**
	 * emptyView is bound in initViews, so this works only after that. GONE also frees the view's
	 * layout space.
	 */
	public void setEmptyVisible(boolean isEmpty) {
		if (isEmpty) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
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
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	public void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_result_activity);

		// Relies on onCreate having fetched loadingManager first. The dialog shows before the
		// first request is sent.
		loadingManager.show(this, getString(R.string.loading));

		titleBar = (TitleBar) findViewById(R.id.search_result_title);
		titleBar.setPreBtnRes(R.drawable.actionbar_back);
		// keyword may be null when the intent has no extra. It is read in onCreate before this
		// runs.
		titleBar.setTitle(keyword);
		titleBar.setOnNavigationListener(this);

		emptyView = findViewById(R.id.search_null);

		// List View
		resultList = (PullToRefreshListView) findViewById(R.id.search_result_listview);
		resultList.setAdapter(resultAdapter);
		// PULL_FROM_END allows pulling only at the bottom of the list, to load more, never to
		// refresh from the top.
		resultList.setMode(Mode.PULL_FROM_END);
		resultList.setOnRefreshListener(this);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra(extraSearchString);
		}
		// The handler must exist before the first request below, which passes it in.
		resultCallback = new SearchResultHandler(this);
		loadingManager = LoadingDialog.getInstance();
		productHelper = new ProductHelper(getApplicationContext());
		initViews();
		// Sends the same request as loadProducts(pageSize, currentPage, keyword).
		productHelper.getProductList(keyword, currentPage, pageSize, resultCallback);
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Only a nonzero page issues a request; while currentPage is 0 the pull just ends.
		if (currentPage != 0) {
			loadProducts(pageSize, currentPage, keyword);
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
