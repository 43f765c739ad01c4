/*
 * A flow layout of TextViews, rebuilt from scratch whenever the keywords, hint or hint colour
 * change. rebuild puts the hint first, then one tag per map entry in the map's order, each
 * carrying its key as its view tag. onMeasure and onLayout walk the children with the same
 * wrapping rule, so the lines counted in measuring are the lines that layout places. onClick reads
 * the key back from the tag.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hint ("mentioned:") followed by one tag per keyword, flowing onto new lines as needed. A tap on
 * a tag hands its key to the KeywordTagListener.
 */
public class KeywordBoardView extends ViewGroup implements View.OnClickListener {
	private static final int TAG_COLOR = 0xFFD81B60;
	private static final int TAG_BACKGROUND = 0xFFFCE4EC;

	private LinkedHashMap<String, String> keywords = new LinkedHashMap<String, String>();
	private String hint = null;
	private int hintColor = 0xFF999999;
	private KeywordTagListener keywordTagListener = null;
	/**
	 * Gap in pixels between tags on a line and between lines, and the basis of each tag's padding:
	 * 6dp, for example 12 pixels at density 2.
	 */
	private final int spacing;

	public KeywordBoardView(Context context) {
		this(context, null);
	}

	public KeywordBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (6 * getResources().getDisplayMetrics().density);
	}

	/**
	 * @param keywords tag key (a product id) to the text shown, in display order
	 */
	public void setKeywordMap(LinkedHashMap<String, String> keywords) {
		// Null becomes an empty map. Otherwise the caller's map is kept as given, so a later
		// change to it shows only after the next rebuild.
		this.keywords = keywords == null ? new LinkedHashMap<String, String>() : keywords;
		rebuild();
	}

	public void setHint(String hint) {
		this.hint = hint;
		rebuild();
	}

	public void setHintColor(int color) {
		hintColor = color;
		rebuild();
	}

	public void setKeywordTagListener(KeywordTagListener listener) {
		// No rebuild is needed here, since the tags call back into this view, which reads the
		// listener at click time.
		keywordTagListener = listener;
	}

	private void rebuild() {
		// All children are dropped and made anew, so a tag never keeps an old key or colour.
		removeAllViews();
		if (hint != null) {
			TextView hintView = createText(hint);
			hintView.setTextColor(hintColor);
			addView(hintView);
		}
		for (Map.Entry<String, String> entry : keywords.entrySet()) {
			TextView tag = createText(entry.getValue());
			tag.setTextColor(TAG_COLOR);
			tag.setBackgroundColor(TAG_BACKGROUND);
			// For example, 12 pixels of spacing gives 12 pixels of padding left and right and 4
			// pixels top and bottom.
			tag.setPadding(spacing, spacing / 3, spacing, spacing / 3);
			tag.setTag(entry.getKey());
			tag.setOnClickListener(this);
			addView(tag);
		}
	}

	private TextView createText(String text) {
		TextView textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setSingleLine(true);
		textView.setText(text);
		return textView;
	}

	@Override
	public void onClick(View v) {
		if (keywordTagListener != null) {
			keywordTagListener.onKeywordTagClick((String) v.getTag());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit, every child goes on one line.
			maxWidth = Integer.MAX_VALUE;
		}
		int childSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 test keeps the first child of a line on that line even when it is wider
			// than maxWidth.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += lineHeight + spacing;
				x = 0;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			// x carries a gap after each child, which is taken off again for the width: tags of 50
			// and 80 pixels with 12 pixels of spacing give 50 + 12 + 80 = 142.
			widest = Math.max(widest, x - spacing);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight;
		setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Lines break at the same places as in onMeasure when the parent gives the measured width.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				y += lineHeight + spacing;
				x = 0;
				lineHeight = 0;
			}
			int left = getPaddingLeft() + x;
			int top = getPaddingTop() + y;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
