/*
 * Runs the keyword search screen: it shows stored search history, takes a query from the search
 * bar or the right button, saves it, and opens the result screen for it. The in-memory
 * historyItems list mirrors the keywords held by UserPreferences. Every save or clear changes the
 * store first, then reloads or empties that list and notifies historyAdapter. Moving forward uses
 * the left-in animations, and every way back uses the right-in ones.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.view.SearchBar;
import com.ralvaro.skincare.ui.view.SearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * 
 */
public class SearchActivity extends BaseSkincareActivity implements OnClickListener, SearchListener {
	private UserPreferences accountManager = null;
	SearchBar searchBar = null;
	private View leftButton = null;
	private View rightButton = null;
	private ListView historyList = null;
	private SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this);
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private View clearButton = null;
	List<String> historyItems = new ArrayList<String>();

	/**
	 * Starts the search screen from the given context with no extras.
	 */
	public static void startSearch(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}

	public void initViews() {
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_activity);

		leftButton = findViewById(R.id.search_left_btn);
		leftButton.setOnClickListener(this);

		rightButton = findViewById(R.id.search_right_btn);
		rightButton.setOnClickListener(this);

		searchBar = (SearchBar) findViewById(R.id.search_input);
		searchBar.setSearchListener(this);

		historyList = (ListView) findViewById(R.id.search_history_list);
		historyList.setDivider(null);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));

		clearButton = findViewById(R.id.search_history_clear);
		clearButton.setOnClickListener(this);

		// 自动弹出键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchBar.getInputView(), InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Stores the keyword, then rebuilds historyItems from the full stored list instead of
	 * inserting locally, so the order and any de-duplication follow whatever UserPreferences
	 * keeps.
	 */
	public void saveKeyword(String keywords) {
		accountManager.addKeyword(keywords);

		historyItems.clear();
		historyItems.addAll(accountManager.getKeywords());
		historyAdapter.notifyDataSetChanged();
	}

	public void openResults(String keywords) {
		// overridePendingTransition must follow startActivity directly to replace the default
		// transition with the left slide.
		SearchResultActivity.start(this, keywords);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onQuerySubmitted(String query) {
		// Saving first means the history already lists the query when the user comes back from the
		// results.
		saveKeyword(query);
		openResults(query);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_left_btn:
			finish();

			// Applies the same right-slide exit as onBackPressed, after finish.
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		case R.id.search_right_btn: {
			// Only a zero-length input is skipped, so a query such as " " still passes this check
			// and is saved and searched.
			if (!searchBar.getInputView().getText().toString().isEmpty()) {
				String searchStr = searchBar.getInputView().getText().toString();
				saveKeyword(searchStr);
				openResults(searchStr);
			}
			break;
		}
		case R.id.search_history_clear:
			// Clears both the stored keywords and the local copy, so the list empties at once
			// without reloading.
			accountManager.clearKeywords();
			historyItems.clear();
			historyAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		accountManager = UserPreferences.getInstance();
		// Loads the stored keywords into historyItems before the views and the adapter are
		// attached in initViews.
		historyItems.addAll(accountManager.getKeywords());

		// Must come after accountManager is assigned, because the listeners registered here call
		// saveKeyword.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 自动弹出键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchBar.getInputView(), InputMethodManager.SHOW_IMPLICIT);
	}

}
