/*
 * A horizontal LinearLayout that holds one single-line EditText made in code, which fills the
 * width through a weight of 1 on a zero base width. Its keyboard shows a search action, and
 * SearchEditorActionListener is given this bar so it can reach searchEdit and searchListener.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvaro.skincare.R;

/**
 * The search input. The keyboard's search action hands the text to the SearchListener.
 */
public class SearchBar extends LinearLayout {
	final EditText searchEdit;
	SearchListener searchListener = null;

	public SearchBar(Context context) {
		this(context, null);
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		searchEdit = new EditText(context);
		searchEdit.setHint(R.string.search_bar_hint);
		searchEdit.setSingleLine(true);
		searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		addView(searchEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public EditText getInputView() {
		return searchEdit;
	}

	public void setSearchListener(SearchListener listener) {
		searchListener = listener;
	}
}
