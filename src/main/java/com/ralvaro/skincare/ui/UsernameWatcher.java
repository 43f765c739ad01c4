/*
 * A TextWatcher whose only work is in afterTextChanged, which runs once per edit and stores the
 * field's whole current text as a new String, so the activity never has to read the view itself.
 */
package com.ralvaro.skincare.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps LoginActivity.username equal to the user name field.
 */
class UsernameWatcher implements TextWatcher {
	final LoginActivity activity;

	UsernameWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.username = s.toString();
	}
}
