/*
 * Asks the user for a birth year with a YearPicker, stores the choice in UserPreferences and
 * reports RESULT_OK or RESULT_CANCELED to the caller. A startFromWelcome flag changes the flow.
 * When set, the title bar gets no navigation listener, the complete button shows the "next" text
 * and the profile update after saving is skipped. onCreate reads the flag, then gets the
 * preferences, then builds the view, and initView depends on that order.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.ui.view.YearPicker;

public class GatherBirthYearActivity extends Activity implements
		View.OnClickListener, NavigationListener {
	/**
	 * Stays false unless the launching intent extra or the saved state says otherwise.
	 */
	private Boolean startFromWelcome = false;

	/**
	 * One key serves both the intent extra and the saved-state bundle.
	 */
	private static String START_FROM_WELCOME_KEY = "startFromWelcome";

	private int selectedYear = 0;
	private YearPicker yearPicker = null;
	private UserPreferences preferences = null;
	private TitleBar titleBar = null;
	private ProfileHelper profileModel = null;
	private TextView completeButton = null;

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onNextClick() {

	}

	@Override
	public void onBackClick() {
		finish();
	}

	public void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gather_birthyear);
		titleBar = (TitleBar) findViewById(R.id.gather_birth_year_title);
		titleBar.setTitle(R.string.gather_birth);
		// Only outside the welcome flow does the title bar report back clicks to this activity.
		if (startFromWelcome == false) {
			titleBar.setOnNavigationListener(this);
		}else{
			titleBar.setPreBtnRes(null);
		}

		yearPicker = (YearPicker) findViewById(R.id.gather_birth_year_datepicker);

		// The picker opens on whatever year is stored, including the value getBirthYear returns
		// before any year is saved.
		int birthYear = preferences.getBirthYear();
		yearPicker.setCurrentYear(birthYear);

		completeButton = (TextView) findViewById(R.id.gather_birth_year_complete);
		if (startFromWelcome) {
			completeButton.setText(R.string.gather_next);
		}
		completeButton.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// Only completeButton is given this listener, so every click here is a confirm.
		selectedYear = yearPicker.getYear();
		preferences.setBirthYear(selectedYear);
		if (!startFromWelcome) {
			// Outside the welcome flow, the change is also pushed to the profile with a null
			// token.
			profileModel.modifySkinCareApnToken(null);
		}
		// gather disable button
		completeButton.setEnabled(false);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			startFromWelcome = intent.getBooleanExtra(START_FROM_WELCOME_KEY,
					false);
		}
		// On re-creation, the saved value replaces the one read from the intent.
		if (savedInstanceState != null) {
			startFromWelcome = savedInstanceState
					.getBoolean(START_FROM_WELCOME_KEY);
		}
		// This must be set before initView, because initView reads the stored year from it.
		preferences = UserPreferences.getInstance();
		profileModel = new ProfileHelper(this);
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putBoolean(START_FROM_WELCOME_KEY, startFromWelcome);
		}
	}

}
