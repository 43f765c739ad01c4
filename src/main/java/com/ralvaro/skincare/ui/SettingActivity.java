/*
 * Drives the settings screen: opening or logging into the profile, logging out, binding or
 * unbinding Weibo and QQ, following an account, sending feedback, checking for a new version, and
 * uploading an avatar returned through an activity result. onCreate builds the helpers and
 * callbacks, lays out the views and only then binds the click listeners, so every handler finds
 * its fields set. Work that ends off the UI thread comes back through runOnUiThread (showHint,
 * refreshState) or the app handler (onCheckVersionResult). Each resume refreshes the displayed
 * state, and onDestroy dismisses dialogs still open.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.analytics.tracking.EventTracker;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.UpdateChecker;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.appsupport.VersionCheckListener;
import com.ralvaro.skincare.session.FriendshipManager;
import com.ralvaro.skincare.model.login.LoginListener;
import com.ralvaro.skincare.model.login.LoginManager;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.ToastUtils;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseSkincareActivity implements OnClickListener, VersionCheckListener,
		NavigationListener {
	private TextView feedbackItem = null;
	private TextView checkUpdateItem = null;
	private TextView followItem = null;
	TextView logItem = null;
	TextView weiboStatus = null;
	TextView qqStatus = null;
	private TitleBar titleBar = null;
	private View sinaPanel = null;
	private View qqPanel = null;
	UserPreferences accountManager = null;
	LoginManager thirdPartyManager = null;
	private Dialog updateDialog = null;
	private SettingFollowWeiboListener followAction = null;
	private FriendshipManager followManager = null;
	private ProfileHelper avatarManager = null;
	private Dialog progressDialog = null;
	private View personalItem = null;
	private SettingAvatarHandler avatarCallback = null;
	/**
	 * Result code of the latest onActivityResult call, whatever its request code.
	 */
	private int lastResultCode; // 上次返回结果。
	/**
	 * Created during field initialization and handed to both loginWeibo and loginTencent, so one
	 * callback serves both bindings.
	 */
	LoginListener loginCallback = new SettingBindCallback(this);

	/**
	 * Callable from any thread: runOnUiThread runs the toast runnable at once on the UI thread and
	 * posts it there otherwise.
	 */
	void showHint(int messageResId) {
		runOnUiThread(new SettingToastRunnable(this, messageResId));
	}

	/**
	 * 处理版本升级。
	 * 
	 * @param response
	 *            版本升级信息。
	 */
	final void handleVersionCheck(CheckVersionResponse response) {
		// A null response ends here with no dialog and no toast.
		if (null == response) {
			return;
		}

		// Any other type reports that no update is needed. Each branch uses its own cancel and
		// confirm listeners.
		switch (response.getType()) {
		case CheckVersionResponse.TYPE_NORMAL_UPDATE: {
			Logger.debug("正常更新");
			// Kept in updateDialog so onDestroy can dismiss it. The cancel button uses
			// SettingDismissListener, and confirm gets the response to act on.
			updateDialog = ToastUtils.showDialog(
					this,
					"",
					response.getContent(),
					getString(R.string.update_cancel),
					new SettingDismissListener(this),
					getString(R.string.update_confirm),
					new SettingUpdateDialogClickListener(
							this, response));
			break;
		}
		case CheckVersionResponse.TYPE_FORCE_UPDATE: {
			Logger.debug("强制更新");
			// A forced update pairs cancel with SettingCancelDialogListener instead, and confirm
			// uses UpdateDialogClickListener rather than the Setting variant.
			updateDialog = ToastUtils.showDialog(this, "",
					response.getContent(),
					getString(R.string.update_cancel),
					new SettingCancelDialogListener(this),
					getString(R.string.update_confirm),
					new UpdateDialogClickListener(this, response));
			break;
		}

		default: {
			Logger.debug("不需要更新");
			ToastUtils.showToast(this, R.string.update_no_update);
			break;
		}
		}
	}

	/**
	 * 初始化视图。
	 */
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.setting_title);
		titleBar.setPreBtnRes(R.drawable.actionbar_back);

		personalItem = findViewById(R.id.setting_personal);
		feedbackItem = (TextView) findViewById(R.id.setting_feedback);
		checkUpdateItem = (TextView) findViewById(R.id.setting_check_update);
		followItem = (TextView) findViewById(R.id.setting_follow);
		logItem = (TextView) findViewById(R.id.setting_log);
		weiboStatus = (TextView) findViewById(R.id.setting_sns_weibo_status);
		qqStatus = (TextView) findViewById(R.id.setting_sns_qq_status);
		sinaPanel = findViewById(R.id.setting_sns_panel_sina);
		qqPanel = findViewById(R.id.setting_sns_panel_qq);

	}

	/**
	 * 绑定监听器。
	 */
	private void bindListeners() {
		// Every clickable row and both SNS panels route to onClick, which tells them apart by view
		// id.
		personalItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		checkUpdateItem.setOnClickListener(this);
		followItem.setOnClickListener(this);
		logItem.setOnClickListener(this);
		qqPanel.setOnClickListener(this);
		sinaPanel.setOnClickListener(this);
		titleBar.setOnNavigationListener(this);
	}

	private void toggleSinaBinding() {
		// When unbound, this starts a Weibo login with loginCallback and false. When bound, it
		// asks for confirmation: cancel passes no listener, and confirm runs
		// SettingUnbindWeiboRunnable.
		if (!accountManager.checkSinaBinding()) {
			thirdPartyManager.loginWeibo(loginCallback, false);
		} else {
			ToastUtils.showDialog(this, "", getString(R.string.setting_unbind_sina_hint),
					getString(R.string.setting_logout_cancel), null,
					getString(R.string.setting_logout_ok), new SettingUnbindWeiboRunnable(this));
		}
	}

	private void toggleQqBinding() {
		// Applies the same toggle for QQ, with loginTencent taking only the callback.
		if (!accountManager.checkQqBinding()) {
			thirdPartyManager.loginTencent(loginCallback);
		} else {
			ToastUtils.showDialog(this, "", getString(R.string.setting_unbind_qq_hint),
					getString(R.string.setting_logout_cancel), null,
					getString(R.string.setting_logout_ok), new SettingUnbindQqRunnable(this));
		}
	}

	private void confirmLogout() {
		// Logout happens only if the user confirms. The confirm runnable receives this activity
		// twice.
		ToastUtils.showDialog(this, "", getString(R.string.setting_logout_hint),
				getString(R.string.setting_logout_cancel), null,
				getString(R.string.setting_logout_ok), new SettingLogoutRunnable(this, this));
	}

	private void followAccount() {
		// The event is recorded before the attempt, so it counts even when following fails.
		EventTracker.onEvent(this, getString(R.string.settings_follow_dbn));
		try {
			followManager.followAccount(followAction);
		} catch (Exception e) {
			// Any exception from followAccount becomes a toast of its message instead of reaching
			// the click handler.
			ToastUtils.showToast(getApplicationContext(), e.getMessage());
		}
	}

	@Override
	public void onCheckVersionResult(CheckVersionResponse response) {
		// Posts the response to the app-wide handler, wrapped in ShowVersionInfoRunnable, instead
		// of handling it in this callback.
		DbnApp.getHandler().post(new ShowVersionInfoRunnable(this, response));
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
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	public void refreshState() {
		// Callable from any thread, like showHint. onResume calls it so the screen is brought up
		// to date after returning from other screens.
		runOnUiThread(new SettingRefreshRunnable(this));
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// thirdPartyManager receives every result before the request code is checked, so its login
		// flows get their results whatever code they used.
		lastResultCode = resultCode;
		thirdPartyManager.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 201 is the request code that onClick passes to LoginActivity.start. Only OK and CANCELED
		// show a toast; any other result code passes silently.
		case 201: {
			if (Activity.RESULT_OK == resultCode) {
				ToastUtils.showToast(getApplicationContext(), "登录成功");
			} else if (Activity.RESULT_CANCELED == resultCode) {
				ToastUtils.showToast(getApplicationContext(), "登录取消");
			}
			break;
		}
		case 202:
			// A non-OK result returns early, skipping the upload. Otherwise the data Uri is
			// uploaded only when it is non-null, and avatarCallback receives the outcome.
			if (Activity.RESULT_OK != resultCode) {
				return;
			}

			if (null != data.getData()) {
				avatarManager.uploadAvatar(data.getData(), avatarCallback);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.setting_personal: {
			// Logged-in users edit their profile. Others are sent to login with request code 201,
			// which onActivityResult handles.
			if (accountManager.isLoggedIn()) {
				startActivity(new Intent(this, ModifyUserInfoActivity.class));
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			} else {
				LoginActivity.start(this, 201, "setting");
			}
			break;
		}
		case R.id.setting_follow:
			followAccount();
			break;
		case R.id.setting_feedback:
			EventTracker.onEvent(this, getString(R.string.settings_send_feedback));
			FeedbackActivity.start(this);
			break;
		case R.id.setting_check_update:
			EventTracker.onEvent(this, getString(R.string.settings_check_new_version));
			// The loading dialog shows before the check is queued. This activity serves as both
			// the context and the VersionCheckListener.
			LoadingDialog.getInstance().show(this, getString(R.string.setting_checking_update));
			UpdateChecker.enqueueVersionCheck(this, this);
			break;
		case R.id.setting_sns_panel_qq:
			toggleQqBinding();
			break;
		case R.id.setting_sns_panel_sina:
			toggleSinaBinding();
			break;
		case R.id.setting_log:
			if (accountManager.isLoggedIn()) {
				// The logout event is tracked only for logged-in users; logged-out users go to
				// login instead.
				EventTracker.onEvent(this, getString(R.string.settings_logout));
				confirmLogout();
			} else {
				LoginActivity.start(this, 201, "setting");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every helper is set here before initViews and bindListeners, since the click handlers
		// use them.
		accountManager = UserPreferences.getInstance();
		followAction = new SettingFollowWeiboListener(this);
		followManager = FriendshipManager.getInstance();
		avatarCallback = new SettingAvatarHandler(this);
		avatarManager = new ProfileHelper(this);
		thirdPartyManager = new LoginManager(this);
		initViews();
		bindListeners();
	}

	@Override
	public void onDestroy() {
		// Dialogs are dismissed before super.onDestroy so none outlives the activity's window. The
		// loading dialog is a shared singleton, so it is dismissed whether or not this screen
		// showed it.
		LoadingDialog.getInstance().dismiss();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (null != updateDialog) {
			updateDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshState();
	}
}
