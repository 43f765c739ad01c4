/*
 * A skin-type chooser with five buttons that exclude one another, coded 1 normal, 2 oily, 3 dry, 4
 * combination and 5 sensitive. initView highlights the stored code and disables the complete
 * button. A tap on any type clears the others, selects the tapped one, records its code and
 * enables completion. Completing saves the code to UserPreferences, updates the profile when not
 * in the welcome flow, and returns RESULT_OK. startFromWelcome comes from the intent only and is
 * not written to saved state.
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

public class GatherSkinTypeActivity extends Activity implements
		View.OnClickListener, NavigationListener {
	private TextView normalSkinButton = null;
	private TextView drySkinButton = null;
	private TextView oilySkinButton = null;
	private TextView sensitiveSkinButton = null;
	private TextView combinationSkinButton = null;

	private TextView completeButton = null;

	private TitleBar titleBar = null;
	/**
	 * -1 means nothing is chosen. initView replaces it with the stored code.
	 */
	private int skinType = -1;
	private UserPreferences preferences = null;
	private Boolean startFromWelcome = false;
	private ProfileHelper profileModel = null;

	/**
	 * Besides clearing all five highlights, this enables the complete button, so the first tap on
	 * a type is what unlocks finishing.
	 */
	private void clearSelection() {
		completeButton.setEnabled(true);

		normalSkinButton.setSelected(false);
		drySkinButton.setSelected(false);
		oilySkinButton.setSelected(false);
		sensitiveSkinButton.setSelected(false);
		combinationSkinButton.setSelected(false);

	}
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
		setContentView(R.layout.gather_skintype);

		titleBar = (TitleBar) findViewById(R.id.gather_skin_type_title);
		titleBar.setTitle(R.string.gather_skin);

		// In the welcome flow the title bar gets no listener, so its back button does not close
		// this screen.
		if (startFromWelcome) {
			titleBar.setPreBtnRes(null);
		} else {
			titleBar.setOnNavigationListener(this);
		}

		drySkinButton = (TextView) findViewById(R.id.dry_skin_btn);
		drySkinButton.setOnClickListener(this);
		oilySkinButton = (TextView) findViewById(R.id.oily_skin_btn);
		oilySkinButton.setOnClickListener(this);

		combinationSkinButton = (TextView) findViewById(R.id.combination_skin_btn);
		combinationSkinButton.setOnClickListener(this);

		normalSkinButton = (TextView) findViewById(R.id.normal_skin_btn);
		normalSkinButton.setOnClickListener(this);

		sensitiveSkinButton = (TextView) findViewById(R.id.sensitive_skin_btn);
		sensitiveSkinButton.setOnClickListener(this);

		completeButton = (TextView) findViewById(R.id.skin_type_complete_btn);
		if (startFromWelcome) {
			completeButton.setText(R.string.gather_next);
		}
		completeButton.setOnClickListener(this);
		// The button stays disabled even when a stored type is highlighted. For example, with
		// stored 3 the dry button is shown selected, but the user must tap a type before
		// finishing, which sets skinType again.
		completeButton.setEnabled(false);

		// reload
		skinType = preferences.getSkinType();
		// This uses the same code mapping as onClick.
		switch (skinType) {
		case 1:
			normalSkinButton.setSelected(true);
			break;

		case 2:
			oilySkinButton.setSelected(true);
			break;

		case 3:
			drySkinButton.setSelected(true);
			break;

		case 4:
			combinationSkinButton.setSelected(true);
			break;

		case 5:
			sensitiveSkinButton.setSelected(true);
			break;

		// Any other stored value, including -1, leaves every button unselected.
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.normal_skin_btn: {
			clearSelection();
			normalSkinButton.setSelected(true);
			skinType = 1;
			break;
		}
		case R.id.oily_skin_btn: {
			clearSelection();
			oilySkinButton.setSelected(true);
			skinType = 2;
			break;
		}
		case R.id.dry_skin_btn: {
			clearSelection();
			drySkinButton.setSelected(true);
			skinType = 3;
			break;
		}
		case R.id.combination_skin_btn: {
			clearSelection();
			combinationSkinButton.setSelected(true);
			skinType = 4;
			break;
		}
		case R.id.sensitive_skin_btn: {
			clearSelection();
			sensitiveSkinButton.setSelected(true);
			skinType = 5;
			break;
		}
		case R.id.skin_type_complete_btn: {
			// The complete button is enabled only through clearSelection, which runs only in the
			// type cases, so skinType here is 1 to 5.
			preferences.setSkinType(skinType);
			if (!startFromWelcome) {
				profileModel.modifySkinCareApnToken(null);
			}
			setResult(RESULT_OK);
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// This literal must match the key the caller puts in the extra.
			startFromWelcome = intent.getBooleanExtra("startFromWelcome",
					false);
		}

		// Both helpers must exist before initView, which reads the stored type from preferences.
		profileModel = new ProfileHelper(this);
		preferences = UserPreferences.getInstance();
		initView();
	}
}
