/*
 * Full-screen pager over a list of photos passed in an intent. start rejects an empty list, clamps
 * the index into range and packs the list, index and liked flag as extras. onCreate reads the
 * extras, lets saved state override them, and builds the pager at selectedIndex. Scrolling updates
 * selectedIndex, and onSaveInstanceState stores it, so a recreated activity returns to the page
 * last shown.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Window;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.common.PicInfo;
import com.ralvaro.skincare.util.Logger;

import java.util.ArrayList;

public class ViewPhotoActivity extends BaseSkincareActivity implements OnPageChangeListener{
	private static final String TAG = "ViewPhotoActivity";
	/**
	 * Replaced in onCreate by the list from the intent or from saved state.
	 */
	ArrayList<PicInfo> photos = new ArrayList<PicInfo>();
    PhotoDownloadClickListener downloadClickListener;
	private int selectedIndex = 0;
	private ViewPager pager = null;
	private boolean hasLike = false;
	
	private void initViews() {
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_photo);
		pager = (ViewPager) findViewById(R.id.view_photo_pager);
		pager.setAdapter(new ViewPhotoPagerAdapter(this));
		// Called after setAdapter, so the pager has pages to select.
		pager.setCurrentItem(selectedIndex);
	}
	
	public static void start(Context context, ArrayList<PicInfo> picInfo, int index, boolean hasLiked) {
		// A null or empty list throws at once, before any activity starts.
		if (picInfo == null || picInfo.size() == 0) {
			throw new IllegalArgumentException("picInfo cannot be null or zero-length");
		}

		// check index bound
		if (index < 0 || index >= picInfo.size()) {
			if(index < 0)
				index = 0;
			else
				index = picInfo.size()-1;
		}
		
		Intent intent = new Intent(context, ViewPhotoActivity.class);
		intent.putParcelableArrayListExtra("pic_info", picInfo);
		intent.putExtra("selected_index", index);
		intent.putExtra("has_like", hasLiked);
        context.startActivity(intent);
	}
	
	private void bindPageListener() {
		pager.setOnPageChangeListener(this);
	}
	
	static void log(String text) {
		Logger.log(TAG, text);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        downloadClickListener = new PhotoDownloadClickListener(getApplicationContext());
        
        Intent intent = getIntent();
        if (intent != null) {
        	photos = intent.getParcelableArrayListExtra("pic_info");
        	selectedIndex = intent.getIntExtra("selected_index", 0);
        	hasLike = intent.getBooleanExtra("has_like", false);
        }
        
        // Saved state wins over the intent because it holds the page shown before recreation.
        if (savedInstanceState != null) {
        	// If photos was null when the state was saved, the key is absent and this returns
        	// null.
        	photos = savedInstanceState.getParcelableArrayList("pic_info");
        	selectedIndex = savedInstanceState.getInt("selected_index");
        	hasLike = savedInstanceState.getBoolean("has_like");
        }
        
        initViews();
        // Runs after initViews because the pager only exists after that call.
        bindPageListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (photos != null) {
			outState.putParcelableArrayList("pic_info", photos);
		}
		outState.putBoolean("has_like", hasLike);
		outState.putInt("selected_index", selectedIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag this reports the leftmost visible page, and it reports the new page once
		// scrolling settles there.
		selectedIndex = position;
	}

	@Override
	public void onPageSelected(int position) {
	}
}
