/*
 * Handles the editor action of SearchBar's text field. It always hides the soft keyboard first,
 * then passes the current text to searchListener if one is set and the text is not empty.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBar searchBar;

    SearchEditorActionListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) searchBar.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBar.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // isEmpty does not trim, so whitespace-only text is still submitted.
        if (searchBar.searchListener != null && !searchBar.searchEdit.getText().toString().isEmpty()) {
            searchBar.searchListener.onQuerySubmitted(searchBar.searchEdit.getText().toString());
        }
        // Returns true for every actionId, so each editor action is consumed.
        return true;
    }
}
