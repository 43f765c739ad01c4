/*
 * Builds a reusable top bar from the title_bar layout and keeps references to its image buttons,
 * the word labels over them and the title text. Every button setter goes through setButtonRes,
 * which either hides a button together with its word or sets the image and looks up the matching
 * word with wordOf, so an image and its label always change together. Taps on the left button, the
 * title and the right button all arrive at the bar's single onClick, which passes them to the
 * NavigationListener registered last.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvaro.skincare.R;

/**
 * The bar at the top of a screen: the pre (left) button, a back arrow by default, the title in the
 * middle, the next (right) button and the context button beside it. Clicks on the first three go
 * to the {@link NavigationListener}. Each button shows over its image the word that wordOf gives
 * for that image.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
	private ImageView preButton;
	private TextView titleView;
	private ImageView nextButton;
	private ImageView contextButton;
	private TextView preWord;
	private TextView nextWord;
	private TextView contextWord;
	/**
	 * Null until setOnNavigationListener is called, and onClick drops every tap while it stays
	 * null.
	 */
	private NavigationListener navigationListener = null;

	public TitleBar(Context context) {
		super(context);
		initViews(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Both constructors end here, so the children exist and their listeners are set before any
	 * setter can run; inflating with this as the root attaches the layout's children directly to
	 * the bar.
	 */
	private void initViews(Context context) {
		inflate(context, R.layout.title_bar, this);
		// A background given in the XML attributes wins; the fixed colour applies only when there
		// is none.
		if (getBackground() == null) {
			setBackgroundColor(0xFFF7F7F7);
		}
		preButton = (ImageView) findViewById(R.id.titlebar_pre_btn);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		nextButton = (ImageView) findViewById(R.id.titlebar_next_btn);
		// The context button gets no click listener here; a caller reaches it through getCtxBtn to
		// attach one.
		contextButton = (ImageView) findViewById(R.id.context_btn_text);
		preWord = (TextView) findViewById(R.id.titlebar_pre_word);
		nextWord = (TextView) findViewById(R.id.titlebar_next_word);
		contextWord = (TextView) findViewById(R.id.context_btn_word);
		preButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * Null or 0 hides the left button.
	 */
	public void setPreBtnRes(Integer resId) {
		// Integer lets callers pass null, which is turned into 0 before unboxing, e.g.
		// setPreBtnRes(null) becomes setButtonRes(preButton, preWord, 0) and hides both views.
		setButtonRes(preButton, preWord, resId == null ? 0 : resId);
	}

	/**
	 * 0 hides the right button.
	 */
	public void setNextBtnRes(int resId) {
		setButtonRes(nextButton, nextWord, resId);
	}

	/**
	 * Hides the pair as setButtonRes does for 0, but leaves the image and the word text as they
	 * were.
	 */
	public void hideNextBtn() {
		nextButton.setVisibility(View.GONE);
		nextWord.setVisibility(View.GONE);
	}

	/**
	 * 0 hides the context button.
	 */
	public void setCtxBtnRes(int resId) {
		setButtonRes(contextButton, contextWord, resId);
	}

	public View getCtxBtn() {
		return contextButton;
	}

	public void setOnNavigationListener(NavigationListener listener) {
		navigationListener = listener;
	}

	/**
	 * Showing sets the image and the word text before making them visible.
	 */
	private void setButtonRes(ImageView button, TextView word, int resId) {
		if (resId == 0) {
			button.setVisibility(View.GONE);
			word.setVisibility(View.GONE);
		} else {
			button.setImageResource(resId);
			button.setVisibility(View.VISIBLE);
			word.setText(wordOf(resId));
			word.setVisibility(View.VISIBLE);
		}
	}

	/** The word shown over a button with this image: what a tap on it does. */
	private CharSequence wordOf(int resId) {
		// An image not listed here still shows, with an empty word over it.
		switch (resId) {
		case R.drawable.actionbar_back:
			return getContext().getText(R.string.titlebar_back);
		case R.drawable.actionbar_msg:
			return getContext().getText(R.string.titlebar_msg);
		case R.drawable.actionbar_publish:
			return getContext().getText(R.string.titlebar_publish);
		case R.drawable.actionbar_send:
			return getContext().getText(R.string.titlebar_send);
		case R.drawable.actionbar_settings:
			return getContext().getText(R.string.titlebar_settings);
		case R.drawable.actionbar_trash:
			return getContext().getText(R.string.titlebar_trash);
		case R.drawable.post_detail_owner_mark:
			return getContext().getText(R.string.titlebar_owner_only);
		default:
			return "";
		}
	}

	@Override
	public void onClick(View v) {
		// The identity checks work because these fields hold the exact views this listener was
		// attached to, and the context button never reaches here because it is not attached.
		if (navigationListener == null) {
			return;
		}
		if (v == preButton) {
			navigationListener.onBackClick();
		} else if (v == titleView) {
			navigationListener.onTitleClick();
		} else if (v == nextButton) {
			navigationListener.onNextClick();
		}
	}
}
