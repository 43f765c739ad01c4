/*
 * Welcome pager of four inflated pages. inflatePages builds the page list before the layout is
 * set, and that list is handed to a ViewListPagerAdapter. Back moves one page back, and on the
 * first page it finishes with RESULT_CANCELED. The home item finishes without setting a result.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.b.a.a_2;
import com.ralvaro.skincare.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
	private ViewPager pager;
	private ViewListPagerAdapter adapter;
	List<View> pages;
	
	private void initPager() {
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		inflatePages();
		
		setContentView(R.layout.welcome);
		pager = (ViewPager)findViewById(R.id.viewpager);
		pager.setOnTouchListener(new WelcomePagerTouchListener(this));
		// Removes the overscroll glow at both ends of the pager.
		pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

		adapter = new ViewListPagerAdapter();
		adapter.setViews(pages);
		pager.setAdapter(adapter);
	}
	
	private void inflatePages() {
		pages = new ArrayList<View>();
		
		View page1 = View.inflate(getApplicationContext(), R.layout.welcome_page_1, null);
		View page2 = View.inflate(getApplicationContext(), R.layout.welcome_page_2, null);
		View page3 = View.inflate(getApplicationContext(), R.layout.welcome_page_3, null);
		View page4 = View.inflate(getApplicationContext(), R.layout.welcome_page_4, null);
		
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		pages.add(page4);
	}
	
	@Override
	public void onBackPressed() {
		// From index 2, back goes to index 1; only at index 0 does it finish with RESULT_CANCELED.
		if (pager.getCurrentItem() > 0) {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
		else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        a_2.c(this);
        a_2.d(this);

		initPager();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// No result is set here, so the caller gets the default RESULT_CANCELED.
			finish();
			
			break;
		default:
			// Any other item goes to the superclass, and its answer is returned.
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
}
