/*
 * TextWatcher whose only work is in afterTextChanged; the other two callbacks are left empty,
 * since only the final text is copied.
 */
package com.ralvaro.skincare.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps LoginActivity.password equal to the password field.
 */
class PasswordWatcher implements TextWatcher {
	final LoginActivity activity;

	PasswordWatcher(LoginActivity activity) {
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
		// Runs after every edit, so the field holds the latest text, or an empty string once the
		// field is cleared.
		activity.password = s.toString();
	}
}
