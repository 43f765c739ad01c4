/*
 * Login screen offering two third-party logins, from the sina and qq buttons, and a direct
 * username and password login. Each path checks that the network is available first and otherwise
 * shows a toast. All three send their outcome to one shared LoginResultListener built with this
 * activity. Third-party authorization results that come back through onActivityResult are handed
 * to LoginManager. The caller gets RESULT_CANCELED on back and RESULT_OK when setResultOk is
 * called.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.b.a.a_2;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.login.LoginCallback;
import com.ralvaro.skincare.model.login.LoginManager;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;

public class LoginActivity extends BaseSkincareActivity implements View.OnClickListener ,NavigationListener{

	private TitleBar titleBar;
	private View sinaButton;
	private View qqButton;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private Button loginButton;

	private LoginManager loginModel;

	/**
	 * A null activity does nothing. Otherwise a_2.a is called with the show string and eventLabel,
	 * then the screen starts for a result, so the caller sees the outcome under requestCode.
	 */
	public static void start(Activity activity, int requestCode,
			String eventLabel) {
		if (activity != null) {
			a_2.a(activity,
					activity.getString(R.string.login_show), eventLabel);
			activity.startActivityForResult(
					new Intent(activity, LoginActivity.class), requestCode);
		}
	}

	/**
	 * These start empty and this class never assigns them. Direct login relies on other code
	 * holding this activity, such as the text watchers, to fill them.
	 */
	String username = "";
	String password = "";
	ProfileHelper profileModel;
	Handler handler = new LoginMessageHandler(this);

	/**
	 * Package-private, so helper classes in the same package can show messages on this screen.
	 */
	final void showToast(String msg) {
		ToastUtils.showToast(this, msg);
	}

	 
	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.login_titlebar);

		sinaButton = findViewById(R.id.button_login_sina);
		qqButton = findViewById(R.id.button_login_qq);
		usernameEdit = (EditText) findViewById(R.id.editText_username);
		passwordEdit = (EditText) findViewById(R.id.editText_pwd);
		loginButton = (Button) findViewById(R.id.button_login_direct);

		titleBar.setTitle(R.string.login_title);
	}

	private void bindListeners() {
		titleBar.setOnNavigationListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
	}

	/**
	 * One callback instance is shared by all three login paths.
	 */
	private LoginCallback loginCallback = new LoginResultListener(this);

	private void loginSina() {

		if (NetworkUtils.isNetworkAvailable(this)) {
			// Provider code 1 is used for the sina button and 2 for the qq button.
			loginModel.login(loginCallback, 1);
		} else {
			ToastUtils.showToast(this, R.string.network_not_avilable);
		}

	}

	private void loginQq() {

		if (NetworkUtils.isNetworkAvailable(this)) {
			loginModel.login(loginCallback, 2);
		} else {
			ToastUtils.showToast(this, R.string.network_not_avilable);
		}
	}

	private void loginDirect() {

		if (NetworkUtils.isNetworkAvailable(this)) {
			// Both fields must be non-empty. A whitespace-only value still passes this check.
			if (!username.isEmpty() && !password.isEmpty()) {
				loginModel.loginWithToken(loginCallback, username, password);
			} else {
				ToastUtils.showToast(this, R.string.login_username_pwd_not_null);
			}
		} else {
			ToastUtils.showToast(this, R.string.network_not_avilable);
		}
	}

	/**
	 * Package-private, so callers in the same package can mark a successful login before the
	 * screen closes.
	 */
	final void setResultOk() {
		setResult(RESULT_OK);
	}

	@Override
	public void onTitleClick() {
		
	}
	@Override
	public void onNextClick() {
		
	}

	@Override
	public void onBackClick() {
		// No result is set here, so the caller gets RESULT_CANCELED unless setResultOk ran
		// earlier.
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to both LoginManager hooks before super, whatever its request code.
		loginModel.onActivityResult(requestCode, resultCode, data);
		loginModel.onAuthorizeResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// a_2.a is called with the cancel string. The result is then set before
		// super.onBackPressed finishes the screen, so the caller sees the cancel.
		a_2.a(getApplicationContext(),
				getString(R.string.login_cancel));
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.button_login_sina: {
			// login by weibo.
			loginSina();
			break;
		}
		case R.id.button_login_qq: {
			loginQq();
			break;
		}

		case R.id.button_login_direct: {
			loginDirect();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

		// loginModel must exist before bindListeners makes any click possible.
		loginModel = new LoginManager(this);
		profileModel = new ProfileHelper(this);

		initView();
		bindListeners();
	}

}
