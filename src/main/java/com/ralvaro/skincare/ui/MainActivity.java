/*
 * Main container with three fragment tabs, home, circle and mine, hosted in a FragmentTabHost that
 * opens on circle. The mine tab carries an unread-message badge. The badge is refreshed on every
 * resume and whenever MessageManager calls onChanged; the listener is added in initTabs and
 * removed in onDestroy. onCreate also starts a version check whose callback receives this
 * activity, and it can hand its launching intent on to PostDetailActivity. A tab index from
 * onNewIntent is applied on the next resume.
 */
package com.ralvaro.skincare.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.UpdateChecker;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.message.MessageListener;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.ToastUtils;

public class MainActivity extends FragmentActivity implements MessageListener {

	private FragmentTabHost tabHost = null;
	private View indicatorView = null;
	public Integer tabIndex = null;
	private FragmentManager fragmentManager = null;
	private UserPreferences preferences = null;
	private MessageManager messageManager = null;
	private TextView msgBadge = null;
	private TabWidget tabWidget = null;
	private Dialog updateDialog;

	private View inflateIndicator(int layoutId) {
		return getLayoutInflater().inflate(layoutId, null);
	}

	/**
	 * A null response or any type other than the two update types shows no dialog. The normal and
	 * forced dialogs share text and buttons and differ only in the listeners for cancel and
	 * confirm. The dialog shown is kept in updateDialog.
	 */
	void showUpdateDialog(CheckVersionResponse version) {
		if (version != null) {
			switch (version.getType()) {
			case CheckVersionResponse.TYPE_NORMAL_UPDATE:
				Logger.log("正常更新");
				updateDialog = ToastUtils.showDialog(
						this,
						"",
						version.getContent(),
						getString(R.string.update_cancel),
						new MainDismissClickListener(this),
						getString(R.string.update_confirm),
						new VersionUpdateClickListener(this, version));
				break;
			case CheckVersionResponse.TYPE_FORCE_UPDATE:
				Logger.log("强制更新");
				updateDialog = ToastUtils.showDialog(
						this,
						"",
						version.getContent(),
						getString(R.string.update_cancel),
						new MainCancelClickListener(this),
						getString(R.string.update_confirm),
						new VersionUpdateDialogListener(this, version));
				break;
			default:
				Logger.log("不需要更新");
				break;
			}
		}
	}

	private void initTabs() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setTag("0");
		// setup must come before addTab. Tab fragments are placed in the R.id.content container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.content);

		indicatorView = inflateIndicator(R.layout.main_tab_home_indicator);
		tabHost.addTab(tabHost.newTabSpec("home")
				.setIndicator(indicatorView), HomeFragment.class, null);

		indicatorView = inflateIndicator(R.layout.main_tab_circle_indicator);
		tabHost.addTab(tabHost.newTabSpec("circle")
				.setIndicator(indicatorView), CircleFragment.class, null);

		indicatorView = inflateIndicator(R.layout.main_tab_mine_indicator);
		// The badge lives inside the mine indicator and is kept so later updates can reach it
		// without looking it up again.
		msgBadge = (TextView) indicatorView.findViewById(R.id.tab_mine_msg);
		tabHost.addTab(tabHost.newTabSpec("mine")
				.setIndicator(indicatorView), UserProfileFragment.class, null);

		// The screen opens on circle even though home is added first.
		tabHost.setCurrentTabByTag("circle");

		tabHost.setBackgroundResource(R.drawable.main_bottom_bar);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// setShowDividers exists from Honeycomb on. The strict greater-than means it runs only
		// above that level.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			/*
			 * 去除Tab之间的分割线
			 */
			hideTabDividers();
		}

		// Registration comes after msgBadge is found, because onChanged writes to it.
		messageManager.addListener(this);
	}

	private void hideTabDividers() {
		tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
	}

	@Override
	public void onChanged() {
		// The badge shows only when the count is positive and the user is logged in. The text size
		// is not changed here, so the size set by the last onResume stays.
		int count = messageManager.getUnreadCount();

		if (count > 0 && UserPreferences.getInstance().isLoggedIn()) {

			msgBadge.setVisibility(View.VISIBLE);
			msgBadge.setText(String.valueOf(count));
		} else {
			msgBadge.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = UserPreferences.getInstance();

		messageManager = MessageManager.getInstance(getApplicationContext());

		Intent intent = getIntent();

		// When the forwardPostDetailMessage extra is true, this activity's own intent object, with
		// all its extras, is pointed at PostDetailActivity and started. The tabs are still built
		// underneath.
		if (intent != null
				&& intent.getBooleanExtra("forwardPostDetailMessage", false)) {
			Intent postDetailActivity = getIntent();
			postDetailActivity.setClass(getApplicationContext(),
					PostDetailActivity.class);
			startActivity(postDetailActivity);
		}

		initTabs();

		// The check gets the application context, while the callback holds this activity.
		UpdateChecker.enqueueVersionCheck(getApplicationContext(),
				new VersionCheckCallback(this));
	}

	/**
	 * The tabs start screens for a result through getActivity(), so the results arrive here; the
	 * tab on show gets them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// FragmentTabHost adds each tab's fragment under its tab spec tag, so looking up the
		// current tag finds the shown fragment. The lookup can return null if that fragment is not
		// attached.
		android.support.v4.app.Fragment tab = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
		if (tab != null) {
			tab.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Added in initTabs; the shared manager would otherwise keep and call this screen.
		messageManager.removeListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A missing extra gives 0, the home tab. It takes effect in onResume, which follows
			// onNewIntent, and because tabIndex is never cleared, every later resume switches back
			// to it.
			tabIndex = intent.getIntExtra("tab_tag", 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		int count = messageManager.getUnreadCount();

		// The badge shows only when logged in and the count is positive.
		if (preferences.isLoggedIn() && count > 0) {

			msgBadge.setVisibility(View.VISIBLE);
			msgBadge.setText(String.valueOf(count));
			// Counts of three or more digits get a smaller font. For example, 120 uses 8sp and 99
			// uses 10sp.
			if (count >= 100) {
				msgBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
			} else {
				msgBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
			}
		} else {
			msgBadge.setVisibility(View.GONE);
		}

		if (tabIndex != null) {
			tabHost.setCurrentTab(tabIndex);
		}
	}

}
