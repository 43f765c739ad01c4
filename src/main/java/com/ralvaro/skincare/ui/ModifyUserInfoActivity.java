/*
 * Lets the user edit their nickname and region. onCreate records the current nickname and region
 * id from UserPreferences, and it closes at once if the nickname is empty. The region is picked on
 * another screen, opened by ModifyRegionClickListener, whose result arrives under request code
 * 101. The send button closes the screen when nothing changed. Otherwise it shows the shared
 * LoadingDialog and calls changeNickName with the new nickname and region, which reports back to
 * ChangeNickNameHandler.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.common.RegionInfo;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;

public class ModifyUserInfoActivity extends BaseSkincareActivity implements
		NavigationListener {

	private EditText nicknameEdit;
	private TitleBar titleBar;
	private TextView regionText;
	private String originalNickname;
	/**
	 * The region currently chosen, which starts equal to originalRegionId.
	 */
	private long regionId;

	private ChangeNickNameHandler nicknameCallback;

	private RegionManager regionManager = null;

	long originalRegionId;

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onNextClick() {
		// The request is skipped only when both the text and the region match the originals. For
		// example, keeping the nickname but moving from region 10 to 20 still sends.
		if (originalNickname.equals(nicknameEdit.getText().toString())
				&& originalRegionId == regionId) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} else {
			// The dialog is a shared instance, and onDestroy dismisses it if nothing else has.
			LoadingDialog.getInstance().show(this,
					getString(R.string.change_nick_name_progress_hint));

			ProfileHelper profileHelper = new ProfileHelper(this);
			profileHelper.changeNickName(nicknameEdit.getText().toString(),
					regionId, nicknameCallback);
		}
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 101 is the request code handled for the region picker. A missing region_id becomes
			// 0. The shown text is built from the returned names rather than looked up by id.
			case 101: {
				long regionId = data.getLongExtra("region_id",
						0L);

				String provinceName = data.getStringExtra("province_name");
				String cityName = data.getStringExtra("city_name");
				String districtName = data.getStringExtra("district_name");

				RegionInfo regionInfo = new RegionInfo(provinceName, cityName,
						districtName);

				this.regionId = regionId;

				regionText.setText(regionInfo.toDisplayString());

				break;
			}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		regionManager = RegionManager.getInstance(this);
		originalNickname = UserPreferences.getInstance().getUsername();
		originalRegionId = UserPreferences.getInstance().getRegionId();
		regionId = originalRegionId;

		nicknameCallback = new ChangeNickNameHandler(this);

		// An empty or null nickname closes the screen before any view is set, so the view fields
		// stay null.
		if (TextUtils.isEmpty(originalNickname)) {
			finish();
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.modify_user_info);

			nicknameEdit = (EditText) findViewById(R.id.nickname_content);
			if (originalNickname != null) {
				nicknameEdit.setText(originalNickname);
				nicknameEdit.setSelection(originalNickname.length());
			}

			titleBar = (TitleBar) findViewById(R.id.title_bar);
			titleBar.setTitle(R.string.modify_user_info_label);
			titleBar.setNextBtnRes(R.drawable.actionbar_send);
			titleBar.setOnNavigationListener(this);

			regionText = (TextView) findViewById(R.id.user_region);
			// 0 means no region. When getRegionInfo returns null, the text keeps its layout
			// default.
			if (originalRegionId != 0) {
				RegionInfo regionInfo = regionManager
						.getRegionInfo(originalRegionId);
				if (regionInfo != null) {
					regionText.setText(regionInfo.toDisplayString());
				}
			}
			
			regionText.setOnClickListener(new ModifyRegionClickListener(this));			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed on every destroy, including the early finish in onCreate.
		LoadingDialog.getInstance().dismiss();
	}

}
