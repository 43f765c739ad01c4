/*
 * Renders a suggestion's content blocks, text and pictures, into a vertical container built at
 * runtime. onCreate takes details and title from the intent or the saved state, then initViews
 * loads the layout, reads the screen density and calls renderContents. A first pass over the
 * blocks gathers every picture into one list. A second pass adds a TextView and a sized
 * AsyncImageView per block, and each picture opens that list at its own index when tapped.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.SuggestionBlock;
import com.ralvaro.skincare.api.SuggestionDetails;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.common.PicInfo;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;

import java.util.ArrayList;

/**
 * 展示建议详情的Activity
 */
public class SuggestionDetailActivity extends BaseSkincareActivity implements
		NavigationListener {

	/**
	 * The same key is used for the intent extra and the saved state.
	 */
	private static String DETAILS_KEY = "details";
	private static String BRIEF_KEY = "brief";
	private SuggestionDetails details = null;
	private String title = null;

	private TitleBar titleBar = null;
	private LinearLayout container = null;

	private float density = 1.0f;

	@Override
	public void onNextClick() {
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onBackClick() {
		finish();
	}

	public void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.suggestion_detail);
		titleBar = (TitleBar) findViewById(R.id.suggestion_detail_title);
		titleBar.setOnNavigationListener(this);
		container = (LinearLayout) findViewById(R.id.suggestion_detail_container);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density converts the dp margins below to pixels; for example, 8 dp is 24 px at density
		// 3.
		density = metrics.density;

		renderContents();
	}

	public void renderContents() {

		// Requires details to be set before this runs, since its blocks are iterated below.
		titleBar.setTitle(title);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		ArrayList<PicInfo> imageUrlList = new ArrayList<PicInfo>();
		PicInfo info = null;
		// Collects the gallery for PhotoClickListener, with one entry per block that has a
		// picture, in block order.
		for (SuggestionBlock block : details.getContents()) {
			PicResponse pic = block.getPic();
			if (pic == null) {
				continue;
			}
			info = PicInfo.createFromPath(pic.getOrgImg());
			imageUrlList.add(info);
		}
		// 动态增加一系列内容元素

		for (SuggestionBlock block : details.getContents()) {
			if (!TextUtils.isEmpty(block.getContent())) {
				TextView textView = new TextView(this);
				LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(textLayoutParams);
				textView.setText(block.getContent());
				textView.setTextColor(getResources().getColor(
						R.color.blog_content));
				// The value is in scaled pixels, the default unit of setTextSize.
				textView.setTextSize(17.5f);
				// Changing the params after setLayoutParams still applies, because the view holds
				// this same object and is added to the container afterwards.
				textLayoutParams.topMargin = (int) (8 * density);
				container.addView(textView);
			}

			PicResponse pic = block.getPic();
			if (pic != null && !TextUtils.isEmpty(pic.getOrgImg())) {
				AsyncImageView picView = new AsyncImageView(this);
				picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// 按屏幕宽度缩放图片，保持宽高比
				int suitableWidth = (int) (width - 12 * 2 * density);
				int suitableHeight = pic.getHeight() * suitableWidth
						/ pic.getWidth();
				LinearLayout.LayoutParams picLayoutParams = new LinearLayout.LayoutParams(
						suitableWidth, suitableHeight);
				picView.setLayoutParams(picLayoutParams);
				picLayoutParams.topMargin = (int) (8 * density);
				container.addView(picView);

				// This later scale type replaces the FIT_CENTER set above.
				picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				picView.setImageInfo(ImageInfo.create("hairphotos_source",
						pic.getOrgImg()));
				picView.setBackgroundColor(getResources().getColor(
						R.color.blog_pic_default_bg));

				// 获得当前图片的索引值
				int index = imageUrlList.indexOf(PicInfo.createFromPath(pic
						.getOrgImg()));

				// The index comes from looking up a PicInfo built from the same path in the
				// gallery list, so tapping opens the gallery at this picture.
				picView.setOnClickListener(new PhotoClickListener(this,
						imageUrlList, index));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			details = intent.getParcelableExtra(DETAILS_KEY);
			title = intent.getStringExtra(BRIEF_KEY);
		}
		if (savedInstanceState != null) {
			// Saved state is read second, so it wins over the intent on recreation.
			details = savedInstanceState.getParcelable(DETAILS_KEY);
			title = savedInstanceState.getString(BRIEF_KEY);
		}
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// details is stored only when present, while the title is always written, even when
			// null.
			if (details != null) {
				outState.putParcelable(DETAILS_KEY, details);
			}
			outState.putString(BRIEF_KEY, title);
		}
	}
}
